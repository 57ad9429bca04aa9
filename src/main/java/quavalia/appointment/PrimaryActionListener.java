package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryActionListener implements ActionListener {
    private AppointmentCalendarPanel panel;
    PrimaryActionListener(final AppointmentCalendarPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        panel.refreshButtonActionPerformed(e);
    }
}
