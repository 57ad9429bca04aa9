/*
 * Action listener that ignores every event; the frame handed to it is stored but never read here.
 */
package quavalia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpListener implements ActionListener {
	private MainFrame frame;

	NoOpListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
	}
}
