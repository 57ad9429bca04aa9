package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogActionListener implements ActionListener {
    private AppointmentDialog dialog;
    DialogActionListener(final AppointmentDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(
        final ActionEvent e) {
        AppointmentDialog.onDialogAction(dialog, e);
    }
}
