package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParameterActionListener implements ActionListener {
	private InvoicePanel panel;

	ParameterActionListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.customerNrPickButtonActionPerformed(e);
	}
}
