package quavalia.modules.settings.detail.invoice;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PanelNummirierung;

/**
 * Nummernkreis der Rechnungen: Praefix und letzte Nummer (Einstellungen "num.praefix.10000" /
 * "num.nummer.10000", gelesen von invoice.InvoicePanel bei jeder neuen Rechnung).
 * Warum ein Einstellungsformular und keine Liste: die Rechnungsnummer kommt aus diesen zwei Einstellungen,
 * keine Tabelle haelt Nummernkreise.
 */
public final class InvoiceNumberingPanel extends PanelNummirierung {

	public InvoiceNumberingPanel(Controller controller) {
		super(controller);
		addItem(controller.s("rechnungen"), "num.praefix.10000", "num.nummer.10000");
	}
}
