package quavalia.ui.article;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Liste der Artikel (Tabelle 1110); neu anlegen und aendern im ArticleEditPanel.
 */
public final class ArticleListPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

	private Controller controller;
	private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

	public ArticleListPanel(Controller controller) {
		this.controller = controller;

		config.setJtreeName(controller.s("artikel_pl"));
		config.setJtreeIcon("16_16/kategorien16.png");
		config.setTabelleNummer(1110);
		config.setTabellenVariante(0);
		config.setFilter1Hide(false);
		config.setFilter2Hide(true);
		config.setMultiSelect(false);
		config.setPanelDetailHide(true);
		config.setFeldNoDel(2);
	}

	@Override
	public final PanelEinstellungListeConfig getConfig() {
		return config;
	}

	@Override
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new ArticleEditPanel(controller);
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
