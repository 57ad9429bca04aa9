package quavalia.gui.settings.lists.detail;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Liste der Leistungskategorien (Tabelle 10031: 4 standard, 6 bezeichnung); Auswahl im Leistungsformular.
 */
public final class InvoicePaymentPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

	private Controller controller;
	private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

	public InvoicePaymentPanel(Controller controller) {
		this.controller = controller;

		config.setJtreeName(controller.s("kategorie"));
		config.setTabelleNummer(10031);
		config.setTabellenVariante(0);
		config.setFilter2Hide(true);
		config.setMultiSelect(false);
		config.setPanelDetailHide(true);
		config.setButtonDublHide(true);
	}

	@Override
	public final PanelEinstellungListeConfig getConfig() {
		return config;
	}

	@Override
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new InvoicePaymentEditPanel(controller);
	}

	@Override
	public final JPanel getPanel() {
		return this;
	}

	@Override
	public final void setPanelTabelle(PanelEinstellungListe panel) {
	}

	@Override
	public final void showDataboxZeile(List zeilenListe) {
		// kein Detailbereich (ausgeblendet)
	}
}
