/*
 * Selection callback from the patient pickers. It casts the received object to DataboxZeile and
 * shows a NewAppointmentDialog for it, with a null listener.
 */
package quavalia.ui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class PatientSelectedListener implements IListener {
	private MainFrame frame;

	PatientSelectedListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void updateListener(Object row) {
		DataboxZeile patientRow = (DataboxZeile) row;
		NewAppointmentDialog dialog = new NewAppointmentDialog(
				this.frame.controller, patientRow, null);
		dialog.setVisible(true);
	}
}
