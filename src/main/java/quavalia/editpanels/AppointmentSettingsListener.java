/*
 * An ActionListener that holds the owning AppointmentPanel in owner. Its actionPerformed has no
 * statements, so firing it changes no data or view.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppointmentSettingsListener implements ActionListener {
    private AppointmentPanel owner;

    AppointmentSettingsListener(AppointmentPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    }
}
