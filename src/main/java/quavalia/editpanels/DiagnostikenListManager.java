/*
 * Binds the Diagnostiken table 1142 of one patient to PatientListManager, with the constructor
 * passing the id and the table number. newEditPanel returns a new ExaminationEditPanel, built with
 * the inherited filterValue, each time it is called. setup wires the table, the four buttons and
 * the count label through initTabelle.
 */
package quavalia.editpanels;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Diagnostiken eines Patienten (Tabelle 1142) in ListEditPanel; Formular: ExaminationEditPanel.
 */
final class DiagnostikenListManager extends PatientListManager {

	DiagnostikenListManager(Controller controller, int id) {
		super(controller, id, 1142);
	}

	@Override
	InterfacePanel_Edit newEditPanel() {
		return new ExaminationEditPanel(controller, filterValue, null);
	}

	final void setup(JTable table, JButton addButton, JButton deleteButton, JButton editButton, JButton settingsButton, JLabel countLabel) {
		initTabelle(table, addButton, deleteButton, editButton, settingsButton, countLabel);
	}
}
