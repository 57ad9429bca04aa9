/*
 * Passes each key press in the tax rate box to the static InvoiceItemDialog.taxRateBoxKeyPressed
 * with its dialog, which reacts to the key.
 */
package quavalia.invoice;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** ENTER in the tax rate box saves. */
final class TaxRateKeyListener extends KeyAdapter {
	private InvoiceItemDialog dialog;

	TaxRateKeyListener(InvoiceItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		InvoiceItemDialog.taxRateBoxKeyPressed(dialog, e);
	}
}
