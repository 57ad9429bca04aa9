/*
 * Edits one invoice record and its items in a Swing form. The constructor builds the widgets,
 * binds the item table to rows of table 10001 whose column 3 equals parentId, and wires the
 * buttons and listeners. It then sets translated texts and default values, and only after that
 * loads the given row or, for a new invoice, generates a number. Before saving, the caller runs
 * validateInput and then saveToRecord. saveToRecord writes the fields back into a row and may add
 * lookup, description and patient records. fillPatientFields, updateSums and updateButtonStates
 * refresh parts of the form after picks, item changes and selection changes.
 */
package quavalia.invoice;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import quavalia.editpanels.PatientenPanel;
import quavalia.app.settings.lists.lookups.DescriptionLookupPanel;
import quavalia.app.settings.lists.lookups.StatusLookupPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.standard.TmPanelMerkmale;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.tmUtils.TmZeit;

/**
 * A panel for an invoice. It contains fields for general data,
 * the patient's address and contact data, the totals and the invoice items
 *
 */
public final class InvoicePanel extends JPanel {
   
    /** Localized text for "allgemein" */
    public static String generalText;

    /**
     * Gives access to translations through s(), to settings, to the currency symbol and to the
     * data tables that every method here reads and writes.
     */
    Controller controller;
    
    /**
     * Receives a change listener for each input field, registered at the end of the constructor
     * with mode 0.
     */
    InterfacePanel_Edit editPanel;
    
    /**
     * The database record represented by this panel
     */
    private DataboxZeile row;
    
    /** True once the panel is set up; cleared while the patient name is set programmatically */
    boolean initialized = false;
    
    /** The ID the invoice items (column 3 of table 10001) refer to */
    int parentId;
    
    /** Created datetime string */
    private String createdTs;
    /**
     * Starts equal to createdTs in applyTranslations and is replaced by column 2 of a loaded row
     * in fillFields. It is only used to fill the update date and time labels.
     */
    private String updatedTs;

    /** The database table containing the patients */
    private int tableId = 1120;
    
    /** A filter to associate the appropriate database records */
    private PanelEinstellungListe_Filter_BenDef filter;
    
    /** Table model of the (filtered) invoice items */
    TabellenModell tableModel;

    /** Creates new form InvoicePanel */
    public InvoicePanel(Controller cntr, InterfacePanel_Edit editPan,
            DataboxZeile zeile, int parentId, String createdTs) {
        // Must run first, because every later statement in the constructor uses a component that
        // this call creates.
        initComponents();
        this.controller = cntr;
        this.editPanel = editPan;
        this.row = zeile;
        this.createdTs = createdTs;
        this.parentId = parentId;
        
        controller.s("hinzufuegen");
        controller.s("loeschen");
        controller.s("aendern");
        controller.s("einstellungen");
        
        // Restricts the item table to rows whose column 3 equals this invoice's parentId. For
        // example, parentId 42 adds the condition "42" on column 3.
        filter = new PanelEinstellungListe_Filter_BenDef(controller);
        filter.addBedingung(3, "" + parentId);
        // tableModel is kept because updateButtonStates maps selected view rows back to their
        // records through it.
        tableModel = TmTabelle.setTabMod(controller, 10001, 0, itemTable, filter);

        // Each item listener receives the panel, the table and the count label, so it can act on
        // the selection and refresh the row count.
        addUnbilledButton.addActionListener(new UnbilledSelectListener(this, itemTable, countLabel));
        addExtraButton.addActionListener(new ExtraItemListener(this, itemTable, countLabel));
        deleteButton.addActionListener(new DeleteItemActionListener(this, itemTable, countLabel));
        editButton.addActionListener(new RowEditActionListener(this, itemTable, countLabel));
        // Attaches the table settings popup for table 10001, variant 0, to the settings button.
        TmTabelle.initEinstPopup(controller, settingsButton, 10001, 0, tableModel, itemTable);

        // Runs once before any selection exists, so edit and delete start disabled. After that it
        // runs again on each selection change through SelectionChangeListener.
        updateButtonStates();

        itemTable.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
        itemTable.addMouseListener(new TableDoubleClickListener(this));
        
        // Shows the current row count in brackets, formatted by TmZahl. For example, three item
        // rows give "[3]".
        if (countLabel != null) {
            countLabel.setText("[" + TmZahl.getZahlToString(controller, itemTable.getRowCount()) + "]");
        }

        // translate
        applyTranslations();
        // Must follow applyTranslations. applyTranslations resets every input to its default, so
        // loading the row first would have its values overwritten.
        fillFields(row);
        
        // These listeners are registered only after fillFields. The defaults and loaded values
        // above are therefore written before any of these listeners exists.
        TmListeners.initListener(this.editPanel, descriptionCombo, 0);
        TmListeners.initListener(this.editPanel, statusCombo, 0);
        TmListeners.initListener(this.editPanel, invoiceDateField, 0);
        TmListeners.initListener(this.editPanel, numberField, 0);
        TmListeners.initListener(this.editPanel, customerNrField, 0);
        TmListeners.initListener(this.editPanel, lastNameField, 0);
        TmListeners.initListener(this.editPanel, firstNameField, 0);  
        TmListeners.initListener(this.editPanel, streetField, 0);
        TmListeners.initListener(this.editPanel, zipField, 0);
        TmListeners.initListener(this.editPanel, cityField, 0);
        TmListeners.initListener(this.editPanel, countryCombo, 0);
        TmListeners.initListener(this.editPanel, salutationCombo, 0);
        TmListeners.initListener(this.editPanel, customerNameField, 0);
        TmListeners.initListener(this.editPanel, emailField, 0);
        TmListeners.initListener(this.editPanel, phoneField, 0);
        TmListeners.initListener(this.editPanel, nettoField, 0);
        TmListeners.initListener(this.editPanel, bruttoField, 0);
        // The last name and customer number fields get a second listener with mode 1, each holding
        // this panel. These are in addition to the edit-panel listeners registered above.
        TmListeners.initListener(new PatientNameListener(this),
                lastNameField, 1);
        TmListeners.initListener(new PatientNumberListener(this),
                customerNrField, 1);

        // Set as the last step, once all fields hold their start values. fillPatientFields later
        // clears it only while it writes lastNameField.
        this.initialized = true;
    }
    
