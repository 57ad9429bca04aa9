/*
 * Passes each action event straight to the panel's refreshFormButtonActionPerformed, keeping the
 * handling inside AppointmentCalendarPanel.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshFormListener implements ActionListener {
    private AppointmentCalendarPanel panel;
    RefreshFormListener(final AppointmentCalendarPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        panel.refreshFormButtonActionPerformed(e);
    }
}
