/*
 * Passes each cancel button click on to the static InvoiceItemDialog.cancelButtonActionPerformed,
 * together with the dialog this listener was built for.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cancel button of the item dialog. */
final class CancelListener implements ActionListener {
	private InvoiceItemDialog dialog;

	CancelListener(InvoiceItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		InvoiceItemDialog.cancelButtonActionPerformed(dialog, e);
	}
}
