/*
 * Lists the doctors of table 1100, calls setButtonDublHide(true), and opens an ArztEditPanel for
 * new or changed rows.
 */
package quavalia.ui.arzt;

import quavalia.gui.settings.lists.SettingsListPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Liste der Aerzte (Tabelle 1100); neu anlegen und aendern im ArztEditPanel.
 */
public final class ArztListPanel extends SettingsListPanel {

	public ArztListPanel(Controller controller) {
		super(controller, controller.s("aerzte"), 1100);
		getConfig().setJtreeIcon("16_16/doctor-(2)16.png");
		getConfig().setFilter2Hide(true);
		getConfig().setButtonDublHide(true);
	}

	@Override
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		// A new form per call, so its number counter starts at 0 for each edit.
		return new ArztEditPanel(controller);
	}
}
