package quavalia.ui.report;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Formular eines Dokumentes (Tabelle 10020: 4 datum, 5 status, 6 nummer, 7 tabelle_anzeigen, 8 document,
 * 9 textblock_1, 10 textblock_2); der Status kommt aus Tabelle 10021 (Spalte 2).
 */
public final class DocumentEditPanel extends JPanel implements InterfacePanel_Edit {

	private Controller controller;
	private DataboxZeile zeile;
	private boolean initialisiert = false;
	private String createdTs;

	private JTextField datumField = new JTextField();
	private JTextField nummerField = new JTextField();
	private JComboBox statusCombo = new JComboBox();
	private JTextField dokumentField = new JTextField();
	private JCheckBox tabelleCheckBox = new JCheckBox();
	private JTextArea textblock1Area = new JTextArea(5, 40);
	private JTextArea textblock2Area = new JTextArea(5, 40);

	public DocumentEditPanel(Controller controller) {
		this.controller = controller;

		JComponent[] felder = {datumField, nummerField, statusCombo, dokumentField, tabelleCheckBox,
				new JScrollPane(textblock1Area), new JScrollPane(textblock2Area)};
		String[] texte = {"datum", "nummer", "status", "document", "tabelle_anzeigen", "textblock_1", "textblock_2"};

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup labelGruppe = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
		GroupLayout.ParallelGroup feldGruppe = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup zeilen = layout.createSequentialGroup();
		for (int i = 0; i < felder.length; i++) {
			JLabel label = new JLabel(controller.s(texte[i]) + ":");
			labelGruppe.addComponent(label);
			feldGruppe.addComponent(felder[i], GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE);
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

		Databox_Combobox.fillComboAusDatabox(controller, statusCombo, 10021, 0, 2);
		for (JTextArea area : new JTextArea[] {textblock1Area, textblock2Area}) {
			area.setLineWrap(true);
			area.setWrapStyleWord(true);
			TmTextArea.turnOffTabs(area);
		}
		createdTs = TmTimestamp.getCurTimeStamp();

		initialisiert = true;
	}

	@Override
	public final String getPanelTitelEdit() {
		return controller.s("document") + " " + nummerField.getText();
	}

	@Override
	public final String getPanelTitelNew() {
		return controller.s("anlegen");
	}

	@Override
	public final void setObjToGui(DataboxZeile zeile) {
		this.zeile = zeile;
		if (zeile == null) {
			// neues Dokument: heute, erster Status (erstellt)
			datumField.setText(TmDatum.getCurDatum(controller));
			if (statusCombo.getItemCount() > 1) {
				statusCombo.setSelectedIndex(1);
			}
			return;
		}
		if (!zeile.get(0).isEmpty()) {
			createdTs = zeile.get(0);
		}
		datumField.setText(TmDatum.dbToGui(controller, zeile.get(4)));
		TmUtils.setComboItem(zeile.get(5), statusCombo);
		nummerField.setText(zeile.get(6));
		tabelleCheckBox.setSelected(zeile.get(7).equals("J"));
		dokumentField.setText(zeile.get(8));
		textblock1Area.setText(zeile.get(9));
		textblock2Area.setText(zeile.get(10));
	}

	@Override
	public final void setGuiToObj(DataboxZeile zeile) {
		zeile.set(0, createdTs);
		if (zeile.get(2).isEmpty()) {
			zeile.set(2, createdTs);
		} else {
			zeile.set(2, TmTimestamp.getCurTimeStamp());
		}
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
		fehler.checkGuiDatum(datumField);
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
		TmListeners.initEnterListener(listener, datumField);
		TmListeners.initEnterListener(listener, nummerField);
		TmListeners.initEnterListener(listener, dokumentField);
	}
}
