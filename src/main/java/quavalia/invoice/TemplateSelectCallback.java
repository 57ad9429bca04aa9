package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Takes the text template (10008) chosen in the picker into the invoice text. */
final class TemplateSelectCallback implements IListener {
	private InvoiceTemplatePanel panel;

	TemplateSelectCallback(InvoiceTemplatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void updateListener(Object o) {
		panel.loadRow((DataboxZeile) o);
	}
}
