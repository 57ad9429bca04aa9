/*
 * Passes each action event straight to the panel's refreshButtonActionPerformed, keeping the
 * handling inside AppointmentCalendarPanel.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshTableListener implements ActionListener {
    private AppointmentCalendarPanel panel;
    RefreshTableListener(final AppointmentCalendarPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        panel.refreshButtonActionPerformed(e);
    }
}
