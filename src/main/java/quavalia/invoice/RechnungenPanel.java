package quavalia.invoice;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/** The list of the invoices (table 10000) in the invoices tab, configured like editpanels.PatientenPanel. */
public final class RechnungenPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

	private Controller controller;
	private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

	public RechnungenPanel(Controller controller) {
		this.controller = controller;

		config.setJtreeName(this.controller.s("rechnungen"));
		config.setTabelleNummer(10000);
		config.setTabellenVariante(0);
		config.setFilter1Hide(false);
		config.setFilter2Hide(false);
		config.setMultiSelect(true);
		config.setPanelDetailHide(true);
		config.setFeldNoDel(8);
		config.setButtonDublHide(true);
	}

	@Override
	public final PanelEinstellungListeConfig getConfig() {
		return config;
	}

	@Override
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new InvoiceEditPanel(controller, null, null);
	}

	/** no detail panel: the configuration hides it */
	@Override
	public final JPanel getPanel() {
		return this;
	}

	@Override
	public final void setPanelTabelle(PanelEinstellungListe panel) {
	}

	@Override
	public final void showDataboxZeile(List zeilenListe) {
	}
}
