package quavalia.modules.settings.detail.invoice;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/**
 * Mahnungen der Rechnungen (Tabelle 10022: 4 standard, 5 bezeichnung).
 * Warum diese Tabelle: kein Aufrufer nennt sie. QuavaLia.main legt 10016, 10017 und 10022 an, aber keine
 * Seite zeigt sie; die drei Rechnungsseiten ohne Tabelle (Zahlungsziel, Gebuehren, Mahnungen) erhalten sie
 * in der Reihenfolge des Einstellungsbaums. Die Spalten sind die von quavalia.StammdatenTabellen10022.
 */
public final class InvoiceReminderPanel extends SettingsListPanel {

	public InvoiceReminderPanel(Controller controller) {
		super(controller, controller.s("mahnungen"), 10022,
				new int[] { 4, 5 },
				new String[] { "standard", "bezeichnung" },
				new int[] { SettingsRowEditPanel.STANDARD, SettingsRowEditPanel.TEXT });
	}
}
