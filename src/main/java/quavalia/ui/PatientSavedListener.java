/*
 * Table refresh callback that takes the row it receives as the patient and shows a
 * NewAppointmentDialog for it, with a null listener.
 */
package quavalia.ui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;

final class PatientSavedListener implements TabellenRefreshListener {
	private MainFrame frame;

	PatientSavedListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void refreshTabelle(DataboxZeile patientRow) {
		NewAppointmentDialog dialog = new NewAppointmentDialog(
				this.frame.controller, patientRow, null);
		dialog.setVisible(true);
	}
}
