package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondaryActionListener implements ActionListener {
    private AppointmentCalendarPanel panel;
    SecondaryActionListener(final AppointmentCalendarPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        panel.refreshFormButtonActionPerformed(e);
    }
}
