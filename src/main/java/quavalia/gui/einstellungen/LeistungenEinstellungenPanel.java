package quavalia.gui.einstellungen;

import java.util.List;

import javax.swing.JPanel;

import quavalia.leistung.LeistungEditPanel;
import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Liste der Leistungen (Tabelle 10030); Formular: leistung.LeistungEditPanel. Dient als Auswahl für die Leistungen
 * eines Patienten und für Rechnungspositionen.
 */
public final class LeistungenEinstellungenPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

	private Controller controller;
	private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

	public LeistungenEinstellungenPanel(Controller controller) {
		this.controller = controller;

		config.setJtreeName(controller.s("leistungen"));
		config.setJtreeIcon("16_16/rechnungspositionen_16_16.png");
		config.setTabelleNummer(10030);
		config.setTabellenVariante(0);
		config.setMultiSelect(false);
		config.setPanelDetailHide(true);
	}

	@Override
	public final PanelEinstellungListeConfig getConfig() {
		return config;
	}

	@Override
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new LeistungEditPanel(controller, null, null);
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
