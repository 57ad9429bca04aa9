/*
 * Edits one document row of table 10020 with date, number, status, document, a display flag and
 * two text blocks. A new document gets today's date and the second status entry;
 * sindEingabenKorrekt checks only the date, and setGuiToObj writes all fields back, with the date
 * converted by TmDatum and the flag stored as J or N.
 */
package quavalia.ui.report;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmUtils;

/**
 * Formular eines Dokumentes (Tabelle 10020: 4 datum, 5 status, 6 nummer, 7 tabelle_anzeigen, 8 document,
 * 9 textblock_1, 10 textblock_2); der Status kommt aus Tabelle 10021 (Spalte 2).
 */
public final class DocumentEditPanel extends SettingsRowEditPanel {

	private JTextField datumField = new JTextField();
	private JTextField nummerField = new JTextField();
	private JComboBox statusCombo = new JComboBox();
	private JTextField dokumentField = new JTextField();
	private JCheckBox tabelleCheckBox = new JCheckBox();
	private JTextArea textblock1Area = new JTextArea(5, 40);
	private JTextArea textblock2Area = new JTextArea(5, 40);

	public DocumentEditPanel(Controller controller) {
		super(controller);

		JComponent[] felder = {datumField, nummerField, statusCombo, dokumentField, tabelleCheckBox,
				new JScrollPane(textblock1Area), new JScrollPane(textblock2Area)};
		String[] texte = {"datum", "nummer", "status", "document", "tabelle_anzeigen", "textblock_1", "textblock_2"};

		layoutFelder(felder, texte, 350);

		// Statuses come from column 2 of table 10021; the combo is not made editable, so no new
		// status can be typed.
		Databox_Combobox.fillComboAusDatabox(controller, statusCombo, 10021, 0, 2);
		// Both text blocks wrap at word boundaries.
		for (JTextArea area : new JTextArea[] {textblock1Area, textblock2Area}) {
			area.setLineWrap(true);
			area.setWrapStyleWord(true);
			TmTextArea.turnOffTabs(area);
		}

		initialized = true;
	}

	@Override
	public final String getPanelTitelEdit() {
		return controller.s("document") + " " + nummerField.getText();
	}

	@Override
	public final void setObjToGui(DataboxZeile zeile) {
		this.zeile = zeile;
		if (zeile == null) {
			// neues Dokument: heute, erster Status (erstellt)
			datumField.setText(TmDatum.getCurDatum(controller));
			// Index 1 is chosen only when the combo holds at least two entries; otherwise the
			// selection stays as filled.
			if (statusCombo.getItemCount() > 1) {
				statusCombo.setSelectedIndex(1);
			}
			return;
		}
		leseZeitstempel(zeile);
		datumField.setText(TmDatum.dbToGui(controller, zeile.get(4)));
		TmUtils.setComboItem(zeile.get(5), statusCombo);
		nummerField.setText(zeile.get(6));
		// Only J checks the display flag.
		tabelleCheckBox.setSelected(zeile.get(7).equals("J"));
		dokumentField.setText(zeile.get(8));
		textblock1Area.setText(zeile.get(9));
		textblock2Area.setText(zeile.get(10));
	}

	@Override
	public final void setGuiToObj(DataboxZeile zeile) {
		setzeZeitstempel(zeile);
		zeile.set(4, TmDatum.guiToDb_onheNull(controller, datumField.getText()));
		zeile.set(5, TmUtils.getComboValue(statusCombo));
		zeile.set(6, nummerField.getText());
		zeile.set(7, tabelleCheckBox.isSelected() ? "J" : "N");
		zeile.set(8, dokumentField.getText());
		zeile.set(9, textblock1Area.getText());
		zeile.set(10, textblock2Area.getText());
	}

	@Override
	public final boolean sindEingabenKorrekt() {
		FehlerMeldungController fehler = new FehlerMeldungController(controller);
		// The date field is the only input checked; an invalid date shows the message and returns
		// false.
		fehler.checkGuiDatum(datumField);
		if (fehler.istFehlerhaft()) {
			fehler.showFehlermeldung();
			return false;
		}
		return true;
	}
}
