/*
 * Binds the Leistungen table 1143 of one patient to PatientListManager. newEditPanel creates a
 * LeistungEditPanel with the inherited filterValue each time it is called. setup wires the table,
 * its buttons and count label through initTabelle. refresh passes the row to select on to
 * refreshRow.
 */
package quavalia.editpanels;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Leistungen eines Patienten (Tabelle 1143) in LeistungenPanel; Formular: LeistungEditPanel.
 */
final class LeistungenListManager extends PatientListManager {

	LeistungenListManager(Controller controller, int id) {
		super(controller, id, 1143);
	}

	@Override
	InterfacePanel_Edit newEditPanel() {
		return new LeistungEditPanel(controller, filterValue, null);
	}

	final void setup(JTable table, JButton addButton, JButton deleteButton, JButton editButton, JButton settingsButton, JLabel countLabel) {
		initTabelle(table, addButton, deleteButton, editButton, settingsButton, countLabel);
	}

	final void refresh(DataboxZeile objSelect) {
		refreshRow(objSelect);
	}
}
