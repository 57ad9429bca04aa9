/*
 * Edits one doctor row of table 1100 (columns 4 to 13) and assigns numbers to new doctors. For a
 * new doctor setObjToGui proposes prefix plus the next unused counter; setGuiToObj stores that
 * counter as the last number and writes the fields to the row; sindEingabenKorrekt rejects a
 * number another doctor already has. zeileId links these steps, since the duplicate check skips
 * the row being edited.
 */
package quavalia.ui.arzt;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import quavalia.gui.settings.lists.SettingsRowEditPanel;
import quavalia.modules.numbering.DoctorNumbering;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox_Anrede;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmUtils;

/**
 * Formular eines Arztes (Tabelle 1100, Spalten 4 bis 13).
 */
public final class ArztEditPanel extends SettingsRowEditPanel {

	/**
	 * -1 while a new doctor is edited, otherwise the id of the shown row.
	 */
	private int zeileId = -1;
	/**
	 * Counter drawn for a new doctor; 0 means none was drawn and nothing is written back.
	 */
	private int nummerZaehler = 0;

	private JTextField nummerField = new JTextField();
	private JComboBox anredeCombo = new JComboBox();
	private JTextField nameField = new JTextField();
	private JTextField vornameField = new JTextField();
	private JTextField zusatznameField = new JTextField();
	private JTextField geburtsdatumField = new JTextField();
	private JTextField geburtsortField = new JTextField();
	private JTextField spezialisierungField = new JTextField();
	private JCheckBox verfuegbarCheckBox = new JCheckBox();
	private JTextArea notizArea = new JTextArea(5, 30);

	public ArztEditPanel(Controller controller) {
		super(controller);

		JComponent[] felder = {nummerField, anredeCombo, nameField, vornameField, zusatznameField,
				geburtsdatumField, geburtsortField, spezialisierungField, verfuegbarCheckBox, new JScrollPane(notizArea)};
		String[] texte = {"nummer", "anrede", "name1", "name2", "name3",
				"geburtsdatum", "geburtsort", "spezialisierung", "verfuegbar", "interne_notiz"};

		layoutFelder(felder, texte, 250);

		anredeCombo.setEditable(true);
		Databox_Combobox_Anrede.initComboAnrede(controller, anredeCombo);
		notizArea.setLineWrap(true);
		notizArea.setWrapStyleWord(true);
		TmTextArea.turnOffTabs(notizArea);

		initialized = true;
	}

	@Override
	public final String getPanelTitelEdit() {
		return controller.s("arzt") + " " + nummerField.getText();
	}

	@Override
	public final void setObjToGui(DataboxZeile zeile) {
		this.zeile = zeile;
		if (zeile == null) {
			// neuer Arzt: naechste freie Nummer des Nummernkreises
			zeileId = -1;
			String praefix = controller.getEinstellung(DoctorNumbering.PREFIX_KEY);
			if (praefix == null) {
				praefix = "";
			}
			nummerZaehler = controller.getEinstellungInt(DoctorNumbering.NUMMER_KEY) + 1;
			// Skips numbers already used: with prefix A and a stored last number of 7, if A8 is
			// taken the proposal is A9.
			while (isNummerVergeben(praefix + nummerZaehler)) {
				nummerZaehler++;
			}
			nummerField.setText(praefix + nummerZaehler);
			verfuegbarCheckBox.setSelected(true);
			return;
		}
		zeileId = zeile.getId();
		leseZeitstempel(zeile);
		nummerField.setText(zeile.get(4));
		TmUtils.setComboItem(zeile.get(5), anredeCombo);
		nameField.setText(zeile.get(6));
		vornameField.setText(zeile.get(7));
		zusatznameField.setText(zeile.get(8));
		geburtsdatumField.setText(TmDatum.dbToGui(controller, zeile.get(9)));
		geburtsortField.setText(zeile.get(10));
		spezialisierungField.setText(zeile.get(11));
		notizArea.setText(zeile.get(12));
		// Only J counts as available; any other value clears the box.
		verfuegbarCheckBox.setSelected(zeile.get(13).equals("J"));
	}

	@Override
	public final void setGuiToObj(DataboxZeile zeile) {
		if (nummerZaehler != 0) {
			// Stores the drawn counter, not the text of the number field, so a changed number
			// still advances the counter to the proposal.
			controller.setEinstellung(DoctorNumbering.NUMMER_KEY, nummerZaehler + "");
		}
		setzeZeitstempel(zeile);
		// Adds a typed salutation to its lookup before the row takes the combo value.
		Databox_Combobox_Anrede.saveComboAnredeToLookup(controller, anredeCombo);
		zeile.set(4, nummerField.getText());
		zeile.set(5, TmUtils.getComboValue(anredeCombo));
		zeile.set(6, nameField.getText());
		zeile.set(7, vornameField.getText());
		zeile.set(8, zusatznameField.getText());
		zeile.set(9, TmDatum.guiToDb_onheNull(controller, geburtsdatumField.getText()));
		zeile.set(10, geburtsortField.getText());
		zeile.set(11, spezialisierungField.getText());
		zeile.set(12, notizArea.getText());
		zeile.set(13, verfuegbarCheckBox.isSelected() ? "J" : "N");
	}

	// true, wenn ein anderer Arzt die Nummer schon hat
	private boolean isNummerVergeben(String nummer) {
		// Scans every row of the doctor table with exact string equality, so differing case or
		// spaces count as a different number.
		List<DataboxZeile> liste = controller.getData().getTabelle(1100, 0).getZeilen();
		for (DataboxZeile z : liste) {
			if (z.get(4).equals(nummer) && z.getId() != zeileId) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean sindEingabenKorrekt() {
		// The duplicate check runs first and returns before the date and name checks.
		if (isNummerVergeben(nummerField.getText())) {
			JOptionPane.showMessageDialog(this,
					controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."),
					controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		FehlerMeldungController fehler = new FehlerMeldungController(controller);
		fehler.checkGuiDatum(geburtsdatumField);
		// name1 must not be blank; date and name errors are collected and shown in one message.
		if (nameField.getText().trim().isEmpty()) {
			fehler.addFehlerLeeresFeld(controller.s("name1"));
		}
		if (fehler.istFehlerhaft()) {
			fehler.showFehlermeldung();
			return false;
		}
		return true;
	}
}
