/*
 * Makes a double press on the table run the edit button's action. It refreshes the button states
 * and then calls each of the button's action listeners directly.
 */
package quavalia.invoice;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class TableDoubleClickListener implements MouseListener {

	private InvoicePanel panel;

	TableDoubleClickListener(InvoicePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// auf Doppelkick reagieren...
		if (e != null && e.getClickCount() == 2) {
			// Refreshing first makes the enabled check match the current selection.
			panel.updateButtonStates();
			if (!panel.editButton.isEnabled())
				return;
			ActionListener[] al = panel.editButton.getActionListeners();
			for (ActionListener a : al)
				a.actionPerformed(null);
		}
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
	}

	@Override
	public final void mouseExited(MouseEvent e) {
	}
}
