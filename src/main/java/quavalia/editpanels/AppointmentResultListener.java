/*
 * An ActionListener that stores the AppointmentPanel it belongs to in owner. actionPerformed is
 * empty, so firing it leaves data and view unchanged.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppointmentResultListener implements ActionListener {
    private AppointmentPanel owner;

    AppointmentResultListener(AppointmentPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    }
}
