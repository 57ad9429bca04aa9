/*
 * Toolbar handler that delegates to MainFrame.openNewPatientTab, which selects the journal tab and
 * calls openTab with null.
 */
package quavalia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewPatientButtonListener implements ActionListener {
	private MainFrame frame;

	NewPatientButtonListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		frame.openNewPatientTab();
	}
}
