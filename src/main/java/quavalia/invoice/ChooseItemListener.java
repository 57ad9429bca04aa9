/*
 * Routes the choose button's click to the static
 * InvoiceItemDialog.chooseItemButtonActionPerformed, together with the dialog given to the
 * constructor.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens the service catalogue to choose the item. */
final class ChooseItemListener implements ActionListener {
	private InvoiceItemDialog dialog;

	ChooseItemListener(InvoiceItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		InvoiceItemDialog.chooseItemButtonActionPerformed(dialog, e);
	}
}
