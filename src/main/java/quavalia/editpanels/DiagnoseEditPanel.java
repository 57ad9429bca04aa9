/*
 * Shows and edits one diagnosis row in a Swing form with a date, an editable diagnosis combo and
 * three wrapping text areas for description, treatment and medication. The constructor builds the
 * components, replaces the label texts with controller translations and fills the fields with
 * defaults: today's date, the combo items from databox 1153 and a timestamp as the entry key.
 * setObjToGui copies a DataboxZeile into the fields, and setGuiToObj writes the fields back into a
 * row together with the key, owner id and change timestamp. entryKey and ownerId are the state
 * shared between these calls. The caller is expected to run sindEingabenKorrekt before
 * setGuiToObj, because only it reports date errors.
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
 * obj edit form
 * frage, ob form initialisiert ist
 * obj aus gui einlesen
 * obj auf gui schreiben
 * 
 */
public final class DiagnoseEditPanel extends JPanel
		implements InterfacePanel_Edit {
	/**
	 * Source of the translated texts through s(key), and the context handed to the date, combo and
	 * error helpers.
	 */
	private Controller controller;
	/**
	 * Set to true only as the last step of the constructor, so isFormInitialisiert reports false
	 * until every field has its default.
	 */
	private boolean initialized = false;
	/**
	 * Written as decimal text into column 6 on every setGuiToObj; for example, 42 is stored as
	 * "42".
	 */
	private int ownerId;
	/**
	 * Starts as the constructor's timestamp and is replaced by column 0 when setObjToGui loads a
	 * row whose key is non-empty. It is written back to column 0, and to column 2 for new rows.
	 */
	private String entryKey;

	/**
	 * The zeile argument is not read here; a row is loaded only through setObjToGui.
	 */
	public DiagnoseEditPanel(Controller _controller, int ownerDbId, DataboxZeile zeile) {
		// Must run first, because every following line dereferences a label or field that
		// initComponents creates.
		initComponents();

		controller = _controller;
		ownerId = ownerDbId;

		// Sprache
		dateLabel.setText(controller.s("datum") + ":");
		diagnoseLabel.setText(controller.s("diagnose")+ ":");
		descriptionLabel.setText(controller.s("beschreibung") + ":");
		treatmentLabel.setText(controller.s("behandlung") + ":");
		medicationLabel.setText(controller.s("medikamente") + ":");	
	
		// initial Belegen
		dateField.setText(TmDatum.getCurDatum(controller));
		// Uses the same databox number and the same 0 and 2 arguments as saveComboToDataboxLookup
		// in setGuiToObj, so the combo is read from and saved to one lookup.
		Databox_Combobox.fillComboAusDatabox(controller, diagnoseBox, 1153, 0, 2);
		descriptionArea.setText("");
		TmTextArea.turnOffTabs(descriptionArea);
		treatmentArea.setText("");
		TmTextArea.turnOffTabs(treatmentArea);
		medicationArea.setText("");
		TmTextArea.turnOffTabs(medicationArea);
		// Gives a new entry a key even when setObjToGui never supplies one.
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

	@Override
	public final void setObjToGui(DataboxZeile zeile) {
		// With no row, the fields keep the defaults set by the constructor.
		if (zeile == null) { // bei Nichtvorhandensein
			return;
		}

		// An empty column 0 keeps the constructor timestamp, so the row receives that key on save.
		if (!zeile.get(0).isEmpty()) {
			entryKey = zeile.get(0);
		}

		if (!zeile.get(2).isEmpty()) {
			zeile.get(2);
		}
		
		// Column layout: 4 date in database form, converted for display, 5 diagnosis, 7
		// description, 8 treatment, 9 medication. Column 6 holds the owner id and is only written
		// by setGuiToObj.
		dateField.setText(TmDatum.dbToGui(controller, zeile.get(4)));
		TmUtils.setComboItem(zeile.get(5),diagnoseBox);
		descriptionArea.setText(zeile.get(7));
		treatmentArea.setText(zeile.get(8));
		medicationArea.setText(zeile.get(9));
}

	@Override
	public final void setGuiToObj(DataboxZeile zeile) {
		// The owner id always overwrites column 6, whatever the loaded row held.
		zeile.set(6, "" + ownerId);
		 
		// Hands the current combo entry to lookup databox 1153 before the value is copied into
		// column 5.
		Databox_Combobox.saveComboToDataboxLookup(controller, diagnoseBox, 1153,0 ,2);
		zeile.set(0, entryKey);
		
		// An empty column 2 marks a new row, which gets entryKey, so columns 0 and 2 match. An
		// existing row gets a fresh timestamp. Example: created as T1 (col0=T1, col2=T1), edited
		// later at T2 (col0=T1, col2=T2).
		if (zeile.get(2).isEmpty()) {
			zeile.set(2, entryKey);
		} else {
			zeile.set(2, TmTimestamp.getCurTimeStamp());
		}
		
			
		// The date goes back to database form with the helper that is also used for the other date
		// conversions on save.
		zeile.set(4, TmDatum.guiToDb_onheNull(controller, dateField.getText()));
		zeile.set(5,TmUtils.getComboValue(diagnoseBox));
		zeile.set(7,descriptionArea.getText());
		zeile.set(8,treatmentArea.getText());
		zeile.set(9,medicationArea.getText());
	}
	
	/****************************************************************
	 * ob eine eingabe korrekt ist
	 ****************************************************************/
	public final boolean sindEingabenKorrekt() {
		// A new collector on each call, so errors from an earlier check don't carry into this one.
		FehlerMeldungController fehlerM = new FehlerMeldungController(controller);

		// Only this call registers errors with fehlerM, so the result depends on the date field
		// alone; the emptiness flags below don't change it.
		fehlerM.checkGuiDatum(dateField);
		boolean dateField_isEmpty = dateField.getText().trim().isEmpty();
		boolean diagnoseBox_isEmpty = TmUtils.getComboValue(diagnoseBox).isEmpty();
		boolean descriptionArea_isEmpty = descriptionArea.getText().trim().isEmpty();
		boolean treatmentArea_isEmpty = treatmentArea.getText().trim().isEmpty();
		boolean medicationArea_isEmpty = medicationArea.getText().trim().isEmpty();
		

		
		// On an error the message is shown here and false tells the caller not to save.
		if (fehlerM.istFehlerhaft()) {
			fehlerM.showFehlermeldung();
			return false;
		}

		return true;
	}

	@Override
	public final JPanel getPanel() {
		// The panel itself is the component the caller places.
		return this;
	}

	@Override
	public final DataboxZeile getObj() {
		return null;
	}
	
	@Override
	public final boolean tabEscFragen() {
		return true;
	}

	@Override
	public final String tabFrageTitle() {
		// The title and message of the confirmation question both come from controller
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
	public final boolean isFormInitialisiert() {
		// True once the constructor has finished.
		return initialized;
	}

	@Override
	public final void tabClose(int tabId) {
	}

	/*********************************************************************************************
	 * 
	 * an den panelen die enter keylistener initialisieren
	 *********************************************************************************************/
	@Override
	public final void setEnterKeyListener(final IListener listener) {
		
		// Only the date field gets the Enter listener; the three text areas are not registered.
		TmListeners.initEnterListener(listener,dateField);
		
	}

	// Variables declaration - do not modify
	private JComboBox diagnoseBox;

	/**
	 * Their texts from initComponents are overwritten in the constructor with controller
	 * translations.
	 */
	private JLabel dateLabel;
	private JLabel diagnoseLabel;
	private JLabel descriptionLabel;
	private JLabel treatmentLabel;
	private JLabel medicationLabel;

	/**
	 * Each scroll pane wraps the text area of the same prefix.
	 */
	private JScrollPane treatmentScroll;
	private JScrollPane descriptionScroll;
	private JScrollPane medicationScroll;

	private JTextArea treatmentArea;
	private JTextArea descriptionArea;
	private JTextArea medicationArea;

	private JTextField dateField;
	// End of variables declaration

	private void initComponents() {
	
        // Builds every component with placeholder texts and items. The constructor replaces the
        // dateField text with the current date and refills the combo from databox 1153.
        dateField = new JTextField();
        diagnoseBox = new JComboBox<>();
        descriptionScroll = new JScrollPane();
        descriptionArea = new JTextArea();
        treatmentScroll = new JScrollPane();
        treatmentArea = new JTextArea();
        medicationScroll = new JScrollPane();
        medicationArea = new JTextArea();
        dateLabel = new JLabel();
        diagnoseLabel = new JLabel();
        descriptionLabel = new JLabel();
        treatmentLabel = new JLabel(); 
        medicationLabel = new JLabel();
        
        dateField.setText("jTextField2");

        // Editable, so the user can type a diagnosis that is not among the listed items.
        diagnoseBox.setEditable(true);
        diagnoseBox.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Each area prefers 20 columns by 5 rows, uses the text field font and wraps long lines at
        // word boundaries.
        descriptionArea.setColumns(20);
        descriptionArea.setFont(UIManager.getFont("TextField.font"));
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(5);
        descriptionArea.setWrapStyleWord(true);
        descriptionScroll.setViewportView(descriptionArea);

        treatmentArea.setColumns(20);
        treatmentArea.setFont(UIManager.getFont("TextField.font"));
        treatmentArea.setLineWrap(true);
        treatmentArea.setRows(5);
        treatmentArea.setWrapStyleWord(true);
        treatmentScroll.setViewportView(treatmentArea);
        
        medicationArea.setColumns(20);
        medicationArea.setFont(UIManager.getFont("TextField.font"));
        medicationArea.setLineWrap(true);
        medicationArea.setRows(5);
        medicationArea.setWrapStyleWord(true);
        medicationScroll.setViewportView(medicationArea);

        dateLabel.setText("Datum:");

        diagnoseLabel.setText("Diagnose:");

        descriptionLabel.setText("Beschreibung:");

        treatmentLabel.setText("Behandlung:");

        medicationLabel.setText("Medikamente:");

        // Horizontally, the labels form one right-aligned column and the inputs a second one after
        // an unrelated-size gap. The description scroll prefers 637 pixels and can grow, and the
        // date field stays fixed at 90 pixels, with a zero-minimum gap taking the rest of the row.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(diagnoseLabel)
                    .addComponent(dateLabel)
                    .addComponent(descriptionLabel)
                    .addComponent(treatmentLabel)
                    .addComponent(medicationLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(descriptionScroll, GroupLayout.DEFAULT_SIZE, 637, Short.MAX_VALUE)
                    .addComponent(diagnoseBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(treatmentScroll)
                    .addComponent(medicationScroll)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(dateField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the rows run date, diagnosis, description, treatment, medication. The three
        // scroll panes have fixed heights of 105, 114 and 107 pixels, and the final container gap
        // absorbs any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(dateLabel)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(diagnoseLabel)
                    .addComponent(diagnoseBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(descriptionScroll, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .addComponent(descriptionLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(treatmentLabel)
                    .addComponent(treatmentScroll, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(medicationScroll, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                    .addComponent(medicationLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
