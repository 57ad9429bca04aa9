/*
 * An action listener that holds the invoice panel but does nothing when its action fires.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteButtonNoOpListener implements ActionListener {
	private InvoicePanel panel;

	DeleteButtonNoOpListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
	}
}
