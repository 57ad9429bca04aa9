/*
 * Action listener that AppointmentPanel registers on its add button, holding that panel, passed at
 * construction, as its owner.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppointmentAddListener implements ActionListener {
    private AppointmentPanel owner;

    AppointmentAddListener(AppointmentPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    }
}
