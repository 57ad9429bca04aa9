/*
 * Forwards every action event from the description pick button to the InvoicePanel's
 * descriptionPickButtonActionPerformed handler, passing the event through unchanged.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DescriptionPickButtonListener implements ActionListener {
	private InvoicePanel panel;

	DescriptionPickButtonListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.descriptionPickButtonActionPerformed(e);
	}
}
