package quavalia.gui.settings.lists;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * List page over one settings table of the invoice, configured like settings.address.AddressSettingsPanel;
 * shown in the settings tree and, as a picker, by the invoice editor. Its rows are edited in SettingsRowEditPanel.
 */
public class SettingsListPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

	protected final Controller controller;
	private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
	private int[] spalten;
	private String[] namen;
	private int[] arten;

	/** spalten, namen, arten: the edited columns as in SettingsRowEditPanel; the first text column names the rows in the delete question */
	public SettingsListPanel(Controller controller, String titel, int tabelle, int[] spalten, String[] namen, int[] arten) {
		this(controller, titel, tabelle);
		this.spalten = spalten;
		this.namen = namen;
		this.arten = arten;
		this.config.setFilter1Hide(true);
		this.config.setFilter2Hide(true);
		this.config.setButtonRefreshHide(true);
		this.config.setFeldNoDel(bezeichnungsSpalte());
	}

	/** for list pages with their own edit form: they override getPanelEinstellung_Edit and complete getConfig() */
	protected SettingsListPanel(Controller controller, String titel, int tabelle) {
		this.controller = controller;
		this.config.setJtreeName(titel);
		this.config.setTabelleNummer(tabelle);
		this.config.setTabellenVariante(0);
		this.config.setMultiSelect(false);
		this.config.setPanelDetailHide(true);
	}

	/** the first text column (the name of the row) */
	private int bezeichnungsSpalte() {
		for (int i = 0; i < spalten.length; i++) {
			if (arten[i] == SettingsRowEditPanel.TEXT) {
				return spalten[i];
			}
		}
		return spalten[0];
	}

	@Override
	public InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new SettingsRowEditPanel(controller, spalten, namen, arten);
	}

	@Override
	public final PanelEinstellungListeConfig getConfig() {
		return config;
	}

	/** no detail panel: the configuration hides it */
	@Override
	public final JPanel getPanel() {
		return this;
	}

	@Override
	public final void setPanelTabelle(PanelEinstellungListe panelTabelle) {
	}

	@Override
	public final void showDataboxZeile(List daten) {
	}
}
