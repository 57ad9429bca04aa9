package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpToggleListener implements ActionListener {
	private InvoicePanel panel;

	HelpToggleListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.statusPickButtonActionPerformed(e);
	}
}
