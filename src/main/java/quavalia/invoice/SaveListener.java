/*
 * Passes the save button's click on to the static InvoiceItemDialog.saveButtonActionPerformed,
 * together with the dialog given to the constructor.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Save button of the item dialog. */
final class SaveListener implements ActionListener {
	private InvoiceItemDialog dialog;

	SaveListener(InvoiceItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		InvoiceItemDialog.saveButtonActionPerformed(dialog, e);
	}
}
