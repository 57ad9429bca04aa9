package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/** Takes the description (10005) chosen in the picker into the invoice. */
final class DescriptionPickCallback implements IListener {
	private InvoicePanel panel;

	DescriptionPickCallback(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void updateListener(Object o) {
		TmUtils.setComboItem(((DataboxZeile) o).get(6), panel.descriptionCombo);
	}
}
