/*
 * Accepts action events and ignores them; the InvoicePanel given to the constructor is only
 * stored.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditButtonNoOpListener implements ActionListener {
	private InvoicePanel panel;

	EditButtonNoOpListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
	}
}
