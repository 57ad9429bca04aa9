/*
 * When its action fires, looks up the patient whose column 4 equals the invoice's customer number,
 * copies each of that patient's unbilled rows of table 1143 into table 10001 as items, and marks
 * each copied row billed with the invoice number. It then refreshes the item table, the row-count
 * label, the edit panel's change state and the sums. If no patient matches, nothing changes.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

/** Takes the patient's services (1143) not billed yet into the invoice as items (10001) and marks them billed. */
final class UnbilledSelectListener implements ActionListener {
	private final InvoicePanel panel;
	private final JTable table;
	private final JLabel label;

	UnbilledSelectListener(InvoicePanel panel, JTable table, JLabel label) {
		this.panel = panel;
		this.table = table;
		this.label = label;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// den Patienten zur Patientennummer der Rechnung suchen
		DataboxZeile patient = panel.controller.getData().getTabelle(1120, 0).suchen(4, panel.customerNrField.getText());
		if (patient == null) {
			return;
		}
		List<DataboxZeile> leistungen = panel.controller.getData().getTabelle(1143, 0).getZeilen();
		for (DataboxZeile leistung : leistungen) {
			// Skips rows of other patients (column 6 holds the patient id as text) and rows
			// already flagged "J" in column 9, so a second click adds no duplicate items.
			if (!leistung.get(6).equals("" + patient.getId()) || leistung.get(9).equals("J")) {
				continue;
			}
			panel.controller.getData().add(10001, InvoicePanel.createItemRow(panel.controller, leistung, panel.parentId));
			leistung.set(9, "J");
			leistung.set(10, panel.getNumber());
			panel.controller.getData().updateTabelle(1143, leistung);
		}
		TmTabelle.refreshTabelle(panel.tableModel, null, table);
		if (label != null)
			label.setText("[" + TmZahl.getZahlToString(panel.controller, table.getRowCount()) + "]");
		panel.editPanel.feldeGeaendert(2);
		panel.updateSums();
	}
}
