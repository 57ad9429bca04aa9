package quavalia.modules.settings.detail.invoice;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/**
 * Zahlungsziele der Rechnungen (Tabelle 10016: 4 standard, 5 bezeichnung).
 * Warum diese Tabelle: kein Aufrufer nennt sie. QuavaLia.main legt 10016, 10017 und 10022 an, aber keine
 * Seite zeigt sie; die drei Rechnungsseiten ohne Tabelle (Zahlungsziel, Gebuehren, Mahnungen) erhalten sie
 * in der Reihenfolge des Einstellungsbaums. Die Spalten sind die von editpanels.PatientenTabellen.
 */
public final class InvoiceDueDatePanel extends SettingsListPanel {

	public InvoiceDueDatePanel(Controller controller) {
		super(controller, controller.s("zahlungsziele"), 10016,
				new int[] { 4, 5 },
				new String[] { "standard", "bezeichnung" },
				new int[] { SettingsRowEditPanel.STANDARD, SettingsRowEditPanel.TEXT });
	}
}
