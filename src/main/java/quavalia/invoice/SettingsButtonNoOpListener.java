/*
 * Accepts action events from its button and ignores them; the InvoicePanel given to the
 * constructor is only stored.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsButtonNoOpListener implements ActionListener {
	private InvoicePanel panel;

	SettingsButtonNoOpListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
	}
}
