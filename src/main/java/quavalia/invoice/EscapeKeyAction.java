/*
 * Passes an ESC action on to the static InvoiceItemDialog.cancelButtonActionPerformed, so ESC ends
 * the dialog the same way the cancel button does.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** ESC closes the item dialog. */
final class EscapeKeyAction implements ActionListener {
	private InvoiceItemDialog dialog;

	EscapeKeyAction(InvoiceItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		InvoiceItemDialog.cancelButtonActionPerformed(dialog, e);
	}
}
