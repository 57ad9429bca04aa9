/*
 * Popup action that builds a DialogEinstellung_Edit around an empty PatientEditPanel for table
 * 1120, variant 0. Its callback, PatientSavedListener, opens an appointment dialog for the row it
 * receives.
 */
package quavalia.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.einstellungen.DialogEinstellung_Edit;
import quavalia.editpanels.PatientEditPanel;

final class NewPatientAction extends AbstractAction {
	private MainFrame frame;

	NewPatientAction(MainFrame frame, String name) {
		super(name);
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
