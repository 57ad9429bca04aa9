/*
 * Handler for the F2 menu item. It builds the same edit dialog as NewPatientAction, for table
 * 1120, variant 0, and its PatientSavedListener callback then shows an appointment dialog for the
 * received row.
 */
package quavalia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.einstellungen.DialogEinstellung_Edit;
import quavalia.editpanels.PatientEditPanel;

final class NewPatientForAppointmentListener implements ActionListener {
	private MainFrame frame;

	NewPatientForAppointmentListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		PatientEditPanel patientEditPanel = new PatientEditPanel(
				frame.controller, null, null);
		DialogEinstellung_Edit dialog = new DialogEinstellung_Edit(
				frame.controller, patientEditPanel, 1120, 0,
				new PatientSavedListener(frame), null, null);
	}
}
