/*
 * Passes each key press in the price field to the static InvoiceItemDialog.priceFieldKeyPressed,
 * together with the dialog it was built for.
 */
package quavalia.invoice;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** ENTER in the price field saves. */
final class PriceKeyListener extends KeyAdapter {
	private InvoiceItemDialog dialog;

	PriceKeyListener(InvoiceItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		InvoiceItemDialog.priceFieldKeyPressed(dialog, e);
	}
}
