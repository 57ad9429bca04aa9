package quavalia.modules.settings.detail.invoice;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/**
 * Gebuehren der Rechnungen (Tabelle 10017: 4 standard, 5 bezeichnung).
 * Warum diese Tabelle: kein Aufrufer nennt sie. QuavaLia.main legt 10016, 10017 und 10022 an, aber keine
 * Seite zeigt sie; die drei Rechnungsseiten ohne Tabelle (Zahlungsziel, Gebuehren, Mahnungen) erhalten sie
 * in der Reihenfolge des Einstellungsbaums. Die Spalten sind die von editpanels.FormularFeldTabellen.
 */
public final class ChargeSettingsPanel extends SettingsListPanel {

	public ChargeSettingsPanel(Controller controller) {
		super(controller, controller.s("gebuehren"), 10017,
				new int[] { 4, 5 },
				new String[] { "standard", "bezeichnung" },
				new int[] { SettingsRowEditPanel.STANDARD, SettingsRowEditPanel.TEXT });
	}
}
