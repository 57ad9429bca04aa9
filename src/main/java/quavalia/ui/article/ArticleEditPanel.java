/*
 * Edits one article row of table 1110 through text fields, three editable combo boxes backed by
 * lookup tables, and three price fields. setObjToGui copies a row into the fields,
 * sindEingabenKorrekt checks the prices, and setGuiToObj first stores the combo values in their
 * lookup tables and then writes every field back into the row. Column 4 is neither read nor
 * written.
 */
package quavalia.ui.article;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

/**
 * Formular eines Artikels (Tabelle 1110, Spalten wie das Layout in QuavaLia.main: 1 nummer, 2 bezeichnung,
 * 3 kategorie, 5 zustand, 6 lagerplatz, 7-9 zusatzfeld_1..3, 10-12 preis_per_stunde/tag/woche als Betrag).
 * Kategorie, Zustand und Lagerplatz aus den Woerterbuechern 1106, 1107, 1108 (Spalte 2); ein neuer Wert
 * wird dort aufgenommen.
 */
public final class ArticleEditPanel extends SettingsRowEditPanel {

	private static final int[] LOOKUPS = {1106, 1107, 1108};
	/**
	 * Row columns of the three prices, in the same order as preisFields and preisTexte.
	 */
	private static final int[] PREIS_SPALTEN = {10, 11, 12};

	private JTextField nummerField = new JTextField();
	private JTextField bezeichnungField = new JTextField();
	private JComboBox[] lookupCombos = {new JComboBox(), new JComboBox(), new JComboBox()};
	private JTextField[] zusatzFields = {new JTextField(), new JTextField(), new JTextField()};
	private JTextField[] preisFields = {new JTextField(), new JTextField(), new JTextField()};
	/**
	 * Text keys of the price labels, reused to name a price field in error messages.
	 */
	private String[] preisTexte = {"preis_per_stunde", "preis_per_tag", "preis_per_woche"};

	public ArticleEditPanel(Controller controller) {
		super(controller);

		JComponent[] felder = {nummerField, bezeichnungField, lookupCombos[0], lookupCombos[1], lookupCombos[2],
				zusatzFields[0], zusatzFields[1], zusatzFields[2], preisFields[0], preisFields[1], preisFields[2]};
		String[] texte = {"nummer", "bezeichnung", "kategorie", "zustand", "lagerplatz",
				"zusatzfeld_1", "zusatzfeld_2", "zusatzfeld_3", preisTexte[0], preisTexte[1], preisTexte[2]};

		layoutFelder(felder, texte, 250);

		for (int i = 0; i < LOOKUPS.length; i++) {
			lookupCombos[i].setEditable(true);
			// Fills each combo from column 2 of its lookup table; editable so a value not yet
			// listed can be typed.
			Databox_Combobox.fillComboAusDatabox(controller, lookupCombos[i], LOOKUPS[i], 0, 2);
		}

		initialized = true;
	}

	@Override
	public final String getPanelTitelEdit() {
		return controller.s("artikel_pl") + " " + nummerField.getText();
	}

	@Override
	public final void setObjToGui(DataboxZeile zeile) {
		this.zeile = zeile;
		// With no row the fields keep their current content.
		if (zeile == null) {
			return;
		}
		nummerField.setText(zeile.get(1));
		bezeichnungField.setText(zeile.get(2));
		TmUtils.setComboItem(zeile.get(3), lookupCombos[0]);
		TmUtils.setComboItem(zeile.get(5), lookupCombos[1]);
		TmUtils.setComboItem(zeile.get(6), lookupCombos[2]);
		for (int i = 0; i < 3; i++) {
			zusatzFields[i].setText(zeile.get(7 + i));
			preisFields[i].setText(TmBetrag.dbToGui(controller, zeile.get(PREIS_SPALTEN[i])));
		}
	}

	@Override
	public final void setGuiToObj(DataboxZeile zeile) {
		for (int i = 0; i < LOOKUPS.length; i++) {
			// Saves typed combo values into the lookup tables before the row is written, so a new
			// category, condition or storage place is added there.
			Databox_Combobox.saveComboToDataboxLookup(controller, lookupCombos[i], LOOKUPS[i], 0, 2);
		}
		zeile.set(1, nummerField.getText());
		zeile.set(2, bezeichnungField.getText());
		zeile.set(3, TmUtils.getComboValue(lookupCombos[0]));
		zeile.set(5, TmUtils.getComboValue(lookupCombos[1]));
		zeile.set(6, TmUtils.getComboValue(lookupCombos[2]));
		for (int i = 0; i < 3; i++) {
			zeile.set(7 + i, zusatzFields[i].getText());
			String preis = preisFields[i].getText().trim();
			// A blank price is stored as an empty string rather than parsed; any other text goes
			// through the non-throwing parser.
			zeile.set(PREIS_SPALTEN[i], preis.isEmpty() ? ""
					: TmBetrag.parseGuiToTmbetrag_OhneException(controller, preis).getTmbetragToDb());
		}
	}

	@Override
	public final boolean sindEingabenKorrekt() {
		FehlerMeldungController fehler = new FehlerMeldungController(controller);
		for (int i = 0; i < 3; i++) {
			// Blank prices are allowed and not checked.
			if (preisFields[i].getText().trim().isEmpty()) {
				continue;
			}
			try {
				// Parsed only as a test: each failing price field adds one error, and all errors
				// are shown together.
				TmBetrag.getGuiToTmbetrag(controller, preisFields[i].getText());
			} catch (Exception e) {
				fehler.addFehlerInkorrektesFeld(controller.s(preisTexte[i]));
			}
		}
		if (fehler.istFehlerhaft()) {
			fehler.showFehlermeldung();
			return false;
		}
		return true;
	}
}
