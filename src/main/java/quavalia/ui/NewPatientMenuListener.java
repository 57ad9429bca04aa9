/*
 * Handler for the F1 menu item. Like the toolbar button, it calls MainFrame.openNewPatientTab,
 * which opens the journal with a null row.
 */
package quavalia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewPatientMenuListener implements ActionListener {
	private MainFrame frame;

	NewPatientMenuListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		this.frame.openNewPatientTab();
	}
}
