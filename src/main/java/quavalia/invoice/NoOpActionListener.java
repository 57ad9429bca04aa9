package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
	private InvoicePanel panel;

	NoOpActionListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		InvoicePanel panel = this.panel;
	}
}
