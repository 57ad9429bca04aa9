/*
 * Opens the table 1141 edit dialog for the row selected in the TableManager's table, using a
 * ComplaintEditPanel built with the manager's filter value, and refreshes the table with the saved
 * row.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.einstellungen.DialogEinstellung_Edit;

final class EditEntryListener implements ActionListener {
	private final TableManager tableManager;

	EditEntryListener(TableManager tableManager) {
		this.tableManager = tableManager;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int[] selectedRows = tableManager.table.getSelectedRows();
		// Nothing opens when no row or more than one row is selected.
		if (selectedRows.length != 1) {
			return;
		}
		DataboxZeile zeile = tableManager.tableModel.getObjNachIndex(selectedRows[0]);
		new DialogEinstellung_Edit(tableManager.controller, new ComplaintEditPanel(tableManager.controller, tableManager.filterValue, null), 1141, 0, new TabellenRefreshListener() {
			@Override
			public void refreshTabelle(DataboxZeile gespeichert) {
				tableManager.refreshTable(gespeichert);
			}
		}, zeile, null);
	}
}
