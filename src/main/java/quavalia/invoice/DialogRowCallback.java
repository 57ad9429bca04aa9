/*
 * Takes back a row edited in the item dialog. It writes the row into the controller's data,
 * refreshes the table model, updates the optional row-count label and recalculates the panel sums.
 */
package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmZahl;

final class DialogRowCallback implements IListener {
	private RowEditActionListener owner;

	DialogRowCallback(RowEditActionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void updateListener(Object oObj) {
		// Any other result, including null, goes to the controller's showFehler and nothing is
		// updated.
		if (oObj instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) oObj;
			owner.panel.controller.getData().updateTabelle(10001, zeile);
			TmTabelle.refreshTabelle(owner.panel.tableModel, zeile, owner.table);
			if (owner.label != null)
				owner.label.setText("[" + TmZahl.getZahlToString(owner.panel.controller, owner.table.getRowCount()) + "]");
			owner.panel.editPanel.feldeGeaendert(2);
			owner.panel.updateSums();
		} else {
			owner.panel.controller.showFehler();
		}
	}
}
