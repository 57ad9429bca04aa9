/*
 * Lists a patient's rows of table 1140. It keeps the id passed to the constructor so that each
 * new-entry form is created for that patient, and it supplies EditRowListener for editing a row.
 */
package quavalia.editpanels;

import java.awt.event.ActionListener;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Vorerkrankungen eines Patienten (Tabelle 1140) in PatientDetailPanel; Formular: VorerkrankungPanel.
 */
final class VorerkrankungenListManager extends PatientListManager {
	final int patientId;

	VorerkrankungenListManager(Controller controller, int id) {
		super(controller, id, 1140);
		this.patientId = id;
	}

	@Override
	InterfacePanel_Edit newEditPanel() {
		return new VorerkrankungPanel(controller, patientId, null);
	}

	@Override
	ActionListener newEditListener() {
		return new EditRowListener(this);
	}
}
