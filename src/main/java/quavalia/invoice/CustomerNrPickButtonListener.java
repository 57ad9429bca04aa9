/*
 * Forwards every action event from the customer-number pick button to the InvoicePanel's
 * customerNrPickButtonActionPerformed handler, passing the event through unchanged.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CustomerNrPickButtonListener implements ActionListener {
	private InvoicePanel panel;

	CustomerNrPickButtonListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.customerNrPickButtonActionPerformed(e);
	}
}
