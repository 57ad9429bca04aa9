package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TableSelectListener implements ActionListener {
	private InvoicePanel panel;

	TableSelectListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.descriptionPickButtonActionPerformed(e);
	}
}
