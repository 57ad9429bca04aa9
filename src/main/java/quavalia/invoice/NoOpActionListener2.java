package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener2 implements ActionListener {
	private InvoicePanel panel;

	NoOpActionListener2(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		@SuppressWarnings("unused")
		InvoicePanel panel = this.panel;
	}
}
