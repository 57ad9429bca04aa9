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
		NewAppointmentDialog dialog1 = this.dialog;
		TerminDialog td = new TerminDialog(dialog1.controller,
				new AppointmentSavedListener(dialog1), null);
		td.setPatient(dialog1.row);
		dialog1.dispose();
		td.setVisible(true);
	}
}
