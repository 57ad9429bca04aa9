package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener4 implements ActionListener {
	private InvoicePanel panel;

	NoOpActionListener4(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		InvoicePanel panel = this.panel;
	}
}
