package quavalia.invoice;

import quavalia.gui.settings.lists.SettingsListPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/** The list of the invoices (table 10000) in the invoices tab, configured like editpanels.PatientenPanel. */
public final class RechnungenPanel extends SettingsListPanel {

	public RechnungenPanel(Controller controller) {
		super(controller, controller.s("rechnungen"), 10000);
		getConfig().setMultiSelect(true);
		getConfig().setFeldNoDel(8);
		getConfig().setButtonDublHide(true);
	}

	@Override
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new InvoiceEditPanel(controller, null, null);
	}
}