    /**
     * Despite its name, this method does more than set texts. It also resets every input to a
     * default. The description combo is preselected from table 10005, the other combos are filled
     * from their lookup tables, the invoice date is set to today and all text fields are emptied.
     */
    private void applyTranslations() {
        // generalText is static, so it is shared by all instances, and the panel built last sets
        // it.
        this.generalText = controller.s("allgemein");
        ((javax.swing.border.TitledBorder) generalPanel.getBorder()).setTitle(controller.s("stammdaten"));
        descriptionPickButton.setText(controller.s("auswaehlen..."));
        customerNrPickButton.setText(controller.s("auswaehlen..."));
        statusPickButton.setText(controller.s("auswaehlen..."));
        descriptionLabel.setText(controller.s("bezeichnung") + ":");
        numberLabel.setText(controller.s("nummer") + ":");
        statusLabel.setText(controller.s("status") + ":");
        invoiceDateLabel.setText(controller.s("rechnungsdatum") + ":");
        createdLabel.setText(controller.s("createdt") + ":");
        updatedLabel.setText(controller.s("updatedt") + ":");
        ((javax.swing.border.TitledBorder) patientPanel.getBorder()).setTitle(controller.s("patient"));
        customerNrLabel.setText(controller.s("nummer") + ":");
        patientLabel.setText(controller.s("patient") + ":");
        streetLabel.setText(controller.s("strasse,_hausnummer") + ":");
        zipLabel.setText(controller.s("postleitzahl") + ":");
        cityLabel.setText(controller.s("ort") + ":");
        countryLabel.setText(controller.s("land") + ":");
        salutationLabel.setText(controller.s("anrede") + ":");
        emailLabel.setText(controller.s("e-mail") + ":");
        phoneLabel.setText(controller.s("telefon") + ":");
        ((javax.swing.border.TitledBorder) sumPanel.getBorder()).setTitle(controller.s("summe"));
        nettoLabel.setText(controller.s("netto") + ":");
        bruttoLabel.setText(controller.s("brutto") + ":");
        // Both sum rows show the controller's currency symbol next to the amount.
        currencyLabel1.setText(controller.getWaehrungszeichen());
        currencyLabel2.setText(controller.getWaehrungszeichen());
        ((javax.swing.border.TitledBorder) itemsPanel.getBorder()).setTitle(controller.s("rechnungspositionen"));
        addUnbilledButton.setText(controller.s("nicht_abgerechnete_leistungen"));
        addExtraButton.setText(controller.s("zusatzleistung"));
        
        // use default background for read-only numeric fields
        nettoField.setBackground(getBackground());
        bruttoField.setBackground(getBackground());
        
        // A new record has no update time yet, so the update labels show the creation time.
        // fillFields replaces updatedTs when the loaded row has a column 2 value.
        updatedTs = createdTs;
        createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTs));
        createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTs));
        updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTs));
        updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedTs));

        // Fills the description combo from column 6 of table 10005. The loop then selects the
        // first row whose column 4 is "J". If no row is "J", the combo keeps the selection the
        // fill left.
        Databox_Combobox.fillComboAusDatabox(controller, descriptionCombo, 10005, 0, 6);
        for (DataboxZeile item : controller.getData().getTabelle(10005, 0).getZeilen()) {
            if (item.get(4).equals("J")) {
                TmUtils.setComboItem(item.get(6), descriptionCombo);
                break;
            }
        }
        // Status choices come from column 2 of table 10006. saveToRecord writes the chosen value
        // back to the same table and column.
        Databox_Combobox.fillComboAusDatabox(controller, statusCombo, 10006, 0, 2);
        // A new invoice is dated today in GUI format. fillFields overwrites this with the stored
        // date when a row is loaded.
        invoiceDateField.setText(TmDatum.getCurDatum(controller));
        numberField.setText("");
        customerNrField.setText("");
        lastNameField.setText("");
        firstNameField.setText("");
        streetField.setText("");
        zipField.setText("");
        cityField.setText("");
        // Country and salutation lists come from column 2 of tables 10014 and 10015. saveToRecord
        // later stores typed-in values in the same place.
        Databox_Combobox.fillComboAusDatabox(controller, countryCombo, 10014, 0, 2);
        Databox_Combobox.fillComboAusDatabox(controller, salutationCombo, 10015, 0, 2);
        customerNameField.setText("");
        emailField.setText("");
        phoneField.setText("");
        // The totals stay blank until fillFields loads columns 44 and 45 or updateSums recomputes
        // them from the items.
        nettoField.setText("");
        bruttoField.setText("");
    }

    /**
     * Fill the controls with data from the given DataboxZeile
     */
    private void fillFields(DataboxZeile zeile) {
        // Merkmale
        TmPanelMerkmale merkmale = new TmPanelMerkmale(controller, parentId,
                10002, 0, 10003, 0, 10004, 0);
        // Characteristics for parentId, using tables 10002 to 10004, are set up for both new and
        // existing invoices, because this runs before the null check.
        merkmale.integrateIn(merkmalePanel);
        
        // New record, generate starting potential invoice number
        if (zeile == null) {
            // For a new record, the next number is the stored counter plus one, raised until no
            // other invoice uses it. A null prefix becomes "". For example, prefix "R" and counter
            // 41 give "R42". If "R42" is taken, "R43" is tried.
            String praefix = controller.getEinstellung("num.praefix.10000");
            if (praefix == null) {
                praefix = "";
            }
            int num = controller.getEinstellungInt("num.nummer.10000");
            num++;
            // numberExists skips a row whose column 0 equals createdTs, so the constructor's
            // createdTs must already be set here.
            while (numberExists(praefix + num)) {
                num++;
            }
            // The counter setting is written back here, before any save. A number shown in a new
            // form is consumed even if the invoice is never stored.
            controller.setEinstellung("num.nummer.10000", "" + num);
            numberField.setText(praefix + num);
            // A new record stops here, so the loading below runs only for an existing row.
            return;
        }
        
        if (zeile == null) {
            return;
        }

        // An empty column 0 or 2 keeps the timestamp that is already held. An existing row
        // therefore never blanks the labels.
        if (!zeile.get(0).isEmpty()) {
            createdTs = zeile.get(0);
        }
        if (!zeile.get(2).isEmpty()) {
            updatedTs = zeile.get(2);
        }
        createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTs));
        createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createdTs));
        updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTs));
        updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updatedTs));

        // The row layout used here is mirrored by saveToRecord. Column 4 holds the description, 27
        // the status, 6 the date in DB form, 8 the number, 28 to 38 the patient data, and 44 and
        // 45 the net and gross amounts.
        TmUtils.setComboItem(zeile.get(4), descriptionCombo);
        TmUtils.setComboItem(zeile.get(27), statusCombo);
        // The stored date is converted from DB form to GUI form. saveToRecord does the reverse
        // with guiToDb.
        invoiceDateField.setText(TmDatum.dbToGui(controller, zeile.get(6)));
        numberField.setText(zeile.get(8));
        customerNrField.setText(zeile.get(28));
        lastNameField.setText(zeile.get(29));
        firstNameField.setText(zeile.get(30));
        streetField.setText(zeile.get(31));
        zipField.setText(zeile.get(32));
        cityField.setText(zeile.get(33));
        TmUtils.setComboItem(zeile.get(34), countryCombo);
        TmUtils.setComboItem(zeile.get(35), salutationCombo);
        customerNameField.setText(zeile.get(36));
        emailField.setText(zeile.get(37));
        phoneField.setText(zeile.get(38));
        // Amounts are stored in DB form and shown in GUI form through TmBetrag. saveToRecord
        // converts them back.
        nettoField.setText(TmBetrag.dbToGui(controller, zeile.get(44)));
        bruttoField.setText(TmBetrag.dbToGui(controller, zeile.get(45)));
    }

    /** Returns true if another record in table 10000 already uses the given number */
    private boolean numberExists(String number) {
        // Scans every invoice row in table 10000 for the number in column 8. A match counts only
        // when its column 0 timestamp differs from createdTs. For example, this invoice's own row
        // with the same number and the same createdTs returns false, so re-saving an unchanged
        // number passes.
        for (DataboxZeile zeile : controller.getData().getTabelle(10000, 0).getZeilen()) {
            if (zeile.get(8).equals(number)) {
                if (!zeile.get(0).equals(createdTs)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Copy the values of this panel into the given row, store new lookup
     * values and create the patient if it does not exist yet
     */
    public final void saveToRecord(DataboxZeile row) {
        // Values typed into the country, salutation and status combos are stored in their lookup
        // tables before the row is written.
        Databox_Combobox.saveComboToDataboxLookup(controller, countryCombo, 10014, 0, 2);
        Databox_Combobox.saveComboToDataboxLookup(controller, salutationCombo, 10015, 0, 2);
        Databox_Combobox.saveComboToDataboxLookup(controller, statusCombo, 10006, 0, 2);
        
        // Column 0 always takes createdTs. Column 2 takes createdTs when it is still empty, as on
        // a first save, and the current timestamp on later saves.
        row.set(0, createdTs);
        if (row.get(2).isEmpty()) {
            row.set(2, createdTs);
        } else {
            row.set(2, TmTimestamp.getCurTimeStamp());
        }
        row.set(4, TmUtils.getComboValue(descriptionCombo));
        row.set(27, TmUtils.getComboValue(statusCombo));
        // guiToDb returns null for text it cannot parse, and that case is stored as an empty date.
        // validateInput reports non-empty invalid dates before this runs.
        String dateDb = TmDatum.guiToDb(controller, invoiceDateField.getText());
        if (dateDb == null) {
            row.set(6, "");
        } else {
            row.set(6, dateDb);
        }
        // Text fields are copied as they stand, with no trimming, into the same columns fillFields
        // reads them from.
        row.set(8, numberField.getText());
        row.set(28, customerNrField.getText());
        row.set(29, lastNameField.getText());
        row.set(30, firstNameField.getText());
        row.set(31, streetField.getText());
        row.set(32, zipField.getText());
        row.set(33, cityField.getText());
        row.set(34, TmUtils.getComboValue(countryCombo));
        row.set(35, TmUtils.getComboValue(salutationCombo));
        row.set(36, customerNameField.getText());
        row.set(37, emailField.getText());
        row.set(38, phoneField.getText());
        // The _OhneException parse avoids throwing on bad text. Its result is converted to DB form
        // for columns 44 and 45.
        row.set(44, TmBetrag.parseGuiToTmbetrag_OhneException(controller, nettoField.getText()).getTmbetragToDb());
        row.set(45, TmBetrag.parseGuiToTmbetrag_OhneException(controller, bruttoField.getText()).getTmbetragToDb());
        
        // Add a new description from the combo to table 10005 as the default entry
        String description = TmUtils.getComboValue(descriptionCombo);
        // A blank description adds nothing. Otherwise the description is matched exactly against
        // column 6 of table 10005, and the loop stops at the first hit.
        if (!description.trim().isEmpty()) {
            boolean exists = false;
            for (DataboxZeile zeile : controller.getData().getTabelle(10005, 0)
                    .getZeilen()) {
                if (zeile.get(6).equals(description)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                // A new description row gets timestamps in columns 0 and 2 and the "J" flag in
                // column 4. It is then the entry applyTranslations preselects next time.
                DataboxZeile newDescription = controller.newDto();
                newDescription.set(0, TmTimestamp.getCurTimeStamp());
                newDescription.set(2, TmTimestamp.getCurTimeStamp());
                newDescription.set(4, "J");
                newDescription.set(6, description);
                controller.getData().add(10005, newDescription);
                // The former default entry is no longer the default
                DataboxZeile oldDefault = null;
                // After the add, this finds the first other row still flagged "J", comparing ids
                // so the new row is excluded. Only that one row is changed to "N" and written back
                // with updateTabelle.
                for (DataboxZeile zeile : controller.getData().getTabelle(10005, 0)
                        .getZeilen()) {
                    if (zeile.get(4).equals("J") && zeile.getId() != newDescription.getId()) {
                        oldDefault = zeile;
                        break;
                    }
                }
                if (oldDefault != null) {
                    oldDefault.set(4, "N");
                    controller.getData().updateTabelle(10005, oldDefault);
                }
            }
        }
        
        /* Create a patient record if this invoice's customer number
        does not exist in the database already */
        String custNr = customerNrField.getText();
        // Looks for a patient in table tableId whose column 4 equals the customer number. A match
        // ends the method, so no patient rows are created. An empty number matches a patient whose
        // column 4 is also empty.
        for (DataboxZeile zeile : controller.getData().getTabelle(
                tableId, 0).getZeilen()) {
            if (zeile.get(4).equals(custNr)) {
                return;
            }
        }
        // Create new patient
        DataboxZeile zeile = controller.newDto();
        zeile.set(0, TmTimestamp.getCurTimeStamp());
        zeile.set(2, TmTimestamp.getCurTimeStamp());
        zeile.set(4, custNr);
        zeile.set(5, TmUtils.getComboValue(salutationCombo));
        zeile.set(6, customerNameField.getText());
        zeile.set(7, "");
        zeile.set(8, "");
        zeile.set(9, "");
        zeile.set(10, "");
        zeile.set(11, "");
        zeile.set(12, "");
        zeile.set(13, "");
        zeile.set(14, "");
        // The child rows below read zeile.getId() after this add and store it in their column 0.
        // fillPatientFields uses that column to find them.
        controller.getData().add(tableId, zeile);

        // Create new address for the new patient
        DataboxZeile address = controller.newDto();
        address.set(0, zeile.getId() + "");
        address.set(1, TmTimestamp.getCurTimeStamp());
        address.set(2, TmTimestamp.getCurTimeStamp());
        address.set(3, controller.s("privatadresse"));
        address.set(4, lastNameField.getText());
        address.set(5, firstNameField.getText());
        address.set(6, streetField.getText());
        address.set(7, "");
        address.set(8, zipField.getText());
        address.set(9, cityField.getText());
        address.set(10, "");
        address.set(11, TmUtils.getComboValue(countryCombo));
        address.set(12, "J");
        controller.getData().add(1124, address);
        
        // Create new email address for the new patient
        DataboxZeile email = controller.newDto();
        email.set(0, zeile.getId() + "");
        email.set(1, TmTimestamp.getCurTimeStamp());
        email.set(2, TmTimestamp.getCurTimeStamp());
        email.set(3, controller.s("e-mail"));
        email.set(4, emailField.getText());
        email.set(5, "");
        email.set(6, "J");
        controller.getData().add(1127, email);        

        // Create new telephone number for the new patient
        DataboxZeile phone = controller.newDto();
        phone.set(0, zeile.getId() + "");
        phone.set(1, TmTimestamp.getCurTimeStamp());
        phone.set(2, TmTimestamp.getCurTimeStamp());
        phone.set(3, controller.s("telefon"));
        phone.set(4, phoneField.getText());
        phone.set(5, "");
        phone.set(6, "N");
        controller.getData().add(1127, phone);
    }
    
    /** Returns true only if the number is unique and the invoice date is valid */
    public final boolean validateInput() {
        // Invalid fields are collected here and shown together at the end. A duplicate number is
        // handled differently: it shows its own dialog at once and returns false before the date
        // check runs.
        FehlerMeldungController fehler = new FehlerMeldungController(controller);
        
        // Number must be unique
        if (numberExists(numberField.getText())) {
            // The dialog has no parent component, so it is not tied to this panel's window.
            JOptionPane.showMessageDialog(null, controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."),
                    controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if (TmUtils.getComboValue(descriptionCombo).isEmpty()) {
        }
        
        // Invoice date must be valid
        if (!invoiceDateField.getText().isEmpty()
                && TmDatum.guiToDb(controller, invoiceDateField.getText()) == null) {
            // An empty date passes. Only non-empty text that guiToDb cannot parse is reported, as
            // an invalid "datum" field.
            fehler.addFehlerInkorrektesFeld(controller.s("datum"));
        }
        
        if (numberField.getText().trim().isEmpty()) {
        }
        if (customerNrField.getText().trim().isEmpty()) {
        }
        if (lastNameField.getText().trim().isEmpty()) {
        }
        if (firstNameField.getText().trim().isEmpty()) {
        }
        if (streetField.getText().trim().isEmpty()) {
        }
        if (zipField.getText().trim().isEmpty()) {
        }
        if (cityField.getText().trim().isEmpty()) {
        }
        if (TmUtils.getComboValue(countryCombo).isEmpty()) {
        }
        if (TmUtils.getComboValue(salutationCombo).isEmpty()) {
        }
        if (customerNameField.getText().trim().isEmpty()) {
        }
        if (emailField.getText().trim().isEmpty()) {
        }
        if (phoneField.getText().trim().isEmpty()) {
        }
        if (nettoField.getText().trim().isEmpty()) {
        }
        if (bruttoField.getText().trim().isEmpty()) {
        }
        
        // Returns true only when no error was added. Otherwise all collected messages are shown in
        // one call.
        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung();
            return false;
        } else {
            return true;
        }
    }

    /** Returns true if a record with a different ID already has the given
      string in column index 4 */
    public final boolean existsWithOtherId(String praefixSuffix, String id) {
        // Scans table tableId for a row whose column 4 equals the given text and whose column 0
        // differs from id. For example, text "P7" with id "5" returns true only if some row has
        // "P7" in column 4 and a column 0 value other than "5".
        for (DataboxZeile zeile : controller.getData().getTabelle(
                tableId, 0).getZeilen()) {
            if (zeile.get(4).equals(praefixSuffix)) {
                if (!zeile.get(0).equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns the number as currently typed, which may differ from the saved row until
     * saveToRecord runs.
     */
    public final String getNumber() {
        return numberField.getText();
    }

    /**
     * Both buttons are disabled first, then enabled only as earned. Edit needs exactly one
     * selected row whose column 15 is not "J". Delete needs at least one selected row and no
     * selected row with "J". For example, selecting two rows with "N" and "J" leaves both
     * disabled.
     */
    final void updateButtonStates() {
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);
        
        int[] selRow = itemTable.getSelectedRows();
        if (selRow.length == 1) {
            // Selected indices come from the table view and are mapped to records by the table
            // model, which maps them back to rows of table 10001.
            DataboxZeile rowObject = tableModel.getObjNachIndex(selRow[0]);
            if (! rowObject.get(15).equals("J")) {
                editButton.setEnabled(true);
            }
        }
        
        if (selRow.length > 0) {
            boolean deleteEnabled = true;
            for (int i = 0; i < selRow.length; i++) {
                int rowIndex = selRow[i];
                DataboxZeile rowObject = tableModel.getObjNachIndex(rowIndex);
                if (rowObject.get(15).equals("J")) {
                    deleteEnabled = false;
                    break;
                }
            }
            if (deleteEnabled) {
                deleteButton.setEnabled(true);
            }
        }
    }

    /**
     * Builds an item row for table 10001 from a source record without adding it. Column 3 takes
     * parentId, which ties the item to this invoice's filter, and column 4 takes the source row's
     * id. Other columns are copied across, so item column 11, which updateSums sums as net, comes
     * from source column 16, and item column 14, summed as gross, comes from source column 15.
     */
    public static DataboxZeile createItemRow(Controller cntr,
            DataboxZeile sourceRow, int parentId) {
        DataboxZeile item = cntr.newDto();
        item.set(0, TmTimestamp.getCurTimeStamp());
        item.set(2, TmTimestamp.getCurTimeStamp());        
        item.set(3, parentId + "");
        item.set(4, sourceRow.getId() + "");
        item.set(5, sourceRow.get(5));
        item.set(6, sourceRow.get(17));
        // Column 7 always starts as "0" for a new item.
        item.set(7, "0");
        item.set(8, sourceRow.get(12));
        item.set(9, sourceRow.get(11));
        item.set(10, sourceRow.get(18));
        item.set(11, sourceRow.get(16));
        item.set(12, sourceRow.get(13));
        item.set(13, sourceRow.get(14));
        item.set(14, sourceRow.get(15));
        return item;
    }

    /**
     * Fill the patient fields from the given patient record, its preferred
     * address and its e-mail and phone entries
     */
    void fillPatientFields(DataboxZeile patient) {
        // A null patient leaves every field unchanged.
        if (patient != null) {
            // The customer number is written only when it differs, so an equal value leaves the
            // field untouched.
            if (!customerNrField.getText().equals(patient.get(4))) {
                customerNrField.setText(patient.get(4));
            }
            DataboxZeile address = null;
            // Keeps every address in table 1124 whose column 0 parses to the patient id, with -1
            // as the parse fallback so unparsable values never match. The loop stops at the first
            // row with "J" in column 12. Without one, the last matching row wins.
            for (DataboxZeile zeile : controller.getData().getTabelle(1124, 0)
                    .getZeilen()) {
                if (TmUtils.pars(zeile.get(0), -1) != patient.getId()) {
                    continue;
                }
                address = zeile;
                if (zeile.get(12).equals("J")) {
                    break;
                }
            }
            if (address != null) {
                // initialized is false only while lastNameField is written, and it is set back
                // before the remaining fields.
                initialized = false;
                lastNameField.setText(address.get(4));
                initialized = true;
                firstNameField.setText(address.get(5));
                // Street and house number are joined from columns 6 and 7 with a single space.
                streetField.setText(address.get(6) + " " + address.get(7));
                zipField.setText(address.get(8));
                cityField.setText(address.get(9));
                TmUtils.setComboItem(address.get(11), countryCombo);
            } else {
                // Without any address, the last name comes from patient column 6, and the other
                // address fields and the country are cleared.
                initialized = false;
                lastNameField.setText(patient.get(6));
                initialized = true;
                firstNameField.setText("");
                streetField.setText("");
                zipField.setText("");
                cityField.setText("");
                TmUtils.setComboItem("", countryCombo);
            }
            // Salutation and customer name always come from the patient row, in columns 5 and 6,
            // whether or not an address was found.
            TmUtils.setComboItem(patient.get(5), salutationCombo);
            customerNameField.setText(patient.get(6));

            DataboxZeile email = null;
            // E-mail rows in table 1127 must belong to the patient and carry the translated
            // "e-mail" text in column 3. A row with "J" in column 6 ends the search. Otherwise the
            // last match is used, and no match clears the field.
            for (DataboxZeile zeile : controller.getData().getTabelle(1127, 0)
                    .getZeilen()) {
                if (TmUtils.pars(zeile.get(0), -1) != patient.getId()
                        || !zeile.get(3).equals(controller.s("e-mail"))) {
                    continue;
                }
                email = zeile;
                if (zeile.get(6).equals("J")) {
                    break;
                }
            }
            if (email != null) {
                emailField.setText(email.get(4));
            } else {
                emailField.setText("");
            }

            DataboxZeile phone = null;
            // Works like the e-mail search but with the translated "telefon" text. The early
            // return after a hit skips the clearing below.
            for (DataboxZeile zeile : controller.getData().getTabelle(1127, 0)
                    .getZeilen()) {
                if (TmUtils.pars(zeile.get(0), -1) != patient.getId()
                        || !zeile.get(3).equals(controller.s("telefon"))) {
                    continue;
                }
                phone = zeile;
                if (zeile.get(6).equals("J")) {
                    break;
                }
            }
            if (phone != null) {
                phoneField.setText(phone.get(4));
                return;
            }
            phoneField.setText("");
        }
    }

    void descriptionPickButtonActionPerformed(ActionEvent evt) {
        // Opens the description lookup table in a dialog with the detail part hidden, table
        // variant 1 and a size of 550 by 600. DescriptionPickCallback receives this panel so it
        // can act on the choice.
        DescriptionLookupPanel lookupPanel = new DescriptionLookupPanel(controller);
        PanelEinstellungListeConfig config = lookupPanel.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, lookupPanel, null), new DescriptionPickCallback(this));
        dialog.setVisible(true);
    }

    void statusPickButtonActionPerformed(ActionEvent evt) {
        // Same set-up as the description picker, but the table variant is left unchanged.
        // StatusPickCallback receives the panel.
        StatusLookupPanel lookupPanel = new StatusLookupPanel(controller);
        PanelEinstellungListeConfig config = lookupPanel.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, lookupPanel, null), new StatusPickCallback(this));
        dialog.setVisible(true);
    }

    void customerNrPickButtonActionPerformed(ActionEvent evt) {
        // Opens the patient list wider, at 750 by 600, with the second filter and the print,
        // export and PDF buttons hidden. CustomerPickCallback receives the panel.
        PatientenPanel listPanel = new PatientenPanel(controller);
        PanelEinstellungListeConfig config = listPanel.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setFilter2Hide(true);
        config.setButtonPrintHide(true);
        config.setButtonExportHide(true);
        config.setButtonPDFHide(true);
        config.setDialogSize(new Dimension(750, 600));
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, listPanel, null), new CustomerPickCallback(this));
        dialog.setVisible(true);
    }

    /** Sums up netto and brutto of the items belonging to this invoice */
    void updateSums() {
        // Reads table 10001 directly rather than the filtered table model. It sums net from column
        // 11 and gross from column 14 of each row whose column 3 equals parentId. For example,
        // items with net 10.00 and 5.50 show 15.50.
        TmBetrag netto = new TmBetrag();
        TmBetrag brutto = new TmBetrag();
        for (DataboxZeile zeile : controller.getData().getTabelle(10001, 0)
                .getZeilen()) {
            if (zeile.get(3).equals("" + parentId)) {
                // If any amount fails to convert, an error is shown and the method returns,
                // leaving both total fields as they were.
                try {
                    netto = netto.plus(TmBetrag.getDbToTmbetrag(zeile.get(11)));
                    brutto = brutto.plus(TmBetrag.getDbToTmbetrag(zeile.get(14)));
                } catch (Exception ex) {
                    controller.showFehler();
                    return;
                }
            }
        }
        nettoField.setText(netto.getTmbetragToGui(controller));
        bruttoField.setText(brutto.getTmbetragToGui(controller));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any is configured, because the layouts below refer to
        // many of them at once.
        generalPanel = new javax.swing.JPanel();
        descriptionLabel = new javax.swing.JLabel();
        numberLabel = new javax.swing.JLabel();
        numberField = new javax.swing.JTextField();
        descriptionCombo = new javax.swing.JComboBox<>();
        descriptionPickButton = new javax.swing.JButton();
        invoiceDateLabel = new javax.swing.JLabel();
        invoiceDateField = new javax.swing.JTextField();
        createdDateLabel = new javax.swing.JLabel();
        createdTimeLabel = new javax.swing.JLabel();
        updatedDateLabel = new javax.swing.JLabel();
        updatedTimeLabel = new javax.swing.JLabel();
        createdLabel = new javax.swing.JLabel();
        updatedLabel = new javax.swing.JLabel();
        statusCombo = new javax.swing.JComboBox<>();
        statusLabel = new javax.swing.JLabel();
        statusPickButton = new javax.swing.JButton();
        merkmalePanel = new javax.swing.JPanel();
        patientPanel = new javax.swing.JPanel();
        customerNrLabel = new javax.swing.JLabel();
        customerNrField = new javax.swing.JTextField();
        customerNrPickButton = new javax.swing.JButton();
        patientLabel = new javax.swing.JLabel();
        lastNameField = new javax.swing.JTextField();
        firstNameField = new javax.swing.JTextField();
        streetField = new javax.swing.JTextField();
        streetLabel = new javax.swing.JLabel();
        zipField = new javax.swing.JTextField();
        cityField = new javax.swing.JTextField();
        countryCombo = new javax.swing.JComboBox<>();
        zipLabel = new javax.swing.JLabel();
        countryLabel = new javax.swing.JLabel();
        salutationCombo = new javax.swing.JComboBox<>();
        salutationLabel = new javax.swing.JLabel();
        customerNameField = new javax.swing.JTextField();
        emailField = new javax.swing.JTextField();
        phoneField = new javax.swing.JTextField();
        emailLabel = new javax.swing.JLabel();
        phoneLabel = new javax.swing.JLabel();
        cityLabel = new javax.swing.JLabel();
        sumPanel = new javax.swing.JPanel();
        nettoLabel = new javax.swing.JLabel();
        bruttoLabel = new javax.swing.JLabel();
        nettoField = new javax.swing.JTextField();
        bruttoField = new javax.swing.JTextField();
        currencyLabel1 = new javax.swing.JLabel();
        currencyLabel2 = new javax.swing.JLabel();
        itemsPanel = new javax.swing.JPanel();
        itemsScrollPane = new javax.swing.JScrollPane();
        itemTable = new javax.swing.JTable();
        addUnbilledButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        countLabel = new javax.swing.JLabel();
        settingsButton = new javax.swing.JButton();
        addExtraButton = new javax.swing.JButton();

        // This title and the other titled-border texts are replaced in applyTranslations, which
        // casts each border to TitledBorder. The borders must therefore stay titled.
        generalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Allgemeine Information"));

        descriptionLabel.setText("Bezeichnung:");

        numberLabel.setText("Nummer:");

        // Placeholder texts like this one are overwritten by applyTranslations and fillFields
        // before the panel is shown.
        numberField.setText("jTextField3"); // NOI18N

        // The description combo is editable, so a typed description can reach saveToRecord, which
        // adds it to table 10005 if it is new.
        descriptionCombo.setEditable(true);
        // These placeholder items are replaced when applyTranslations fills the combo from table
        // 10005.
        descriptionCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        descriptionPickButton.setText("auswählen...");
        // The listener is given this panel and attached to the description picker button.
        descriptionPickButton.addActionListener(new DescriptionPickButtonListener(InvoicePanel.this));

        invoiceDateLabel.setText("Rechnungsdatum:");

        invoiceDateField.setText("jTextField1"); // NOI18N

        createdDateLabel.setText("jLabel8"); // NOI18N

        createdTimeLabel.setText("jLabel9"); // NOI18N

        updatedDateLabel.setText("jLabel10"); // NOI18N

        updatedTimeLabel.setText("jLabel11"); // NOI18N

        createdLabel.setText("Createdt:"); // NOI18N

        updatedLabel.setText("Last Update:"); // NOI18N

        // The status combo is not made editable, so a user can only choose from the list filled
        // from table 10006.
        statusCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        statusLabel.setText("Status:"); // NOI18N

        statusPickButton.setText("auswählen...");
        // The status picker button gets its own listener, which holds this panel.
        statusPickButton.addActionListener(new StatusPickButtonListener(InvoicePanel.this));

        javax.swing.GroupLayout generalPanelLayout = new javax.swing.GroupLayout(generalPanel);
        generalPanel.setLayout(generalPanelLayout);
        // The labels form a right-aligned column and the inputs a left-aligned one. The
        // description and status combos stretch, while the date and number fields keep fixed
        // widths of 92 and 133.
        generalPanelLayout.setHorizontalGroup(
            generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(generalPanelLayout.createSequentialGroup()
                    .addGap(13, 13, 13)
                    .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(invoiceDateLabel)
                        .addComponent(numberLabel)
                        .addComponent(descriptionLabel)
                        .addComponent(createdLabel)
                        .addComponent(updatedLabel)
                        .addComponent(statusLabel))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(generalPanelLayout.createSequentialGroup()
                            .addComponent(descriptionCombo, 0, 286, Short.MAX_VALUE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(descriptionPickButton))
                        .addGroup(generalPanelLayout.createSequentialGroup()
                            .addComponent(statusCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(statusPickButton))
                        .addGroup(generalPanelLayout.createSequentialGroup()
                            .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(generalPanelLayout.createSequentialGroup()
                                    .addComponent(updatedDateLabel)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(updatedTimeLabel))
                                .addComponent(invoiceDateField, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGroup(generalPanelLayout.createSequentialGroup()
                                    .addComponent(createdDateLabel)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(createdTimeLabel))
                                .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGap(0, 0, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        // Rows run top to bottom as description, number, status, invoice date, created and
        // updated, each aligned on the text baseline.
        generalPanelLayout.setVerticalGroup(
            generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, generalPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(descriptionLabel)
                        .addComponent(descriptionCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(descriptionPickButton))
                    .addGap(8, 8, 8)
                    .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(numberLabel)
                        .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(statusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(statusLabel)
                        .addComponent(statusPickButton))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(invoiceDateLabel)
                        .addComponent(invoiceDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(createdDateLabel)
                        .addComponent(createdTimeLabel)
                        .addComponent(createdLabel))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(updatedDateLabel)
                        .addComponent(updatedTimeLabel)
                        .addComponent(updatedLabel))
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // BorderLayout is used here because fillFields hands this panel to
        // TmPanelMerkmale.integrateIn.
        merkmalePanel.setLayout(new java.awt.BorderLayout());

        patientPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Patient"));

        // Font style 1 is bold in java.awt.Font, so the customer number label and the salutation
        // label stand out from the others.
        customerNrLabel.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        customerNrLabel.setText("Kundennummer:");

        customerNrField.setText("jTextField6"); // NOI18N

        customerNrPickButton.setText("auswählen...");
        // The customer number picker listener holds this panel, like the other picker listeners.
        customerNrPickButton.addActionListener(new CustomerNrPickButtonListener(InvoicePanel.this));

        patientLabel.setText("Patient:");

        lastNameField.setText("jTextField7"); // NOI18N

        firstNameField.setText("jTextField8"); // NOI18N

        streetField.setText("jTextField9"); // NOI18N

        streetLabel.setText("Straße, Hausnummer:");

        zipField.setText("jTextField10"); // NOI18N

        cityField.setText("jTextField11"); // NOI18N

        // The country combo is editable. saveToRecord stores any new value in column 2 of table
        // 10014.
        countryCombo.setEditable(true);
        countryCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        zipLabel.setText("Postleitzahl:");

        countryLabel.setText("Land:");

        // The salutation combo is editable. saveToRecord stores any new value in column 2 of table
        // 10015.
        salutationCombo.setEditable(true);
        salutationCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        salutationLabel.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        salutationLabel.setText("Anrede:");

        customerNameField.setText("jTextField12"); // NOI18N

        emailField.setText("jTextField13"); // NOI18N

        phoneField.setText("jTextField14"); // NOI18N

        emailLabel.setText("E-Mail:");

        phoneLabel.setText("Telefon:");

        cityLabel.setText("Ort:");

        javax.swing.GroupLayout patientPanelLayout = new javax.swing.GroupLayout(patientPanel);
        patientPanel.setLayout(patientPanelLayout);
        // The zip field is fixed at 85 with the city field after it, and the customer number field
        // is fixed at 88 beside its picker. The other patient inputs share the full width.
        patientPanelLayout.setHorizontalGroup(
            patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(patientPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(patientLabel)
                        .addComponent(customerNrLabel)
                        .addComponent(streetLabel)
                        .addComponent(zipLabel)
                        .addComponent(countryLabel)
                        .addComponent(salutationLabel)
                        .addComponent(emailLabel)
                        .addComponent(phoneLabel))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(lastNameField)
                        .addComponent(firstNameField)
                        .addComponent(streetField)
                        .addComponent(countryCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(patientPanelLayout.createSequentialGroup()
                            .addComponent(salutationCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(customerNameField, javax.swing.GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE))
                        .addComponent(emailField)
                        .addComponent(phoneField)
                        .addGroup(patientPanelLayout.createSequentialGroup()
                            .addComponent(customerNrField, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(customerNrPickButton)
                            .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(patientPanelLayout.createSequentialGroup()
                            .addComponent(zipField, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cityLabel)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cityField)))
                    .addContainerGap())
        );
        // The customer number row and the salutation row are each set apart by a gap of 18 from
        // the rows around them.
        patientPanelLayout.setVerticalGroup(
            patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(patientPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(customerNrLabel)
                        .addComponent(customerNrField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(customerNrPickButton))
                    .addGap(18, 18, 18)
                    .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(patientLabel)
                        .addComponent(lastNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(firstNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(streetField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(streetLabel))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(zipField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(cityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(zipLabel)
                        .addComponent(cityLabel))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(countryCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(countryLabel))
                    .addGap(18, 18, 18)
                    .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(salutationCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(customerNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(salutationLabel))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(emailField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(emailLabel))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(phoneField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(phoneLabel))
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        sumPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Summe"));

        nettoLabel.setText("Netto:");

        bruttoLabel.setText("Brutto:");

        // The net total is read-only. Its text comes only from fillFields and updateSums.
        nettoField.setEditable(false);
        // Amounts are right-aligned so their digits line up.
        nettoField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        nettoField.setText("jTextField2");

        // The gross total is read-only in the same way as the net total.
        bruttoField.setEditable(false);
        bruttoField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        bruttoField.setText("jTextField4");

        // Placeholder text, replaced with the currency symbol in applyTranslations.
        currencyLabel1.setText("jLabel7"); // NOI18N

        currencyLabel2.setText("jLabel12"); // NOI18N

        javax.swing.GroupLayout sumPanelLayout = new javax.swing.GroupLayout(sumPanel);
        sumPanel.setLayout(sumPanelLayout);
        sumPanelLayout.setHorizontalGroup(
            sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(sumPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(bruttoLabel)
                        .addComponent(nettoLabel))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(nettoField)
                        .addComponent(bruttoField))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(currencyLabel1)
                        .addComponent(currencyLabel2))
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        sumPanelLayout.setVerticalGroup(
            sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(sumPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(nettoLabel)
                        .addComponent(nettoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(currencyLabel1))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(bruttoLabel)
                        .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(bruttoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(currencyLabel2)))
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        itemsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikeln"));

        // This four-column placeholder model is replaced when the constructor passes itemTable to
        // TmTabelle.setTabMod.
        itemTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null }
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Rows are 20 pixels high.
        itemTable.setRowHeight(20);
        itemsScrollPane.setViewportView(itemTable);

        // Icons are loaded from the classpath root, so each named image must be present there for
        // construction to succeed.
        addUnbilledButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        addUnbilledButton.setText("Nicht abgerechnete Leistungen");
        addUnbilledButton.setToolTipText("");
        addUnbilledButton.setName(""); // NOI18N
        // The constructor adds UnbilledSelectListener to this button as well, so a click reaches
        // both listeners.
        addUnbilledButton.addActionListener(new UnbilledButtonNoOpListener(InvoicePanel.this));

        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        editButton.setToolTipText("");
        // The constructor later adds RowEditActionListener, so the edit button also has two
        // listeners.
        editButton.addActionListener(new EditButtonNoOpListener(InvoicePanel.this));

        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        deleteButton.setToolTipText("");
        // The constructor later adds DeleteItemActionListener, so the delete button also has two
        // listeners.
        deleteButton.addActionListener(new DeleteButtonNoOpListener(InvoicePanel.this));

        // The constructor replaces this with the real row count in brackets.
        countLabel.setText("[0]");

        settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        settingsButton.setToolTipText("");
        // The constructor also attaches the table settings popup to this button through
        // TmTabelle.initEinstPopup.
        settingsButton.addActionListener(new SettingsButtonNoOpListener(InvoicePanel.this));

        addExtraButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        addExtraButton.setText("Zusatzleistung");
        addExtraButton.setToolTipText("");
        addExtraButton.setName(""); // NOI18N
        // The constructor later adds ExtraItemListener, so this button also has two listeners.
        addExtraButton.addActionListener(new ExtraButtonNoOpListener(InvoicePanel.this));

        javax.swing.GroupLayout itemsPanelLayout = new javax.swing.GroupLayout(itemsPanel);
        itemsPanel.setLayout(itemsPanelLayout);
        // The button row runs from left to right as add unbilled, add extra, delete and edit. A
        // gap that can grow to Short.MAX_VALUE pushes the count label and the settings button to
        // the right edge.
        itemsPanelLayout.setHorizontalGroup(
            itemsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(itemsPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(itemsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(itemsScrollPane)
                        .addGroup(itemsPanelLayout.createSequentialGroup()
                            .addComponent(addUnbilledButton)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(addExtraButton)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(countLabel)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        // The button row sits above the table, whose scroll pane prefers a height of 503 and takes
        // any extra height.
        itemsPanelLayout.setVerticalGroup(
            itemsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, itemsPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(itemsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(itemsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(addUnbilledButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(addExtraButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(settingsButton)
                        .addComponent(countLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(itemsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE)
                    .addContainerGap())
        );

        // The left column holds the general, patient and characteristics panels, with
        // characteristics 548 wide. The right column holds the totals and the items.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addComponent(generalPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(patientPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addComponent(merkmalePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 548, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(sumPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(itemsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // The totals panel keeps its preferred height and the items panel takes the rest. On the
        // left, the characteristics panel absorbs extra height below the general and patient
        // panels.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(sumPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(itemsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addContainerGap())
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(generalPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(patientPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(merkmalePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Variables declaration - do not modify//GEN-BEGIN:variables
     * Variablendeklaration - Nicht verändern
     * 
     */
    private javax.swing.JButton addExtraButton;
    private javax.swing.JButton addUnbilledButton;
    /**
     * Input fields are package-private, unlike the labels, so other classes in quavalia.invoice
     * can reach them directly.
     */
    javax.swing.JTextField bruttoField;
    private javax.swing.JLabel bruttoLabel;
    javax.swing.JTextField cityField;
    private javax.swing.JLabel cityLabel;
    /**
     * The count label is private. The constructor passes it to the item listeners so they can
     * update it.
     */
    private javax.swing.JLabel countLabel;
    javax.swing.JComboBox<String> countryCombo;
    private javax.swing.JLabel countryLabel;
    private javax.swing.JLabel createdDateLabel;
    private javax.swing.JLabel createdLabel;
    private javax.swing.JLabel createdTimeLabel;
    private javax.swing.JLabel currencyLabel1;
    private javax.swing.JLabel currencyLabel2;
    javax.swing.JTextField customerNameField;
    javax.swing.JTextField customerNrField;
    private javax.swing.JLabel customerNrLabel;
    private javax.swing.JButton customerNrPickButton;
    private javax.swing.JButton deleteButton;
    javax.swing.JComboBox<String> descriptionCombo;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JButton descriptionPickButton;
    /**
     * The edit button is package-private, unlike the delete button, and updateButtonStates enables
     * and disables both.
     */
    javax.swing.JButton editButton;
    javax.swing.JTextField emailField;
    private javax.swing.JLabel emailLabel;
    javax.swing.JTextField firstNameField;
    private javax.swing.JPanel generalPanel;
    private javax.swing.JTextField invoiceDateField;
    private javax.swing.JLabel invoiceDateLabel;
    /**
     * The item table is private. The selection listener, double-click listener and item listeners
     * receive it through their constructors.
     */
    private javax.swing.JTable itemTable;
    private javax.swing.JPanel itemsPanel;
    private javax.swing.JScrollPane itemsScrollPane;
    javax.swing.JTextField lastNameField;
    /**
     * This is the container given to TmPanelMerkmale in fillFields.
     */
    private javax.swing.JPanel merkmalePanel;
    javax.swing.JTextField nettoField;
    private javax.swing.JLabel nettoLabel;
    javax.swing.JTextField numberField;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JPanel patientPanel;
    private javax.swing.JLabel patientLabel;
    javax.swing.JTextField phoneField;
    private javax.swing.JLabel phoneLabel;
    javax.swing.JComboBox<String> salutationCombo;
    private javax.swing.JLabel salutationLabel;
    private javax.swing.JButton settingsButton;
    javax.swing.JComboBox<String> statusCombo;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JButton statusPickButton;
    private javax.swing.JPanel sumPanel;
    javax.swing.JTextField streetField;
    private javax.swing.JLabel streetLabel;
    private javax.swing.JLabel updatedDateLabel;
    private javax.swing.JLabel updatedLabel;
    private javax.swing.JLabel updatedTimeLabel;
    /**
     * The zip text is copied to column 32 of the invoice row and to column 8 of a new address row.
     */
    javax.swing.JTextField zipField;
    private javax.swing.JLabel zipLabel;
    // End of variables declaration//GEN-END:variables

}
