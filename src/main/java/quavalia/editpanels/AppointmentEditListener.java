/*
 * An ActionListener that keeps its AppointmentPanel in owner. Its actionPerformed body is empty,
 * so a click alters neither data nor view.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppointmentEditListener implements ActionListener {
    private AppointmentPanel owner;

    AppointmentEditListener(AppointmentPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    }
}
