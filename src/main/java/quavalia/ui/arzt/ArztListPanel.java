package quavalia.ui.arzt;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Liste der Aerzte (Tabelle 1100); neu anlegen und aendern im ArztEditPanel.
 */
public final class ArztListPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

	private Controller controller;
	private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

	public ArztListPanel(Controller controller) {
		this.controller = controller;

		config.setJtreeName(controller.s("aerzte"));
		config.setJtreeIcon("16_16/doctor-(2)16.png");
		config.setTabelleNummer(1100);
		config.setTabellenVariante(0);
		config.setFilter1Hide(false);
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
		return new ArztEditPanel(controller);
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
