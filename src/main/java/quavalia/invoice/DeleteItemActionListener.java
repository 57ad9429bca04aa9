/*
 * Removes the selected items of table 10001 through PatientListManager. For each removed item
 * linked to a row of 1143, it resets that row's billing columns and stores it. It then refreshes
 * the item table, the count label, the change flag and the sums of the InvoicePanel.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import quavalia.editpanels.PatientListManager;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

/** Deletes the selected invoice items after asking; a service taken in from 1143 is then no longer billed. */
final class DeleteItemActionListener implements ActionListener {
	private final InvoicePanel panel;
	private final JTable table;
	private final JLabel label;

	DeleteItemActionListener(InvoicePanel panel, JTable table, JLabel label) {
		this.panel = panel;
		this.table = table;
		this.label = label;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		List<DataboxZeile> zuLoeschen = PatientListManager.deleteSelected(panel.controller, 10001, table,
				panel.tableModel, 5);
		// An empty result returns early, so no 1143 row is written and the table, label and sums
		// stay as they were.
		if (zuLoeschen.isEmpty()) {
			return;
		}
		DataboxTabelle leistungen = panel.controller.getData().getTabelle(1143, 0);
		for (DataboxZeile obj : zuLoeschen) {
			// die Leistung des Patienten (Spalte 4 = ihre Id) ist wieder nicht abgerechnet
			DataboxZeile leistung = obj.get(4).isEmpty() ? null : leistungen.getObjById(obj.get(4));
			if (leistung != null) {
				// Column 9 goes back to "N" and column 10 is emptied, and updateTabelle stores the
				// change; an id not found in 1143 is skipped.
				leistung.set(9, "N");
				leistung.set(10, "");
				panel.controller.getData().updateTabelle(1143, leistung);
			}
		}
		TmTabelle.refreshTabelle(panel.tableModel, null, table);
		if (label != null)
			label.setText("[" + TmZahl.getZahlToString(panel.controller, table.getRowCount()) + "]");
		// Code 2 reports a change to the items before the totals are recomputed from the rows that
		// remain.
		panel.editPanel.feldeGeaendert(2);
		panel.updateSums();
	}
}
