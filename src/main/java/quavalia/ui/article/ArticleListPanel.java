/*
 * Lists the articles of table 1110 in the settings list and opens an ArticleEditPanel for new or
 * changed rows.
 */
package quavalia.ui.article;

import quavalia.gui.settings.lists.SettingsListPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Liste der Artikel (Tabelle 1110); neu anlegen und aendern im ArticleEditPanel.
 */
public final class ArticleListPanel extends SettingsListPanel {

	public ArticleListPanel(Controller controller) {
		super(controller, controller.s("artikel_pl"), 1110);
		getConfig().setJtreeIcon("16_16/kategorien16.png");
		getConfig().setFilter2Hide(true);
		getConfig().setFeldNoDel(2);
	}

	@Override
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		// Returns a new form on every call, so no field content carries over between edits.
		return new ArticleEditPanel(controller);
	}
}
