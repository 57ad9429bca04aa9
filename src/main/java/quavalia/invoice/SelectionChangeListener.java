/*
 * Re-checks the panel's button states whenever the table selection changes.
 */
package quavalia.invoice;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener implements ListSelectionListener {

	private InvoicePanel panel;

	SelectionChangeListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void valueChanged(ListSelectionEvent e) {
		// getValueIsAdjusting is not checked, so this also runs during drag selections.
		panel.updateButtonStates();
	}
}
