/*
 * Callback given to the settings tree panel. It selects the settings tab in the main frame, then
 * selects the tree entry at the given index.
 */
package quavalia.ui;

import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;

final class SettingsTabOpener implements InterfaceOpenEinstellungenTab {
	private MainFrame frame;

	SettingsTabOpener(MainFrame frame) {
		this.frame = frame;
	}

	public final void showEinstellungenTab(int index) {
		this.frame.tabbedPane.setSelectedComponent(this.frame.treePanel);
		this.frame.selectInTree(index);
	}
}
