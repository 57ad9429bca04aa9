/*
 * An ActionListener that holds its AppointmentPanel in owner. actionPerformed has an empty body,
 * so firing it changes no data and no view.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppointmentDeleteListener implements ActionListener {
    private AppointmentPanel owner;

    AppointmentDeleteListener(AppointmentPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    }
}
