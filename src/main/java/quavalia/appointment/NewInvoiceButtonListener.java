/*
 * Hands each action event, with the dialog given at construction, to TerminDialog's static
 * neueRechnungButtonActionPerformed handler.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewInvoiceButtonListener implements ActionListener {
	private TerminDialog dialog;

	NewInvoiceButtonListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent e) {
		TerminDialog.neueRechnungButtonActionPerformed(dialog, e);
	}
}
