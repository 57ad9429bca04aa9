/*
 * Forwards each action event, together with its dialog, to the static
 * DoctorDialog.saveButtonActionPerformed, which holds the save logic.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DoctorSaveListener implements ActionListener {
    private DoctorDialog dialog;
    DoctorSaveListener(final DoctorDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(
        final ActionEvent e) {
        DoctorDialog.saveButtonActionPerformed(dialog, e);
    }
}
