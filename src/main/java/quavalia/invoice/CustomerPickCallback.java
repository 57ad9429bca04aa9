package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Fills the patient fields of the invoice from the patient (1120) chosen in the picker. */
final class CustomerPickCallback implements IListener {
	private InvoicePanel panel;

	CustomerPickCallback(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void updateListener(Object o) {
		panel.fillPatientFields((DataboxZeile) o);
	}
}
