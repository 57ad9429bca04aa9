/*
 * Lists the documents of table 10020 in the settings list and opens a DocumentEditPanel for new or
 * changed rows.
 */
package quavalia.ui.report;

import quavalia.gui.settings.lists.SettingsListPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Liste der Dokumente (Tabelle 10020); neu anlegen und aendern im DocumentEditPanel.
 */
public final class DocumentListPanel extends SettingsListPanel {

	public DocumentListPanel(Controller controller) {
		super(controller, controller.s("dokumente"), 10020);
		getConfig().setJtreeIcon("16_16/rechnungspositionen_16_16.png");
		getConfig().setFilter2Hide(true);
		// Passes column 8, the document column of table 10020, to setFeldNoDel.
		getConfig().setFeldNoDel(8);
	}

	@Override
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new DocumentEditPanel(controller);
	}
}
