/*
 * Passes the copy button's click on to InvoiceTemplatePanel.copyButtonActionPerformed of the panel
 * given at construction, unchanged.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Copies the chosen placeholder. */
final class CopyParameterActionListener implements ActionListener {
	private InvoiceTemplatePanel panel;

	CopyParameterActionListener(InvoiceTemplatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.copyButtonActionPerformed(e);
	}
}
