/*
 * Button handler that disposes the dialog and shows a TerminDialog for the dialog's row. The
 * TerminDialog's callback is an AppointmentSavedListener bound to that same dialog.
 */
package quavalia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import quavalia.appointment.TerminDialog;

final class NewAppointmentListener implements ActionListener {
	private NewAppointmentDialog dialog;

	NewAppointmentListener(NewAppointmentDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		TerminDialog td = new TerminDialog(dialog.controller,
				new AppointmentSavedListener(dialog), null);
		td.setPatient(dialog.row);
		dialog.dispose();
		td.setVisible(true);
	}
}
