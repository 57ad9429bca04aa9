/*
 * Tab change handler that calls loadOnce on the frame's AuswertungPanel whenever the newly
 * selected tab is an AuswertungPanel. Switches to any other tab, or to no tab at all, do nothing.
 */
package quavalia.ui;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import quavalia.auswertung.AuswertungPanel;

final class TabChangeListener implements ChangeListener {
	private MainFrame frame;

	TabChangeListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void stateChanged(ChangeEvent e) {
		Component component = this.frame.tabbedPane.getSelectedComponent();
		if (component instanceof AuswertungPanel) {
			this.frame.auswertungPanel.loadOnce();
		}
	}
}
