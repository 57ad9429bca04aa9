/*
 * Passes the help button's click on to InvoiceTemplatePanel.helpButtonActionPerformed of the panel
 * given at construction, with the event unchanged.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows or hides the placeholder table. */
final class TemplateHelpToggleListener implements ActionListener {
	private InvoiceTemplatePanel panel;

	TemplateHelpToggleListener(InvoiceTemplatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.helpButtonActionPerformed(e);
	}
}
