/*
 * Acts as two listeners. As the button handler it opens InvoiceItemDialog with itself as listener.
 * As the IListener it takes the finished row from that dialog, ties it to the invoice, adds it to
 * 10001, and then refreshes the table, the count label, the change flag and the sums.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmZahl;

/** Adds a free item to the invoice through InvoiceItemDialog; the dialog hands the new row back to updateListener. */
final class ExtraItemListener implements ActionListener, IListener {
	private final InvoicePanel panel;
	private final JTable table;
	private final JLabel label;

	ExtraItemListener(InvoicePanel panel, JTable table, JLabel label) {
		this.panel = panel;
		this.table = table;
		this.label = label;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Passing this lets the dialog hand the new row back through updateListener.
		InvoiceItemDialog dlg = new InvoiceItemDialog(panel.controller, this, null);
		dlg.setVisible(true);
	}

	@Override
	public final void updateListener(Object oObj) {
		DataboxZeile zeile = (DataboxZeile) oObj;
		// Column 3 gets panel.parentId as text, e.g. 42 becomes "42", linking the item to its
		// parent before it is stored.
		zeile.set(3, "" + panel.parentId);
		panel.controller.getData().add(10001, zeile);
		// Passing the new row to refreshTabelle gives it that row; the label then shows the row
		// count in brackets, e.g. "[3]".
		TmTabelle.refreshTabelle(panel.tableModel, zeile, table);
		if (label != null)
			label.setText("[" + TmZahl.getZahlToString(panel.controller, table.getRowCount()) + "]");
		panel.editPanel.feldeGeaendert(2);
		panel.updateSums();
	}
}
