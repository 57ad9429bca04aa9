package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/** Takes the status (10006) chosen in the picker into the invoice. */
final class StatusPickCallback implements IListener {
	private InvoicePanel panel;

	StatusPickCallback(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void updateListener(Object o) {
		TmUtils.setComboItem(((DataboxZeile) o).get(2), panel.statusCombo);
	}
}
