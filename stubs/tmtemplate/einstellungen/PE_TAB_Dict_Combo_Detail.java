/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;

/** Ready-made list definition of a lookup table: its value (column 2) is shown and edited in a one-field form. */
public class PE_TAB_Dict_Combo_Detail implements InterfacePanelEinstellungen_Detail {

	private static final int WERT_SPALTE = 2;

	private final Controller controller;
	private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
	private final JPanel detailPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JTextField detailFeld = new JTextField(30);

	public PE_TAB_Dict_Combo_Detail(Controller c, String titel, int tabNr, int tabVariante, String iconPath) {
		this.controller = c;
		config.setJtreeName(titel);
		config.setJtreeIcon(iconPath);
		config.setTabelleNummer(tabNr);
		config.setTabellenVariante(tabVariante);
		detailFeld.setEditable(false);
		detailPanel.add(new JLabel(c.s("bezeichnung") + ":"));
		detailPanel.add(detailFeld);
	}

	@Override
	public PanelEinstellungListeConfig getConfig() {
		return config;
	}

	@Override
	public InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new WertEdit();
	}

	@Override
	public JPanel getPanel() {
		return detailPanel;
	}

	@Override
	public void setPanelTabelle(PanelEinstellungListe panel) {
		// a new list starts without selection
		detailFeld.setText("");
	}

	@Override
	public void showDataboxZeile(List zeilen) {
		detailFeld.setText(zeilen.isEmpty() ? "" : ((DataboxZeile) zeilen.get(0)).get(WERT_SPALTE));
	}

	/** The edit form: one text field for the value. */
	private final class WertEdit extends JPanel implements InterfacePanel_Edit {
		private final JTextField feld = new JTextField(30);
		private DataboxZeile zeile;
		private boolean geaendert;

		WertEdit() {
			super(new FlowLayout(FlowLayout.LEFT));
			add(new JLabel(controller.s("bezeichnung") + ":"));
			add(feld);
			TmListeners.initListener(this, feld, 0);
		}

		public String getPanelTitelEdit() {
			return config.getJtreeName() + " - " + controller.s("aendern");
		}

		public String getPanelTitelNew() {
			return config.getJtreeName() + " - " + controller.s("anlegen");
		}

		public void setObjToGui(DataboxZeile z) {
			this.zeile = z;
			feld.setText(z == null ? "" : z.get(WERT_SPALTE));
			geaendert = false;
		}

		public void setGuiToObj(DataboxZeile z) {
			z.set(WERT_SPALTE, feld.getText().trim());
		}

		public boolean sindEingabenKorrekt() {
			FehlerMeldungController fehler = new FehlerMeldungController(controller);
			if (feld.getText().trim().isEmpty()) {
				fehler.addFehlerLeeresFeld(controller.s("bezeichnung"));
			}
			if (fehler.istFehlerhaft()) {
				fehler.showFehlermeldung();
				return false;
			}
			return true;
		}

		public JPanel getPanel() {
			return this;
		}

		public DataboxZeile getObj() {
			return zeile;
		}

		public boolean tabEscFragen() {
			return !geaendert;
		}

		public String tabFrageTitle() {
			return controller.s("bestaetigung");
		}

		public String tabFrageMess() {
			return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
		}

		/** saves the value into the lookup table (new or changed row) */
		public boolean tabEscClickSave() {
			if (!sindEingabenKorrekt()) {
				return false;
			}
			DataboxZeile ziel = zeile == null ? controller.newDto() : zeile;
			setGuiToObj(ziel);
			if (zeile == null) {
				controller.getData().add(config.getTabelleNummer(), ziel);
			} else {
				controller.getData().updateTabelle(config.getTabelleNummer(), ziel);
			}
			zeile = ziel;
			geaendert = false;
			return true;
		}

		public void tabEscClickCancel() {
			setObjToGui(zeile);
		}

		public void tabClose(int index) {
			geaendert = false;
		}

		public void setEnterKeyListener(IListener l) {
			TmListeners.initEnterListener(l, feld);
		}

		public boolean isFormInitialisiert() {
			return true;
		}

		public void feldeGeaendert(int feldId) {
			geaendert = true;
		}
	}
}
