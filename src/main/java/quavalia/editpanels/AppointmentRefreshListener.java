/*
 * Passes each action event, with the AppointmentPanel given at construction, to AppointmentPanel's
 * static refreshAction handler.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppointmentRefreshListener implements ActionListener {
    private AppointmentPanel owner;

    AppointmentRefreshListener(AppointmentPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        AppointmentPanel.refreshAction(this.owner, evt);
    }
}
