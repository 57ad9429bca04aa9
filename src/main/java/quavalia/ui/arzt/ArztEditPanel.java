package quavalia.ui.arzt;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import quavalia.modules.numbering.DoctorNumbering;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox_Anrede;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Formular eines Arztes (Tabelle 1100, Spalten 4 bis 13).
 */
public final class ArztEditPanel extends JPanel implements InterfacePanel_Edit {

	private Controller controller;
	private DataboxZeile zeile;
	private boolean initialisiert = false;
	private String createdTs;
	private int zeileId = -1;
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
		this.controller = controller;

		JComponent[] felder = {nummerField, anredeCombo, nameField, vornameField, zusatznameField,
				geburtsdatumField, geburtsortField, spezialisierungField, verfuegbarCheckBox, new JScrollPane(notizArea)};
		String[] texte = {"nummer", "anrede", "name1", "name2", "name3",
				"geburtsdatum", "geburtsort", "spezialisierung", "verfuegbar", "interne_notiz"};

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup labelGruppe = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
		GroupLayout.ParallelGroup feldGruppe = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup zeilen = layout.createSequentialGroup();
		for (int i = 0; i < felder.length; i++) {
			JLabel label = new JLabel(controller.s(texte[i]) + ":");
			labelGruppe.addComponent(label);
			feldGruppe.addComponent(felder[i], GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE);
			if (i > 0) {
				zeilen.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
			}
			zeilen.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(label)
					.addComponent(felder[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addGroup(labelGruppe)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(feldGruppe));
		layout.setVerticalGroup(zeilen);

		anredeCombo.setEditable(true);
		Databox_Combobox_Anrede.initComboAnrede(controller, anredeCombo);
		notizArea.setLineWrap(true);
		notizArea.setWrapStyleWord(true);
		TmTextArea.turnOffTabs(notizArea);
		createdTs = TmTimestamp.getCurTimeStamp();

		initialisiert = true;
	}

	@Override
	public final String getPanelTitelEdit() {
		return controller.s("arzt") + " " + nummerField.getText();
	}

	@Override
	public final String getPanelTitelNew() {
		return controller.s("anlegen");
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
			while (isNummerVergeben(praefix + nummerZaehler)) {
				nummerZaehler++;
			}
			nummerField.setText(praefix + nummerZaehler);
			verfuegbarCheckBox.setSelected(true);
			return;
		}
		zeileId = zeile.getId();
		if (!zeile.get(0).isEmpty()) {
			createdTs = zeile.get(0);
		}
		nummerField.setText(zeile.get(4));
		TmUtils.setComboItem(zeile.get(5), anredeCombo);
		nameField.setText(zeile.get(6));
		vornameField.setText(zeile.get(7));
		zusatznameField.setText(zeile.get(8));
		geburtsdatumField.setText(TmDatum.dbToGui(controller, zeile.get(9)));
		geburtsortField.setText(zeile.get(10));
		spezialisierungField.setText(zeile.get(11));
		notizArea.setText(zeile.get(12));
		verfuegbarCheckBox.setSelected(zeile.get(13).equals("J"));
	}

	@Override
	public final void setGuiToObj(DataboxZeile zeile) {
		if (nummerZaehler != 0) {
			controller.setEinstellung(DoctorNumbering.NUMMER_KEY, nummerZaehler + "");
		}
		zeile.set(0, createdTs);
		if (zeile.get(2).isEmpty()) {
			zeile.set(2, createdTs);
		} else {
			zeile.set(2, TmTimestamp.getCurTimeStamp());
		}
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
		if (isNummerVergeben(nummerField.getText())) {
			JOptionPane.showMessageDialog(this,
					controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."),
					controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		FehlerMeldungController fehler = new FehlerMeldungController(controller);
		fehler.checkGuiDatum(geburtsdatumField);
		if (nameField.getText().trim().isEmpty()) {
			fehler.addFehlerLeeresFeld(controller.s("name1"));
		}
		if (fehler.istFehlerhaft()) {
			fehler.showFehlermeldung();
			return false;
		}
		return true;
	}

	@Override
	public final JPanel getPanel() {
		return this;
	}

	@Override
	public final DataboxZeile getObj() {
		return zeile;
	}

	@Override
	public final boolean tabEscFragen() {
		return true;
	}

	@Override
	public final String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	@Override
	public final String tabFrageMess() {
		return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	@Override
	public final boolean tabEscClickSave() {
		return true;
	}

	@Override
	public final void tabEscClickCancel() {
	}

	@Override
	public final void feldeGeaendert(int feld) {
	}

	@Override
	public final boolean isFormInitialisiert() {
		return initialisiert;
	}

	@Override
	public final void tabClose(int index) {
	}

	@Override
	public final void setEnterKeyListener(IListener listener) {
		TmListeners.initEnterListener(listener, nummerField);
		TmListeners.initEnterListener(listener, nameField);
		TmListeners.initEnterListener(listener, vornameField);
		TmListeners.initEnterListener(listener, zusatznameField);
		TmListeners.initEnterListener(listener, geburtsdatumField);
		TmListeners.initEnterListener(listener, geburtsortField);
		TmListeners.initEnterListener(listener, spezialisierungField);
	}
}
