/*
 * Forwards every action event from the status pick button to the InvoicePanel's
 * statusPickButtonActionPerformed handler, passing the event through unchanged.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StatusPickButtonListener implements ActionListener {
	private InvoicePanel panel;

	StatusPickButtonListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.statusPickButtonActionPerformed(e);
	}
}
