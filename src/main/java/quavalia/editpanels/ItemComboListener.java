/*
 * Forwards every action event it receives to itemComboActionPerformed of the LeistungEditPanel
 * given at construction.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemComboListener implements ActionListener {

	private LeistungEditPanel panel;

	ItemComboListener(LeistungEditPanel _panel) {
		panel = _panel;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		panel.itemComboActionPerformed(e);
	}

}
