/*
 * Passes each key press in the quantity field to the static
 * InvoiceItemDialog.quantityFieldKeyPressed with its dialog, which handles the key itself.
 */
package quavalia.invoice;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** ENTER in the quantity field saves. */
final class QuantityKeyListener extends KeyAdapter {
	private InvoiceItemDialog dialog;

	QuantityKeyListener(InvoiceItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		InvoiceItemDialog.quantityFieldKeyPressed(dialog, e);
	}
}
