/*
 * Edits one record held in a DataboxZeile through a Swing form: name, code, brutto/netto type,
 * price, quantity with unit, category, tax rate, and created/updated timestamps. The constructor
 * builds the widgets. populateForm then writes localized labels and defaults and fills the three
 * combos from databox tables 10032, 10031 and 10033, preselecting rows whose column 4 is "J".
 * setObjToGui loads a row, or reserves a new id for null. sindEingabenKorrekt validates the input,
 * and setGuiToObj writes the fields back to fixed column indexes. The id and timestamp fields
 * carry state between these calls.
 */
package quavalia.leistung;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class LeistungEditPanel extends JPanel implements InterfacePanel_Edit {

    // Package-visible so OpenDictButtonListener can pass it to the category settings panel and
    // dialog.
    Controller controller;

    // Row last handed to setObjToGui and returned by getObj; null after construction and whenever
    // setObjToGui received null.
    private DataboxZeile obj;

    // Starts as the time populateForm ran and is replaced by column 0 of a loaded row when that
    // column is non-empty; setGuiToObj always writes it back to column 0.
    private String createdTimestamp;
    // Only drives the updated labels; setGuiToObj computes column 2 on its own instead of reading
    // this field.
    private String updatedTimestamp;

    // Stays false while the constructor runs populateForm, so isFormInitialisiert reports false
    // for any change events fired during setup.
    private boolean formInitialized = false;

    // Receives tabClose requests from this panel.
    private InterfaceOpenReiter openReiter;

    // 0 until setObjToGui runs; then either the loaded row's id or a fresh id from
    // controller.newDto(). setGuiToObj copies it only when it is non-zero.
    private int id = 0;

    public LeistungEditPanel(final Controller controller, final InterfaceOpenReiter openReiter, DataboxZeile databoxZeile) {
        // Must run first, because populateForm writes into the widgets this creates and would
        // otherwise hit null fields.
        initComponents();

        this.controller = controller;
        this.openReiter = openReiter;
        
        // The record is attached later through setObjToGui, not here.
        this.obj = null;

        populateForm();
        
        // Set last, so the form only counts as initialized once every default is in place.
        formInitialized = true;
    }

    @Override
    public String getPanelTitelEdit() {
        // Tab titles come from the controller's text lookup, like the labels in populateForm.
        return controller.s("aendern");
    }

    @Override
    public String getPanelTitelNew() {
        return controller.s("anlegen");
    }

    /**
     * Vorgabewerte in Form eintragen.
     */
    private void populateForm() {

        // Grundeinstellungen
        this.nameLabel.setText(controller.s("bezeichnung") + ":");
        // Labels get their text from controller.s with a trailing colon, replacing the German
        // placeholders from initComponents.
        this.codeLabel.setText(controller.s("leistungscode") + ":");
        
        this.priceLabel.setText(controller.s("preis") + ":");
        // Currency symbol comes from the controller, so the "EUR" set in initComponents is only a
        // placeholder.
        this.currencyLabel.setText(controller.getWaehrungszeichen());
        this.typeLabel.setText(controller.s("typ") + ":");
        
        this.categoryLabel.setText(controller.s("kategorie") + ":");
        
        this.quantityLabel.setText(controller.s("anzahl") + ":");
        
        this.createdLabel.setText(controller.s("createdt") + ":");
        this.updatedLabel.setText(controller.s("updatedt") + ":");
        
        this.bruttoRadio.setText(controller.s("brutto"));
        this.nettoRadio.setText(controller.s("netto"));
        
        this.taxRateLabel.setText(controller.s("umsatzsteuersatz") + ":");

        this.selectButton.setText(controller.s("auswaehlen..."));

        // Vorgabetexte eintragen

        this.nameField.setText("");
        // Clears the designer placeholder texts such as "jTextField1" so a new record starts with
        // empty fields.
        this.codeField.setText("");

        // Brutto is the default type; setObjToGui changes it only when column 5 holds "0" or "1".
        this.bruttoRadio.setSelected(true);
        this.priceField.setText("");
        
        // Quantity defaults to 1, formatted by TmBetrag the same way setObjToGui formats stored
        // amounts.
        this.quantityField.setText(new TmBetrag(1L).getTmbetragToGui(controller));
        
        // Combo-Felder aus der Databox fuellen
        Databox_Combobox.fillComboAusDatabox(controller, unitCombo, 10032, 0, 6);
        // Category entries come from table 10031, read at column 6; the unit combo above is filled
        // the same way from table 10032.
        Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 10031, 0, 6);
        
        // Preselects the first category row whose column 4 is "J". With flags N, J, J the second
        // row's column 6 is chosen. With no flagged row, or an empty table, the empty string is
        // passed to setComboItem.
        String defaultItem = "";
        for (DataboxZeile zeile : controller.getData().getTabelle(10031, 0).getZeilen()) {
            if (zeile.get(4).equals("J")) {
                defaultItem = zeile.get(6);
                break;
            }
        }
        TmUtils.setComboItem(defaultItem, categoryCombo);

        // Tax rates come from table 10033, column 5.
        Databox_Combobox.fillComboAusDatabox(controller, taxRateCombo, 10033, 0, 5);
        // Unlike the category loop, defaultSatz is assigned before the flag test. For rates 7 and
        // 19 flagged N and J, the loop stops on 19. With both flagged N, it ends holding the last
        // row's rate, 19. An empty table leaves "". The value is converted with TmBetrag.dbToGui,
        // as setObjToGui does for column 10, before it is selected.
        String defaultSatz = "";
        for (DataboxZeile zeile : controller.getData().getTabelle(10033, 0).getZeilen()) {
            defaultSatz = TmBetrag.dbToGui(controller, zeile.get(5));
            if (zeile.get(4).equals("J")) {
                break;
            }
        }
        TmUtils.setComboItem(defaultSatz, taxRateCombo);

        
        // One timestamp serves both created and updated, so a new record shows identical dates and
        // times until a row is loaded.
        this.createdTimestamp = TmTimestamp.getCurTimeStamp();
        this.updatedTimestamp = this.createdTimestamp;

        // Dates and times are rendered separately from the same timestamp, using the controller's
        // date format and its long time format.
        this.createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTimestamp));
        this.createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTimestamp));

        this.updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTimestamp));
        this.updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedTimestamp));
        
    }

    // Copies a row into the form, or prepares a new record when obj is null. Columns: 0 created, 2
    // updated, 4 name, 11 code, 5 type, 6 price, 7 quantity, 8 unit, 9 category, 10 tax rate.
    @Override
    public void setObjToGui(DataboxZeile obj) {
        this.obj = obj;

        // A null row means a new record: an id is reserved now so setGuiToObj can stamp it later,
        // and the populateForm defaults stay visible.
        if (obj == null) {
            id = controller.newDto().getId();
            return;
        }

        id = obj.getId();
        
        // Empty timestamp columns keep the time captured in populateForm rather than blanking the
        // labels.
        if (!obj.get(0).isEmpty()) createdTimestamp = obj.get(0);
        if (!obj.get(2).isEmpty()) updatedTimestamp = obj.get(2);

        createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTimestamp));
        createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTimestamp));

        updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTimestamp));
        updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedTimestamp));

        this.nameField.setText(obj.get(4));
        this.codeField.setText(obj.get(11));

        // "0" selects brutto and "1" selects netto; any other value leaves the current choice,
        // which is brutto from populateForm.
        if (obj.get(5).equals("0")) {
            this.bruttoRadio.setSelected(true);
        }
        if (obj.get(5).equals("1")) {
            this.nettoRadio.setSelected(true);
        }

        // Price and quantity are stored in database form and shown in GUI form via
        // TmBetrag.dbToGui.
        this.priceField.setText(TmBetrag.dbToGui(controller, obj.get(6)));
        this.quantityField.setText(TmBetrag.dbToGui(controller, obj.get(7)));
        
        TmUtils.setComboItem(obj.get(8), unitCombo);
        TmUtils.setComboItem(obj.get(9), categoryCombo);
        // The stored rate is converted to GUI form before selection, matching the format
        // populateForm uses for the default rate.
        TmUtils.setComboItem(TmBetrag.dbToGui(controller, obj.get(10)), taxRateCombo);
    }

    // Writes the form into the given row and, as a side effect, updates the databox lookup tables
    // for unit and tax rate. It also moves the default flag to the rate just saved.
    @Override
    public void setGuiToObj(DataboxZeile obj) {
        // combo-Feld einheit speichern
        Databox_Combobox.saveComboToDataboxLookup(controller, unitCombo, 10032, 0, 6);

        // combo-Feld MWST speichern
        TmBetrag tsatz = TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxRateCombo));
        // The rate is parsed once and kept in database form, so the same string is stored in the
        // lookup and compared against column 5 in the loop below.
        Databox_Combobox.saveStringToDataboxLookup(controller, tsatz.getTmbetragToDb(), 10033, 0, 5);

        // richtigen Steuersatz setzen
        for (DataboxZeile zeile : controller.getData().getTabelle(10033, 0).getZeilen()) {
            // Makes the saved rate the only row flagged "J" in column 4, which makes it the
            // default that populateForm picks next time. updateTabelle runs only for rows whose
            // flag changes. Example: rates 7 (J) and 19 (N), saving 19 gives 7 N and 19 J with two
            // updates. If no row's column 5 matches, every "J" is cleared.
            if (zeile.get(5).equals(tsatz.getTmbetragToDb())) {
                if (!zeile.get(4).equals("J")) {
                    zeile.set(4, "J");
                    controller.getData().updateTabelle(10033, zeile);
                }
            } else if (zeile.get(4).equals("J")) {
                zeile.set(4, "N");
                controller.getData().updateTabelle(10033, zeile);
            }
        }
        
        
        // Eintrag nur anpassen, keine neue id erzeugen
        if (id != 0) {
            // An id of 0 means setObjToGui has not run; the row then keeps whatever id it already
            // has.
            obj.setId(id);
        }

        // The created time is always overwritten with the panel's value: the loaded column 0 or
        // the time the form opened.
        obj.set(0, this.createdTimestamp);      			// createdat
        // An empty column 2 marks a row never saved, so its updated time equals created. Otherwise
        // the current time is written, regardless of the loaded updatedTimestamp.
        if (obj.get(2).isEmpty()) {
            obj.set(2, this.createdTimestamp);   			// updatedat
        } else {
            obj.set(2, TmTimestamp.getCurTimeStamp());		// updatedat
        }
        obj.set(4, this.nameField.getText());           	// nameField 	
        obj.set(11, this.codeField.getText());				// code		
        // Column 5 uses "0" for brutto and "1" for netto, the same codes setObjToGui reads. With
        // neither radio selected the column is left unchanged.
        if (this.bruttoRadio.isSelected()) obj.set(5, "0");	// brutto	
        if (this.nettoRadio.isSelected()) obj.set(5, "1");  // netto		
        // The _OhneException parser is used here, while sindEingabenKorrekt uses getGuiToTmbetrag
        // to detect text that cannot be parsed.
        obj.set(6, TmBetrag.parseGuiToTmbetrag_OhneException(controller, this.priceField.getText()).getTmbetragToDb());							// price			
        obj.set(7, TmBetrag.parseGuiToTmbetrag_OhneException(controller, this.quantityField.getText()).getTmbetragToDb());						// quantity
        // Unit and category are stored as the displayed combo text, which setObjToGui later
        // matches with setComboItem.
        obj.set(8, TmUtils.getComboValue(unitCombo));	// unit
        obj.set(9, TmUtils.getComboValue(categoryCombo));		// category
        // Holds the same database-form rate that was compared in the flag loop above.
        obj.set(10, TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxRateCombo)).getTmbetragToDb());	// taxrate
    }
    
    // Collects every problem into one FehlerMeldungController before reporting, so the user sees
    // all errors at once. The method shows them and returns false if any were found, and true
    // otherwise.
    @Override
    public boolean sindEingabenKorrekt() {

        // Falscheingaben ermitteln
        FehlerMeldungController fcontroller = new FehlerMeldungController(controller);

        // Feld "Bezeichnung"
        if (nameField.getText().trim().isEmpty()) {
            // Blank means empty after trim, so a name of only spaces is rejected.
            fcontroller.addFehlerLeeresFeld(controller.s("bezeichnung"));
        }

        // Feld "Preis"
        if (priceField.getText().trim().isEmpty()) {
            fcontroller.addFehlerLeeresFeld(controller.s("preis"));
        } else {
            try {
                // The parsed value is discarded; only whether parsing throws matters, and any
                // exception marks the field as incorrect.
                TmBetrag.getGuiToTmbetrag(controller, priceField.getText());
            } catch (Exception ex) {
                fcontroller.addFehlerInkorrektesFeld(controller.s("preis"));
            }
        }
        
        // Feld "Anzahl"
        if (quantityField.getText().trim().isEmpty()) {
            fcontroller.addFehlerLeeresFeld(controller.s("anzahl"));
        } else {
            try {
                TmBetrag.getGuiToTmbetrag(controller, quantityField.getText());
            } catch (Exception ex) {
                fcontroller.addFehlerInkorrektesFeld(controller.s("anzahl"));
            }
        }

        TmUtils.getComboValue(unitCombo).isEmpty();
        
        TmUtils.getComboValue(categoryCombo).isEmpty();
        
        // Unlike the text fields this uses isEmpty without trim, so a value of only spaces reaches
        // the parser instead of the empty-field message.
        String taxsatz = TmUtils.getComboValue(taxRateCombo);
        if (taxsatz.isEmpty()) {
            fcontroller.addFehlerLeeresFeld(controller.s("umsatzsteuersatz"));
        } else {
            try {
                TmBetrag.getGuiToTmbetrag(controller, taxsatz);
            } catch (Exception ex) {
                fcontroller.addFehlerInkorrektesFeld(controller.s("umsatzsteuersatz"));
            }
        }
        
        // Fehlermeldung anzeigen
        if (fcontroller.istFehlerhaft()) {
            // Messages are shown here, before returning, so callers only need the boolean.
            fcontroller.showFehlermeldung();

            return false;
        }

        return true;
    }
  
    @Override
    public JPanel getPanel() {
        // The panel is its own content.
        return this;
    }

    @Override
    public boolean tabEscFragen() {
        // Always false, with fixed German title and message texts that are not taken from
        // controller.s.
        return false;
    }

    @Override
    public String tabFrageTitle() {
        return "Bestätigung";
    }

    @Override
    public String tabFrageMess() {
        return "Speichern?";
    }

    @Override
    public boolean tabEscClickSave() {
        // Always true.
        return true;
    }

    @Override
    public void tabEscClickCancel() {
    }

    @Override
    public void feldeGeaendert(int feld) {
        if (feld == 1) {
        }
    }

    @Override
    public boolean isFormInitialisiert() {
        // False only while the constructor is still running.
        return formInitialized;
    }

    @Override
    public void tabClose(int hash) {
        // Delegates to the openReiter passed to the constructor.
        openReiter.tabClose(hash);
    }

    @Override
    public DataboxZeile getObj() {
        return obj;
    }

    // Only the four text fields get the Enter listener; the combos, radios and button do not.
    @Override
    public void setEnterKeyListener(IListener listener) {
        TmListeners.initEnterListener(listener, nameField);
        TmListeners.initEnterListener(listener, priceField);
        TmListeners.initEnterListener(listener, codeField);
        TmListeners.initEnterListener(listener, quantityField);
    }

    // Editable, so a typed unit can be saved to the lookup table 10032 in setGuiToObj.
    private JComboBox unitCombo;
    // Package-visible so ComboUpdateListener can select the category picked in the dialog.
    JComboBox categoryCombo;
    // Editable, so a rate not yet in table 10033 can be typed; its text must still parse as a
    // TmBetrag.
    private JComboBox taxRateCombo;
    private JLabel nameLabel;
    private JLabel createdTimeLabel;
    private JLabel updatedLabel;
    private JLabel updatedDateLabel;
    private JLabel updatedTimeLabel;
    private JLabel currencyLabel;
    private JLabel codeLabel;
    private JLabel priceLabel;
    private JLabel quantityLabel;
    private JLabel categoryLabel;
    private JLabel typeLabel;
    private JLabel taxRateLabel;
    private JLabel percentLabel;
    private JLabel createdLabel;
    private JLabel createdDateLabel;
    private JPanel contentPanel;
    private JRadioButton bruttoRadio;
    private JRadioButton nettoRadio;
    private JTextField nameField;
    private JTextField priceField;
    private JTextField codeField;
    private JTextField quantityField;
    // Keeps brutto and netto mutually exclusive, so exactly one is normally selected.
    private ButtonGroup buttonGroup = new ButtonGroup();
    private JButton selectButton;
    // Creates the widgets with designer placeholder texts and items; populateForm overwrites these
    // labels, defaults and combo contents.
    private void initComponents() {
        contentPanel = new JPanel();
        nameLabel = new JLabel();
        nameField = new JTextField();
        codeLabel = new JLabel();
        codeField = new JTextField();
        priceLabel = new JLabel();
        priceField = new JTextField();
        currencyLabel = new JLabel();
        typeLabel = new JLabel();
        categoryLabel = new JLabel();
        bruttoRadio = new JRadioButton();
        nettoRadio = new JRadioButton();
        categoryCombo = new JComboBox();
        selectButton = new JButton();
        quantityLabel = new JLabel();
        quantityField = new JTextField();
        unitCombo = new JComboBox();
        taxRateLabel = new JLabel();
        taxRateCombo = new JComboBox();
        percentLabel = new JLabel();
        createdLabel = new JLabel();
        createdDateLabel = new JLabel();
        createdTimeLabel = new JLabel();
        updatedLabel = new JLabel();
        updatedDateLabel = new JLabel();
        updatedTimeLabel = new JLabel();

        //---- nameLabel ----
        nameLabel.setText("Bezeichnung:");

        //---- nameField ----
        nameField.setText("jTextField1");

        //---- codeLabel ----
        codeLabel.setText("Leistungscode:");

        //---- codeField ----
        codeField.setText("jTextField3");

        //---- priceLabel ----
        priceLabel.setText("Preis:");

        //---- priceField ----
        priceField.setText("jTextField2");

        //---- currencyLabel ----
        currencyLabel.setText("EUR");

        //---- typeLabel ----
        typeLabel.setText("Typ:");

        //---- categoryLabel ----
        categoryLabel.setText("Kategorie:");

        //---- bruttoRadio ----
        buttonGroup.add(bruttoRadio);
        // Brutto is preselected here and again in populateForm.
        bruttoRadio.setSelected(true);
        bruttoRadio.setText("Brutto");

        //---- nettoRadio ----
        buttonGroup.add(nettoRadio);
        nettoRadio.setText("Netto");

        //---- categoryCombo ----
        categoryCombo.setModel(new DefaultComboBoxModel<>(new String[] {
            "Item 1",
            "Item 2",
            "Item 3",
            "Item 4"
        }));

        //---- selectButton ----
        selectButton.setText("ausw\u00e4hlen...");
        // The select button opens the category dialog, which can update categoryCombo through
        // ComboUpdateListener.
        selectButton.addActionListener(new OpenDictButtonListener(this));

        //---- quantityLabel ----
        quantityLabel.setText("Anzahl:");

        //---- quantityField ----
        quantityField.setText("jTextField4");

        //---- unitCombo ----
        unitCombo.setEditable(true);
        // Placeholder items only; populateForm fills this combo from table 10032.
        unitCombo.setModel(new DefaultComboBoxModel<>(new String[] {
            "Item 1",
            "Item 2",
            "Item 3",
            "Item 4"
        }));

        //---- taxRateLabel ----
        taxRateLabel.setText("Umsatzsteuersatz:");

        //---- taxRateCombo ----
        taxRateCombo.setEditable(true);
        // Placeholder items only; populateForm fills this combo from table 10033.
        taxRateCombo.setModel(new DefaultComboBoxModel<>(new String[] {
            "Item 1",
            "Item 2",
            "Item 3",
            "Item 4"
        }));

        //---- percentLabel ----
        percentLabel.setText("%");

        //---- createdLabel ----
        createdLabel.setText("createdt:");

        //---- createdDateLabel ----
        createdDateLabel.setText("jLabel9");

        //---- createdTimeLabel ----
        createdTimeLabel.setText("jLabel10");

        //---- updatedLabel ----
        updatedLabel.setText("updatedt:");

        //---- updatedDateLabel ----
        updatedDateLabel.setText("jLabel12");

        //---- updatedTimeLabel ----
        updatedTimeLabel.setText("jLabel13");

        // Horizontally, one trailing-aligned label column sits next to a field column. The
        // flexible gap of 0 to 182 after the radio, date and price rows absorbs extra width, so
        // those widgets keep their preferred size while the name field and combos stretch.
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup()
                .addGroup(contentPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(updatedLabel)
                        .addComponent(createdLabel)
                        .addComponent(taxRateLabel)
                        .addComponent(quantityLabel)
                        .addComponent(categoryLabel)
                        .addComponent(typeLabel)
                        .addComponent(priceLabel)
                        .addComponent(codeLabel)
                        .addComponent(nameLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup()
                        .addComponent(nameField)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                            .addComponent(categoryCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(selectButton))
                        .addGroup(contentPanelLayout.createSequentialGroup()
                            .addGroup(contentPanelLayout.createParallelGroup()
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                    .addComponent(bruttoRadio)
                                    .addGap(18, 18, 18)
                                    .addComponent(nettoRadio))
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                    .addComponent(createdDateLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(createdTimeLabel))
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                    .addComponent(updatedDateLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(updatedTimeLabel))
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(codeField, GroupLayout.Alignment.LEADING)
                                        .addComponent(priceField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(currencyLabel)))
                            .addGap(0, 182, Short.MAX_VALUE))
                        .addGroup(contentPanelLayout.createSequentialGroup()
                            .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                .addComponent(taxRateCombo, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(contentPanelLayout.createParallelGroup()
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                    .addComponent(percentLabel)
                                    .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(unitCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addContainerGap())
        );
        // Vertically, each label shares a baseline-aligned row with its widgets, and a trailing
        // container gap takes any extra height.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup()
                .addGroup(GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(nameLabel)
                        .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(codeLabel)
                        .addComponent(codeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(priceLabel)
                        .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(currencyLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(typeLabel)
                        .addComponent(bruttoRadio)
                        .addComponent(nettoRadio))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(categoryLabel)
                        .addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(selectButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(quantityLabel)
                        .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(unitCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(taxRateLabel)
                        .addComponent(taxRateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(percentLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(createdLabel)
                        .addComponent(createdDateLabel)
                        .addComponent(createdTimeLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(updatedTimeLabel)
                            .addComponent(updatedDateLabel))
                        .addComponent(updatedLabel))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content panel fills the width of this panel but keeps its preferred height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }
    
}
