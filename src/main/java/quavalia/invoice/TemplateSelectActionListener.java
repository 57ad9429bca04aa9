/*
 * Passes the select button's click on to InvoiceTemplatePanel.selectButtonActionPerformed of the
 * panel it was built for, with the event unchanged.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens the list of text templates. */
final class TemplateSelectActionListener implements ActionListener {
	private InvoiceTemplatePanel panel;

	TemplateSelectActionListener(InvoiceTemplatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.selectButtonActionPerformed(e);
	}
}
