package quavalia.ui.report;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Liste der Dokumente (Tabelle 10020); neu anlegen und aendern im DocumentEditPanel.
 */
public final class DocumentListPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

	private Controller controller;
	private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

	public DocumentListPanel(Controller controller) {
		this.controller = controller;

		config.setJtreeName(controller.s("dokumente"));
		config.setJtreeIcon("16_16/rechnungspositionen_16_16.png");
		config.setTabelleNummer(10020);
		config.setTabellenVariante(0);
		config.setFilter1Hide(false);
		config.setFilter2Hide(true);
		config.setMultiSelect(false);
		config.setPanelDetailHide(true);
		config.setFeldNoDel(8);
	}

	@Override
	public final PanelEinstellungListeConfig getConfig() {
		return config;
	}

	@Override
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new DocumentEditPanel(controller);
	}

	// kein Detailbereich (setPanelDetailHide)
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
