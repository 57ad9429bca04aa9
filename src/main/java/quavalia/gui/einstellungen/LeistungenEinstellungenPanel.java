package quavalia.gui.einstellungen;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.leistung.LeistungEditPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Liste der Leistungen (Tabelle 10030); Formular: leistung.LeistungEditPanel. Dient als Auswahl für die Leistungen
 * eines Patienten und für Rechnungspositionen.
 */
public final class LeistungenEinstellungenPanel extends SettingsListPanel {

	public LeistungenEinstellungenPanel(Controller controller) {
		super(controller, controller.s("leistungen"), 10030);
		getConfig().setJtreeIcon("16_16/rechnungspositionen_16_16.png");
	}

	@Override
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new LeistungEditPanel(controller, null, null);
	}
}
