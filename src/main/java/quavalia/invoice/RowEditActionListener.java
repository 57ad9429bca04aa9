/*
 * Opens the item dialog for the one selected table row. It passes a DialogRowCallback tied to this
 * listener, so the dialog's result is written back to the same table, label and panel.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

final class RowEditActionListener implements ActionListener {
	final JTable table;
	final JLabel label;
	final InvoicePanel panel;

	RowEditActionListener(InvoicePanel panel, JTable table, JLabel label) {
		this.panel = panel;
		this.table = table;
		this.label = label;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int[] sel = table.getSelectedRows();
		// With no row or several rows selected, no dialog opens.
		if (sel.length != 1)
			return;
		DataboxZeile zeile = panel.tableModel.getObjNachIndex(sel[0]);
		InvoiceItemDialog dlg = new InvoiceItemDialog(panel.controller, new DialogRowCallback(this), zeile);
		dlg.setVisible(true);
	}
}
