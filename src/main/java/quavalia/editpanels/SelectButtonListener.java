/*
 * Passes each action event it receives on to selectButtonActionPerformed of the LeistungEditPanel
 * supplied when it was created.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectButtonListener implements ActionListener {

	private LeistungEditPanel panel;

	SelectButtonListener(final LeistungEditPanel _panel) {
		panel = _panel;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		panel.selectButtonActionPerformed(e);
	}

}
