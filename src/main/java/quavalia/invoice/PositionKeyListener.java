/*
 * Passes each key press in the position field to the static
 * InvoiceItemDialog.positionFieldKeyPressed with its dialog, which decides what the key does.
 */
package quavalia.invoice;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** ENTER in the position field saves. */
final class PositionKeyListener extends KeyAdapter {
	private InvoiceItemDialog dialog;

	PositionKeyListener(InvoiceItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		InvoiceItemDialog.positionFieldKeyPressed(dialog, e);
	}
}
