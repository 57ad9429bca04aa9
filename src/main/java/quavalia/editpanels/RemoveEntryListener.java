/*
 * Deletes the selected rows of the TableManager's table from table 1141 through
 * PatientListManager.deleteSelected, naming them by column 5, and reloads with no selection when
 * any were removed.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveEntryListener implements ActionListener {
	private final TableManager tableManager;

	RemoveEntryListener(TableManager tableManager) {
		this.tableManager = tableManager;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// markierte Beschwerden nach Rückfrage löschen, dann die Tabelle neu laden
		if (!PatientListManager.deleteSelected(tableManager.controller, 1141, tableManager.table, tableManager.tableModel, 5).isEmpty()) {
			tableManager.refreshTable(null);
		}
	}
}
