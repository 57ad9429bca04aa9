/*
 * Shows and edits one examination row in a Swing form with two dates, three editable combos
 * (examination, place, performer), a result field and two wrapping text areas for findings and
 * comment. The constructor builds the components, sets translated labels and fills defaults:
 * today's date, combo items from databoxes 1154, 1155 and 1156, and a timestamp as entry key.
 * setObjToGui moves a DataboxZeile into the fields, and setGuiToObj saves the combo lookups and
 * writes all fields back, plus the key, owner id and change timestamp. sindEingabenKorrekt
 * validates the main date always and the examination date only when one is entered.
 */
package quavalia.editpanels;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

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
 * frage, ob form initialisiert ist
 * ob eine eingabe korrekt ist
 * DataboxZeile vom Gui lesen
 * 
 */
public final class ExaminationEditPanel extends JPanel
		implements InterfacePanel_Edit {

	/**
	 * Provides translations through s(key) and is passed to the date, combo and error helpers.
	 */
	private Controller controller;
	/**
	 * Becomes true only at the end of the constructor, after all defaults are in place.
	 */
	private boolean initialized = false;
	/**
	 * Stored as decimal text in column 6 on every save.
	 */
	private int ownerId;
	/**
	 * Starts as the constructor's timestamp and is replaced by column 0 when a row with a
	 * non-empty key is loaded.
	 */
	private String entryKey;

	/**
	 * The zeile argument is not read here; loading happens only through setObjToGui.
	 */
	public ExaminationEditPanel(Controller _controller, int ownerDbId, DataboxZeile zeile) {
		// Must run before anything else, since the following lines use the labels and fields it
		// creates.
		initComponents();

		controller = _controller;
		ownerId = ownerDbId;

		// Sprache
		dateLabel.setText(controller.s("datum") + ":");
		diagnostikDateLabel.setText(controller.s("datum_der_diagnostik") + ":");
		diagnostikLabel.setText(controller.s("diagnostik") + ":");
		locationLabel.setText(controller.s("wo_ist_gemacht") + ":");
		performerLabel.setText(controller.s("wer_hat_gemacht") + ":");
		resultLabel.setText(controller.s("ergebnis") + ":");
		findingsLabel.setText(controller.s("auffaelligkeiten") + ":");
		commentLabel.setText(controller.s("kommentar") + ":");
	
		// initial Belegen
		dateField.setText(TmDatum.getCurDatum(controller));
		// Each combo has its own databox (1154 examination, 1155 place, 1156 performer), and
		// setGuiToObj saves each one to the same number with the same 0 and 2 arguments.
		Databox_Combobox.fillComboAusDatabox(controller, diagnostikBox, 1154, 0, 2);
		// The examination date starts blank because it is optional; sindEingabenKorrekt checks it
		// only when something was entered.
		diagnostikDateField.setText("");
		Databox_Combobox.fillComboAusDatabox(controller, locationBox, 1155, 0, 2);
		Databox_Combobox.fillComboAusDatabox(controller, performerBox, 1156, 0, 2);
		resultField.setText("");
		findingsArea.setText("");
		commentArea.setText("");
		TmTextArea.turnOffTabs(findingsArea);
		TmTextArea.turnOffTabs(commentArea);
		// Ensures a new entry has a key even if no row is ever loaded.
		entryKey = TmTimestamp.getCurTimeStamp();

		initialized = true;
	}

	@Override
	public final String getPanelTitelEdit() {
		return controller.s("aendern");
	}

	@Override
	public final String getPanelTitelNew() {
		return controller.s("anlegen");
	}

	/****************************************************************
	 * DataboxZeile auf den Gui setzen
	 ****************************************************************/
	@Override
	public final void setObjToGui(DataboxZeile zeile) {
		// With no row, the constructor defaults stay on screen.
		if (zeile == null) { // bei Nichtvorhandensein
			return;
		}

		// An empty column 0 keeps the constructor timestamp as the key.
		if (!zeile.get(0).isEmpty()) {
			entryKey = zeile.get(0);
		}

		if (!zeile.get(2).isEmpty()) {
			zeile.get(2);
		}
		
		// Column layout: 4 date, 5 examination, 7 examination date, 8 place, 9 performer, 10
		// result, 11 findings, 12 comment. Column 6 is the owner id, written only on save.
		dateField.setText(TmDatum.dbToGui(controller, zeile.get(4)));
		TmUtils.setComboItem(zeile.get(5),diagnostikBox);
		// The second date is converted from database form the same way as the first.
		diagnostikDateField.setText(TmDatum.dbToGui(controller, zeile.get(7)));
		TmUtils.setComboItem(zeile.get(8),locationBox);
		TmUtils.setComboItem(zeile.get(9),performerBox);
		resultField.setText(zeile.get(10));
		findingsArea.setText(zeile.get(11));
		commentArea.setText(zeile.get(12));
}

	/****************************************************************
	 * Gui zu DataboxZeile schreiben
	 ****************************************************************/
	@Override
	public final void setGuiToObj(DataboxZeile zeile) {

		// All three combo lookups are saved before any row column is written.
		Databox_Combobox.saveComboToDataboxLookup(controller, diagnostikBox, 1154,0 ,2);
		Databox_Combobox.saveComboToDataboxLookup(controller, locationBox, 1155,0 ,2);
		Databox_Combobox.saveComboToDataboxLookup(controller, performerBox, 1156,0 ,2);

		// The owner id always replaces column 6.
		zeile.set(6, "" + ownerId);
		zeile.set(0, entryKey);
		
		// An empty column 2 marks a new row and receives entryKey, so it equals column 0. An
		// existing row gets the current timestamp instead. Example: created at T1 (col0=T1,
		// col2=T1), edited at T2 (col0=T1, col2=T2).
		if (zeile.get(2).isEmpty()) {
			zeile.set(2, entryKey);
		} else {
			zeile.set(2, TmTimestamp.getCurTimeStamp());
		}
		
		zeile.set(4, TmDatum.guiToDb_onheNull(controller, dateField.getText()));
		zeile.set(5,TmUtils.getComboValue(diagnostikBox));
		// A blank examination date is passed to the same conversion helper as the main date.
		zeile.set(7,TmDatum.guiToDb_onheNull(controller, diagnostikDateField.getText()));
		zeile.set(8,TmUtils.getComboValue(locationBox));
		zeile.set(9,TmUtils.getComboValue(performerBox));
		zeile.set(10,resultField.getText());
		zeile.set(11,findingsArea.getText());
		zeile.set(12,commentArea.getText());
	}

	/****************************************************************
	 * ob eine eingabe korrekt ist
	 ****************************************************************/
	public final boolean sindEingabenKorrekt() {
		// A fresh collector per call, so earlier results don't leak into this check.
		FehlerMeldungController fehlerM = new FehlerMeldungController(controller);

		// The main date is always checked, whatever it contains.
		fehlerM.checkGuiDatum(dateField);
		boolean dateField_isEmpty = dateField.getText().trim().isEmpty();
		boolean diagnostikBox_isEmpty = TmUtils.getComboValue(diagnostikBox).isEmpty();
		// A blank examination date is skipped. A non-blank one is checked with its translated
		// field name passed along. Example: "" is accepted, and any entered text must pass
		// checkGuiDatum.
		if(!diagnostikDateField.getText().trim().isEmpty()){
			fehlerM.checkGuiDatum(diagnostikDateField, controller.s("datum_der_diagnostik"));
		}
		boolean locationBox_isEmpty = TmUtils.getComboValue(locationBox).isEmpty();
		boolean performerBox_isEmpty = TmUtils.getComboValue(performerBox).isEmpty();
		boolean resultField_isEmpty = resultField.getText().trim().isEmpty();
		boolean findingsArea_isEmpty = findingsArea.getText().trim().isEmpty();
		boolean commentArea_isEmpty = commentArea.getText().trim().isEmpty();
		
		// Only the two date checks register errors, so the emptiness flags above don't influence
		// the result. On an error the message is shown and false stops the caller from saving.
		if (fehlerM.istFehlerhaft()) {
			fehlerM.showFehlermeldung();
			return false;
		}

		return true;
	}
	/****************************************************************
	 * Frage, ob Form initialisiert
	 ****************************************************************/
	@Override
	public final boolean isFormInitialisiert() {
		// True once the constructor has completed.
		return initialized;
	}

	@Override
	public final JPanel getPanel() {
		// The panel itself is what the caller embeds.
		return this;
	}

	@Override
	public final boolean tabEscFragen() {
		return true;
	}

	@Override
	public final String tabFrageTitle() {
		// Both the title and the message of the confirmation question come from controller
		// translations.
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
	public final void feldeGeaendert(int tabId) {
	}

	@Override
	public final void tabClose(int tabId) {
	}
	
	@Override
	public final DataboxZeile getObj() {
		return null;
	}

	/*********************************************************************************************
	 * 
	 * an den panelen die enter keylistener initialisieren
	 *********************************************************************************************/
	@Override
	public final void setEnterKeyListener(final IListener listener) {
		
		// Enter is wired to the three text fields and the three combos; the two text areas are
		// left out.
		TmListeners.initEnterListener(listener,dateField);
		TmListeners.initEnterListener(listener,diagnostikDateField);
		TmListeners.initEnterListener(listener,resultField);
		TmListeners.initEnterListener(listener,diagnostikBox);
		TmListeners.initEnterListener(listener,locationBox);
		TmListeners.initEnterListener(listener,performerBox);
		
	}

	// Variables declaration - do not modify
	private JComboBox diagnostikBox;
	/**
	 * Together with diagnostikBox, these editable combos are backed by lookup databoxes 1155 and
	 * 1156.
	 */
	private JComboBox locationBox;
	private JComboBox performerBox;
	/**
	 * Their initComponents texts are overwritten by translations in the constructor.
	 */
	private JLabel dateLabel;
	private JLabel diagnostikDateLabel;
	private JLabel diagnostikLabel;
	private JLabel locationLabel;
	private JLabel performerLabel;
	private JLabel resultLabel;
	private JLabel commentLabel;
	private JLabel findingsLabel;
	/**
	 * Each scroll pane wraps the text area with the same prefix.
	 */
	private JScrollPane findingsScroll;
	private JScrollPane commentScroll;
	private JTextArea findingsArea;
	private JTextArea commentArea;
	private JTextField dateField;
	private JTextField diagnostikDateField;
	private JTextField resultField;
	// End of variables declaration

	private void initComponents() {
        // Creates every component with placeholder texts and items. The constructor replaces the
        // dateField text with the current date, clears diagnostikDateField and resultField, and
        // refills the combos from their databoxes.
        dateLabel = new JLabel();
        dateField = new JTextField();
        diagnostikDateLabel = new JLabel();
        diagnostikDateField = new JTextField();
        diagnostikLabel = new JLabel();
        diagnostikBox = new JComboBox<>();
        locationLabel = new JLabel();
        performerLabel = new JLabel();
        resultLabel = new JLabel();
        commentLabel = new JLabel();
        findingsLabel = new JLabel();
        locationBox = new JComboBox<>();
        performerBox = new JComboBox<>();
        resultField = new JTextField();
        findingsScroll = new JScrollPane();
        findingsArea = new JTextArea();
        commentScroll = new JScrollPane();
        commentArea = new JTextArea();

        dateLabel.setText("Datum:");

        dateField.setText("jTextField1");

        diagnostikDateLabel.setText("Datum der Diagnostik:");

        diagnostikDateField.setText("jTextField2");

        diagnostikLabel.setText("Diagnostik:");

        // Editable, so a value not among the items can be typed; the same holds for locationBox
        // and performerBox.
        diagnostikBox.setEditable(true);
        diagnostikBox.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        locationLabel.setText("Wo ist gemacht:");

        performerLabel.setText("Wer hat gemacht:");

        resultLabel.setText("Ergebnis:");

        commentLabel.setText("Kommentar:");

        // The Unicode escape keeps the source file plain ASCII while the label shows an umlaut.
        findingsLabel.setText("Auff\u00e4lligkeiten:");

        locationBox.setEditable(true);
        locationBox.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        performerBox.setEditable(true);
        performerBox.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        resultField.setText("jTextField3");

        // Both areas prefer 20 columns by 5 rows, use the text field font and wrap at word
        // boundaries.
        findingsArea.setColumns(20);
        findingsArea.setFont(UIManager.getFont("TextField.font"));
        findingsArea.setLineWrap(true);
        findingsArea.setRows(5);
        findingsArea.setWrapStyleWord(true);
        findingsScroll.setViewportView(findingsArea);

        commentArea.setColumns(20);
        commentArea.setFont(UIManager.getFont("TextField.font"));
        commentArea.setLineWrap(true);
        commentArea.setRows(5);
        commentArea.setWrapStyleWord(true);
        commentScroll.setViewportView(commentArea);

        // Labels form a right-aligned column and inputs a second column after an unrelated-size
        // gap; the findings scroll prefers 485 pixels and can widen.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The inner group holding both date fields is created with resizable false, so they share
        // one width based on the dateField preference of 90. The zero-minimum gap after them takes
        // the spare room.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(resultLabel)
                    .addComponent(diagnostikLabel)
                    .addComponent(diagnostikDateLabel)
                    .addComponent(dateLabel)
                    .addComponent(locationLabel)
                    .addComponent(performerLabel)
                    .addComponent(findingsLabel)
                    .addComponent(commentLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(diagnostikBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(resultField)
                    .addComponent(locationBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(performerBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(findingsScroll, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
                    .addComponent(commentScroll)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(dateField, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                            .addComponent(diagnostikDateField))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Rows run date, examination date, examination, place, performer, result, findings,
        // comment. The scroll panes stay at their preferred height from the 5 rows, and the last
        // container gap absorbs extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(dateLabel)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(diagnostikDateLabel)
                    .addComponent(diagnostikDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(diagnostikLabel)
                    .addComponent(diagnostikBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(locationLabel)
                    .addComponent(locationBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(performerLabel)
                    .addComponent(performerBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(resultField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(resultLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(findingsScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(findingsLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(commentScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(commentLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    
	}
}
