/*
 * Builds and runs a Swing form for one patient record. The constructor lays out the widgets, puts
 * localized texts on the labels and fills the combos. It then copies a DataboxZeile into the
 * fields, or proposes a fresh number when the row is null, attaches change listeners, and wires
 * three table managers and a feature panel to the same id. Callers run validateEingaben and then
 * setGuiToZeile, which writes the fields back at the column positions setZeileToGui reads.
 * isNummerVergeben serves both the number proposal and validation by scanning table 1120 for a
 * clash in column 4.
 */
package quavalia.editpanels;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.Databox_Combobox_Anrede;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.standard.TmPanelMerkmale;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;

public final class PatientDetailPanel extends JPanel implements TmListenersInterface {
    /**
     * Static, so all instances share it; every constructor call overwrites it with the localized
     * "allgemein" text, and nothing else in this class reads it.
     */
    public static String allgemeinTitel;
    /**
     * Package-private; the static auswaehlenActionPerformed reads it through its panel argument.
     */
    Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile zeile;
    /**
     * Stays false until the constructor's last statement, so isFormInitialisiert reports false for
     * anything that asks while construction is still under way.
     */
    private boolean initialisiert = false;
    /**
     * Creation timestamp that identifies this record. It comes from the constructor, is replaced
     * by column 0 of an existing row, and is written back to column 0 on save. isNummerVergeben
     * uses it to tell this record's own row apart from the others.
     */
    private String createdTs;
    /**
     * Last-change timestamp shown in the labels. It starts equal to createdTs and is replaced by
     * column 2 when an existing row has a value there.
     */
    private String updatedTs;
    /**
     * Settings keys for the prefix and for the last handed-out counter; setZeileToGui joins the
     * two into the number it proposes for a new record.
     */
    public static String praefixEinstellung = "num.praefix.1120";
    public static String nummerEinstellung = "num.nummer.1120";
    /**
     * Managers for the three embedded tables. The constructor creates each one with the record id
     * and hands it its table, its add/delete/edit/settings buttons and its count label.
     */
    private VorerkrankungenListManager vorerkrankungenController;
    private TableManager beschwerdenController;
    private TerminTabellen diagnosenController;
    private ButtonGroup geschlechtGroup;
    private JButton auswaehlenButton;
    private JComboBox anredeCombo;
    /**
     * Filled from source 1134, the same number the dictionary dialog in auswaehlenActionPerformed
     * edits. It is not editable, and setGuiToZeile does not write it back to a lookup.
     */
    JComboBox krankenkasseCombo;
    private JComboBox spracheCombo;
    private JComboBox landCombo;
    private JButton vorerkrankungDeleteButton;
    private JButton beschwerdeDeleteButton;
    private JButton diagnoseDeleteButton;
    private JButton vorerkrankungEditButton;
    private JButton beschwerdeEditButton;
    private JButton diagnoseEditButton;
    private JButton vorerkrankungSettingsButton;
    private JButton beschwerdeSettingsButton;
    private JButton diagnoseSettingsButton;
    private JButton vorerkrankungAddButton;
    private JButton beschwerdeAddButton;
    private JButton diagnoseAddButton;
    private JLabel vorerkrankungCountLabel;
    private JLabel beschwerdeCountLabel;
    private JLabel diagnoseCountLabel;
    private JTable vorerkrankungTable;
    private JTable beschwerdeTable;
    private JTable diagnoseTable;
    private JLabel anredeLabel;
    private JLabel updatedDateLabel;
    private JLabel updatedTimeLabel;
    private JLabel spracheLabel;
    private JLabel landLabel;
    private JLabel zusatzfeld1Label;
    private JLabel zusatzfeld2Label;
    private JLabel createdLabel;
    private JLabel lastUpdateLabel;
    private JLabel zusatzfeld3Label;
    private JLabel krankenkasseLabel;
    private JLabel nameLabel;
    private JLabel versicherungsnummerLabel;
    private JLabel kommentarLabel;
    private JLabel geschlechtLabel;
    private JLabel vornameLabel;
    private JLabel zusatznameLabel;
    private JLabel geburtsdatumLabel;
    private JLabel nummerLabel;
    private JLabel geburtsortLabel;
    private JLabel createdDateLabel;
    private JLabel createdTimeLabel;
    private JPanel vorerkrankungenPanel;
    private JPanel merkmalePanel;
    private JPanel rightPanel;
    private JPanel beschwerdenPanel;
    private JPanel diagnosenPanel;
    private JPanel allgemeinPanel;
    private JPanel tabPanel;
    private JPanel bemerkungPanel;
    private JPanel geburtPanel;
    private JPanel leftPanel;
    private JPanel versicherungPanel;
    /**
     * Both radios belong to geschlechtGroup, so selecting one clears the other; column 20 maps
     * mann to "0" and frau to "1".
     */
    private JRadioButton mannRadio;
    private JRadioButton frauRadio;
    private JScrollPane bemerkungScroll;
    private JScrollPane versicherungScroll;
    private JScrollPane vorerkrankungScroll;
    private JScrollPane beschwerdeScroll;
    private JScrollPane diagnoseScroll;
    private JTextArea bemerkungArea;
    private JTextArea versicherungKommentarArea;
    private JTextField nameField;
    private JTextField zusatzfeld3Field;
    private JTextField vornameField;
    private JTextField nummerField;
    private JTextField zusatznameField;
    private JTextField versicherungsnummerField;
    private JTextField geburtsdatumField;
    private JTextField geburtsortField;
    private JTextField zusatzfeld1Field;
    private JTextField zusatzfeld2Field;

    /**
     * The order of steps matters. initComponents must create every widget before labels are
     * translated and values loaded. The combos are filled before setZeileToGui so it can select
     * stored items. Listeners are attached only after the row is in the fields. The table managers
     * and the feature panel come last, and each is keyed by id rather than by the row.
     */
    public PatientDetailPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile zeile, int id, String createdTs) {
        this.geschlechtGroup = new ButtonGroup();
        new ButtonGroup();
        // Every statement below uses the components this call creates, so it has to run first; it
        // does not use controller, which is assigned only afterwards.
        this.initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.zeile = zeile;
        this.createdTs = createdTs;
        allgemeinTitel = this.controller.s("allgemein");
        // For a new record both timestamps show the same moment; setZeileToGui replaces either one
        // when the row has a non-empty value for it.
        this.updatedTs = this.createdTs;
        // Filled here so that a new record (null row) still shows dates; for an existing row
        // setZeileToGui fills these labels again from the row's timestamps.
        this.createdDateLabel.setText(TmDatum.getGuiDatumAusTS(this.controller, this.createdTs));
        this.createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(this.controller.getFormatTmZeitLang(), this.createdTs));
        this.updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(this.controller, this.updatedTs));
        this.updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(this.controller.getFormatTmZeitLang(), this.updatedTs));
        ((TitledBorder)this.allgemeinPanel.getBorder()).setTitle(this.controller.s("stammdaten"));
        // Each label gets its localized text plus a colon. The German texts set in initComponents
        // are only fallbacks that these calls overwrite.
        this.nummerLabel.setText(this.controller.s("nummer") + ":");
        this.anredeLabel.setText(this.controller.s("anrede") + ":");
        this.nameLabel.setText(this.controller.s("name1") + ":");
        this.vornameLabel.setText(this.controller.s("name2") + ":");
        this.zusatznameLabel.setText(this.controller.s("name3") + ":");
        this.geschlechtLabel.setText(this.controller.s("geschlecht") + ":");
        this.mannRadio.setText(this.controller.s("maennlich"));
        this.frauRadio.setText(this.controller.s("weiblich"));
        this.createdLabel.setText(this.controller.s("createdt") + ":");
        this.lastUpdateLabel.setText(this.controller.s("updatedt") + ":");
        this.geburtsdatumLabel.setText(this.controller.s("geburtsdatum") + ":");
        this.geburtsortLabel.setText(this.controller.s("geburtsort") + ":");
        this.spracheLabel.setText(this.controller.s("sprache") + ":");
        this.landLabel.setText(this.controller.s("land") + ":");
        this.zusatzfeld1Label.setText(this.controller.s("zusatzfeld_1") + ":");
        this.zusatzfeld2Label.setText(this.controller.s("zusatzfeld_2") + ":");
        this.zusatzfeld3Label.setText(this.controller.s("zusatzfeld_3") + ":");
        ((TitledBorder)this.versicherungPanel.getBorder()).setTitle(this.controller.s("versicherung"));
        this.krankenkasseLabel.setText(this.controller.s("krankenkasse") + ":");
        this.versicherungsnummerLabel.setText(this.controller.s("versicherungsnummer") + ":");
        this.kommentarLabel.setText(this.controller.s("kommentar") + ":");
        // This and the border casts that follow rely on initComponents, which installs titled
        // borders on these panels through BorderFactory.createTitledBorder; any other border type
        // there would make the cast throw ClassCastException.
        this.auswaehlenButton.setText(this.controller.s("auswaehlen..."));
        ((TitledBorder)this.vorerkrankungenPanel.getBorder()).setTitle(this.controller.s("vorerkrankungen"));
        ((TitledBorder)this.bemerkungPanel.getBorder()).setTitle(this.controller.s("bemerkung"));
        ((TitledBorder)this.beschwerdenPanel.getBorder()).setTitle(this.controller.s("beschwerden"));
        ((TitledBorder)this.diagnosenPanel.getBorder()).setTitle(this.controller.s("diagnosen"));
        // Clears the designer placeholders such as "jTextField3" that initComponents put in the
        // fields, so a new record starts empty; for an existing row setZeileToGui overwrites these
        // fields again.
        this.nummerField.setText("");
        this.nameField.setText("");
        this.vornameField.setText("");
        this.zusatznameField.setText("");
        this.geburtsdatumField.setText("");
        this.geburtsortField.setText("");
        // These calls replace the "Item 1".."Item 4" models from initComponents. They must come
        // before setZeileToGui, which selects stored values with TmUtils.setComboItem. The number
        // arguments are passed through unchanged.
        Databox_Combobox_Anrede.initComboAnrede(this.controller, this.anredeCombo);
        Databox_Combobox.fillComboAusDatabox(this.controller, this.spracheCombo, 1133, 0, 2);
        Databox_Combobox.fillComboAusDatabox(this.controller, this.landCombo, 10014, 0, 2);
        Databox_Combobox.fillComboAusDatabox(this.controller, this.krankenkasseCombo, 1134, 0, 2);
        this.versicherungsnummerField.setText("");
        this.versicherungKommentarArea.setText("");
        this.zusatzfeld1Field.setText("");
        this.zusatzfeld2Field.setText("");
        this.zusatzfeld3Field.setText("");
        // Default gender for a new record. It also stays selected when an existing row's column 20
        // is neither "0" nor "1".
        this.mannRadio.setSelected(true);
        this.bemerkungArea.setText("");
        // With a null row this proposes a number and advances the stored counter at once;
        // otherwise it copies the row's columns into the widgets.
        this.setZeileToGui(this.zeile);
        // Runs after the fields hold their loaded values, so the programmatic loading is finished
        // before any of these listeners are registered.
        this.initListeners();
        // All three managers and the feature panel receive the same id, so they work from that
        // value rather than from the row passed in.
        this.vorerkrankungenController = new VorerkrankungenListManager(this.controller, id);
        this.vorerkrankungenController.initTabelle(this.vorerkrankungTable, this.vorerkrankungAddButton, this.vorerkrankungDeleteButton, this.vorerkrankungEditButton, this.vorerkrankungSettingsButton, this.vorerkrankungCountLabel);
        this.beschwerdenController = new TableManager(this.controller, id);
        this.beschwerdenController.setupTable(this.beschwerdeTable, this.beschwerdeAddButton, this.beschwerdeDeleteButton, this.beschwerdeEditButton, this.beschwerdeSettingsButton, this.beschwerdeCountLabel);
        this.diagnosenController = new TerminTabellen(this.controller, id);
        this.diagnosenController.initTabelle(this.diagnoseTable, this.diagnoseAddButton, this.diagnoseDeleteButton, this.diagnoseEditButton, this.diagnoseSettingsButton, this.diagnoseCountLabel);
        // The six number arguments are passed through unchanged. integrateIn places the resulting
        // panel inside merkmalePanel, whose 1x1 GridLayout lets it fill the whole slot.
        TmPanelMerkmale merkmale = new TmPanelMerkmale(this.controller, id, 1130, 0, 1131, 0, 1132, 0);
        merkmale.integrateIn(this.merkmalePanel);
        // Last statement, so isFormInitialisiert returns true only after every table and the
        // feature panel are wired.
        this.initialisiert = true;
    }

    /**
     * Loads a row into the form, or prepares a new record when zeile is null. It reads: 0 created,
     * 2 updated, 4 number, 5 salutation, 6 to 8 names, 9 birth date, 10 birth place, 12 to 14
     * language, country and insurer, 15 insurance number, 16 insurance comment, 17 to 19 extra
     * fields, 20 gender, 21 remark. Columns 1, 3 and 11 are neither read here nor written by
     * setGuiToZeile, which uses the same positions.
     */
    private void setZeileToGui(DataboxZeile zeile) {
        if (zeile == null) {
            // new record: propose the next free number with the configured prefix
            String praefix = this.controller.getEinstellung(praefixEinstellung);
            // A missing prefix setting becomes an empty prefix, so the proposed number is the bare
            // counter.
            if (praefix == null) {
                praefix = "";
            }

            // Starts one past the stored counter. Example: prefix "P" and stored 41 give candidate
            // "P42"; if another row already uses "P42", the loop moves on to "P43", which is then
            // stored as the new counter and shown in the field.
            int nummer = this.controller.getEinstellungInt(nummerEinstellung) + 1;

            // The match is an exact string comparison against column 4, so a number entered in
            // another form, such as "p42" or "P042", does not count as taken.
            while(this.isNummerVergeben(praefix + nummer)) {
                ++nummer;
            }

            // The counter is saved as soon as a number is proposed, before the record is validated
            // or saved.
            this.controller.setEinstellung(nummerEinstellung, nummer + "");
            this.nummerField.setText(praefix + nummer);
        } else {
            // Empty timestamp columns keep the values set in the constructor instead of blanking
            // the labels.
            if (!zeile.get(0).isEmpty()) {
                this.createdTs = zeile.get(0);
            }

            if (!zeile.get(2).isEmpty()) {
                this.updatedTs = zeile.get(2);
            }

            this.createdDateLabel.setText(TmDatum.getGuiDatumAusTS(this.controller, this.createdTs));
            this.createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(this.controller.getFormatTmZeitLang(), this.createdTs));
            this.updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(this.controller, this.updatedTs));
            this.updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(this.controller.getFormatTmZeitLang(), this.updatedTs));
            // Column 4 is the same column that isNummerVergeben compares, so the number loaded
            // here is the one checked again in validateEingaben.
            this.nummerField.setText(zeile.get(4));
            // Works only because the constructor filled the salutation list before calling this
            // method.
            TmUtils.setComboItem(zeile.get(5), this.anredeCombo);
            this.nameField.setText(zeile.get(6));
            this.vornameField.setText(zeile.get(7));
            this.zusatznameField.setText(zeile.get(8));
            // Column 9 holds the database form of the date; dbToGui converts it for display, and
            // setGuiToZeile converts it back with guiToDb_onheNull.
            this.geburtsdatumField.setText(TmDatum.dbToGui(this.controller, zeile.get(9)));
            this.geburtsortField.setText(zeile.get(10));
            TmUtils.setComboItem(zeile.get(12), this.spracheCombo);
            TmUtils.setComboItem(zeile.get(13), this.landCombo);
            TmUtils.setComboItem(zeile.get(14), this.krankenkasseCombo);
            this.versicherungsnummerField.setText(zeile.get(15));
            this.versicherungKommentarArea.setText(zeile.get(16));
            this.zusatzfeld1Field.setText(zeile.get(17));
            this.zusatzfeld2Field.setText(zeile.get(18));
            this.zusatzfeld3Field.setText(zeile.get(19));
            // Only "0" and "1" change the selection; any other value leaves the male default set
            // by the constructor.
            if (zeile.get(20).equals("0")) {
                this.mannRadio.setSelected(true);
            }

            if (zeile.get(20).equals("1")) {
                this.frauRadio.setSelected(true);
            }

            this.bemerkungArea.setText(zeile.get(21));
        }

    }

    // true if another record (different creation timestamp) already uses this number
    private boolean isNummerVergeben(String nummer) {
        // Walks every row of table 1120 on each call. A row clashes only when its column 4 equals
        // nummer exactly and its column 0 differs from createdTs, so this record's own saved row
        // never counts against it. An empty nummer matches any other row whose column 4 is empty.
        List<DataboxZeile> zeilen = this.controller.getData().getTabelle(1120, 0).getZeilen();
        for (DataboxZeile vorhandeneZeile : zeilen) {
            if (vorhandeneZeile.get(4).equals(nummer) && !vorhandeneZeile.get(0).equals(this.createdTs)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Writes the form into a row supplied by the caller. Nothing here checks the number or the
     * date, so validateEingaben should have returned true first. Each field goes to the column
     * position that setZeileToGui reads.
     */
    public final void setGuiToZeile(DataboxZeile zeile) {
        // Column 0 always gets this record's creation timestamp, which keeps isNummerVergeben able
        // to recognise the saved row as its own.
        zeile.set(0, this.createdTs);
        // An empty column 2 means the row has never been saved, so the first save stamps it with
        // the creation timestamp and later saves use the current time. Example: a record created
        // at T0 and saved at T1 gets T0 in column 2; saved again at T2 it gets T2.
        if (zeile.get(2).isEmpty()) {
            zeile.set(2, this.createdTs);
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }

        // The salutation, language and country lookups are updated before the row is filled. The
        // insurer combo is not saved to a lookup here; it is maintained through the dialog that
        // auswaehlenActionPerformed opens.
        Databox_Combobox_Anrede.saveComboAnredeToLookup(this.controller, this.anredeCombo);
        Databox_Combobox.saveComboToDataboxLookup(this.controller, this.spracheCombo, 1133, 0, 2);
        Databox_Combobox.saveComboToDataboxLookup(this.controller, this.landCombo, 10014, 0, 2);
        zeile.set(4, this.nummerField.getText());
        zeile.set(5, TmUtils.getComboValue(this.anredeCombo));
        zeile.set(6, this.nameField.getText());
        zeile.set(7, this.vornameField.getText());
        zeile.set(8, this.zusatznameField.getText());
        // The reverse of the dbToGui conversion in setZeileToGui; the date itself was checked in
        // validateEingaben.
        zeile.set(9, TmDatum.guiToDb_onheNull(this.controller, this.geburtsdatumField.getText()));
        zeile.set(10, this.geburtsortField.getText());
        zeile.set(12, TmUtils.getComboValue(this.spracheCombo));
        zeile.set(13, TmUtils.getComboValue(this.landCombo));
        zeile.set(14, TmUtils.getComboValue(this.krankenkasseCombo));
        zeile.set(15, this.versicherungsnummerField.getText());
        zeile.set(16, this.versicherungKommentarArea.getText());
        zeile.set(17, this.zusatzfeld1Field.getText());
        zeile.set(18, this.zusatzfeld2Field.getText());
        zeile.set(19, this.zusatzfeld3Field.getText());
        // The ButtonGroup normally keeps one radio selected; if neither were selected, column 20
        // would keep its previous value.
        if (this.mannRadio.isSelected()) {
            zeile.set(20, "0");
        }

        if (this.frauRadio.isSelected()) {
            zeile.set(20, "1");
        }

        // Column 21 is written last, from the remark area on the right-hand side.
        zeile.set(21, this.bemerkungArea.getText());
    }

    public final boolean validateEingaben() {
        // Collects field errors so that several can be shown in one message; the date check runs
        // first and only adds to this collector.
        FehlerMeldungController fehler = new FehlerMeldungController(this.controller);
        fehler.checkGuiDatum(this.geburtsdatumField);
        // A taken number gets its own dialog and returns false at once, so date or name errors
        // collected so far are not shown. Example: a duplicate number plus a bad date shows only
        // the number message; once the number is changed, the next call reports the date.
        if (this.isNummerVergeben(this.nummerField.getText())) {
            JOptionPane.showMessageDialog(null, this.controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."), this.controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            // Whitespace-only names count as empty; this is the only required text field here.
            if (this.nameField.getText().trim().isEmpty()) {
                fehler.addFehlerLeeresFeld(this.controller.s("name1"));
            }

            // Returns true only when there was no number clash and no error was collected.
            if (fehler.istFehlerhaft()) {
                fehler.showFehlermeldung();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Every editable input, including both radios and both text areas, is registered with
     * editPanel under the same argument 0. The auswaehlen button, the three tables and the
     * timestamp labels are not registered.
     */
    private void initListeners() {
        TmListeners.initListener(this.editPanel, this.nummerField, 0);
        TmListeners.initListener(this.editPanel, this.anredeCombo, 0);
        TmListeners.initListener(this.editPanel, this.nameField, 0);
        TmListeners.initListener(this.editPanel, this.vornameField, 0);
        TmListeners.initListener(this.editPanel, this.zusatznameField, 0);
        TmListeners.initListener(this.editPanel, this.geburtsdatumField, 0);
        TmListeners.initListener(this.editPanel, this.geburtsortField, 0);
        TmListeners.initListener(this.editPanel, this.spracheCombo, 0);
        TmListeners.initListener(this.editPanel, this.landCombo, 0);
        TmListeners.initListener(this.editPanel, this.krankenkasseCombo, 0);
        TmListeners.initListener(this.editPanel, this.versicherungsnummerField, 0);
        TmListeners.initListener(this.editPanel, this.versicherungKommentarArea, 0);
        TmListeners.initListener(this.editPanel, this.zusatzfeld1Field, 0);
        TmListeners.initListener(this.editPanel, this.zusatzfeld2Field, 0);
        TmListeners.initListener(this.editPanel, this.zusatzfeld3Field, 0);
        TmListeners.initListener(this.editPanel, this.mannRadio, 0);
        TmListeners.initListener(this.editPanel, this.frauRadio, 0);
        TmListeners.initListener(this.editPanel, this.bemerkungArea, 0);
    }

    /**
     * Returns the live field text, which can differ from the saved row until setGuiToZeile runs.
     */
    public final String getPatientName() {
        return this.nameField.getText();
    }

    /**
     * Reads the flag the constructor sets as its final step.
     */
    public final boolean isFormInitialisiert() {
        return this.initialisiert;
    }

    public final void feldeGeaendert(int feld) {
    }

    /**
     * Like getPatientName, this returns the live field text, which may not yet be validated
     * against the other numbers.
     */
    public final String getNummer() {
        return this.nummerField.getText();
    }

    // opens the dictionary dialog for maintaining the health insurance list
    static void auswaehlenActionPerformed(PatientDetailPanel panel, ActionEvent event) {
        // Opens a dictionary editor for source 1134, the same number the constructor used to fill
        // krankenkasseCombo, and titles it with the localized "krankenkassen" text.
        PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(panel.controller, panel.controller.s("krankenkassen"), 1134, 0, null);
        // The cast requires PE_TAB_Dict_Combo_Detail to implement
        // InterfacePanelEinstellungen_Detail. The config hides the detail pane and fixes the
        // dialog at 550 by 600 pixels before the dialog is built.
        PanelEinstellungListeConfig config = ((InterfacePanelEinstellungen_Detail) detail).getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(panel.controller, new PE_TAB(panel.controller, detail, null), new KrankenkassenDialogListener(panel));
        dialog.setVisible(true);
    }

    /**
     * Creates and lays out every widget. The texts and the table and combo models set here are
     * placeholders that the constructor replaces. In the GroupLayout calls, -1 is
     * GroupLayout.DEFAULT_SIZE, -2 is GroupLayout.PREFERRED_SIZE and 32767 is Short.MAX_VALUE, so
     * (x, -2, 31, -2) pins a width of 31 while (x, -1, -1, 32767) lets a component grow.
     */
    private void initComponents() {
        this.tabPanel = new JPanel();
        this.beschwerdenPanel = new JPanel();
        this.beschwerdeAddButton = new JButton();
        this.beschwerdeDeleteButton = new JButton();
        this.beschwerdeEditButton = new JButton();
        this.beschwerdeCountLabel = new JLabel();
        this.beschwerdeSettingsButton = new JButton();
        this.beschwerdeScroll = new JScrollPane();
        this.beschwerdeTable = new JTable();
        this.diagnosenPanel = new JPanel();
        this.diagnoseAddButton = new JButton();
        this.diagnoseDeleteButton = new JButton();
        this.diagnoseEditButton = new JButton();
        this.diagnoseCountLabel = new JLabel();
        this.diagnoseSettingsButton = new JButton();
        this.diagnoseScroll = new JScrollPane();
        this.diagnoseTable = new JTable();
        this.leftPanel = new JPanel();
        this.allgemeinPanel = new JPanel();
        this.nummerLabel = new JLabel();
        this.nummerField = new JTextField();
        this.anredeLabel = new JLabel();
        this.anredeCombo = new JComboBox();
        this.nameLabel = new JLabel();
        this.vornameLabel = new JLabel();
        this.zusatznameLabel = new JLabel();
        this.nameField = new JTextField();
        this.vornameField = new JTextField();
        this.zusatznameField = new JTextField();
        this.mannRadio = new JRadioButton();
        this.frauRadio = new JRadioButton();
        this.geschlechtLabel = new JLabel();
        this.createdDateLabel = new JLabel();
        this.createdTimeLabel = new JLabel();
        this.updatedDateLabel = new JLabel();
        this.updatedTimeLabel = new JLabel();
        this.createdLabel = new JLabel();
        this.lastUpdateLabel = new JLabel();
        this.geburtPanel = new JPanel();
        this.geburtsdatumLabel = new JLabel();
        this.geburtsortLabel = new JLabel();
        this.spracheLabel = new JLabel();
        this.landLabel = new JLabel();
        this.zusatzfeld1Label = new JLabel();
        this.zusatzfeld2Label = new JLabel();
        this.zusatzfeld3Label = new JLabel();
        this.geburtsdatumField = new JTextField();
        this.geburtsortField = new JTextField();
        this.spracheCombo = new JComboBox();
        this.landCombo = new JComboBox();
        this.zusatzfeld1Field = new JTextField();
        this.zusatzfeld2Field = new JTextField();
        this.zusatzfeld3Field = new JTextField();
        this.merkmalePanel = new JPanel();
        this.rightPanel = new JPanel();
        this.versicherungPanel = new JPanel();
        this.krankenkasseLabel = new JLabel();
        this.versicherungsnummerLabel = new JLabel();
        this.kommentarLabel = new JLabel();
        this.krankenkasseCombo = new JComboBox();
        this.auswaehlenButton = new JButton();
        this.versicherungsnummerField = new JTextField();
        this.versicherungScroll = new JScrollPane();
        this.versicherungKommentarArea = new JTextArea();
        this.vorerkrankungenPanel = new JPanel();
        this.vorerkrankungAddButton = new JButton();
        this.vorerkrankungDeleteButton = new JButton();
        this.vorerkrankungEditButton = new JButton();
        this.vorerkrankungCountLabel = new JLabel();
        this.vorerkrankungSettingsButton = new JButton();
        this.vorerkrankungScroll = new JScrollPane();
        this.vorerkrankungTable = new JTable();
        this.bemerkungPanel = new JPanel();
        this.bemerkungScroll = new JScrollPane();
        this.bemerkungArea = new JTextArea();
        // Two equal-height rows, filled in add order: beschwerden on top, diagnosen below.
        this.tabPanel.setLayout(new GridLayout(2, 1));
        this.beschwerdenPanel.setBorder(BorderFactory.createTitledBorder("Beschwerden"));
        // Icons are loaded from the classpath root by exact file name, spaces included;
        // getResource returns null when a file is not found.
        this.beschwerdeAddButton.setIcon(new ImageIcon(this.getClass().getResource("/add 24-24.png")));
        this.beschwerdeAddButton.setToolTipText("");
        this.beschwerdeAddButton.setName("");
        this.beschwerdeAddButton.addActionListener(new BeschwerdenAddListener(this));
        this.beschwerdeDeleteButton.setIcon(new ImageIcon(this.getClass().getResource("/delete_24-24.png")));
        this.beschwerdeDeleteButton.setToolTipText("");
        this.beschwerdeDeleteButton.addActionListener(new BeschwerdenDeleteListener(this));
        this.beschwerdeEditButton.setIcon(new ImageIcon(this.getClass().getResource("/Edit 24-24.png")));
        this.beschwerdeEditButton.setToolTipText("");
        this.beschwerdeEditButton.addActionListener(new BeschwerdenEditListener(this));
        this.beschwerdeCountLabel.setText("[0]");
        this.beschwerdeSettingsButton.setIcon(new ImageIcon(this.getClass().getResource("/einst24.png")));
        this.beschwerdeSettingsButton.setToolTipText("");
        this.beschwerdeSettingsButton.addActionListener(new BeschwerdenSettingsListener(this));
        // Four empty rows and generic titles as placeholders; the constructor then hands this
        // table to beschwerdenController.
        this.beschwerdeTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.beschwerdeScroll.setViewportView(this.beschwerdeTable);
        GroupLayout beschwerdenLayout = new GroupLayout(this.beschwerdenPanel);
        this.beschwerdenPanel.setLayout(beschwerdenLayout);
        // The count label follows a flexible gap (preferred 298, unbounded maximum), so it and the
        // settings button stay at the right while add, delete and edit keep fixed widths at the
        // left.
        beschwerdenLayout.setHorizontalGroup(beschwerdenLayout.createParallelGroup(Alignment.LEADING).addGroup(beschwerdenLayout.createSequentialGroup().addContainerGap().addGroup(beschwerdenLayout.createParallelGroup(Alignment.LEADING).addComponent(this.beschwerdeScroll, -2, 0, 32767).addGroup(beschwerdenLayout.createSequentialGroup().addComponent(this.beschwerdeAddButton, -2, 31, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.beschwerdeDeleteButton, -2, 32, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.beschwerdeEditButton, -2, 31, -2).addPreferredGap(ComponentPlacement.RELATED, 298, 32767).addComponent(this.beschwerdeCountLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.beschwerdeSettingsButton, -2, 32, -2))).addContainerGap()));
        // The scroll pane starts at a preferred height of 259 and can grow without limit, taking
        // all the vertical space below the button row.
        beschwerdenLayout.setVerticalGroup(beschwerdenLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, beschwerdenLayout.createSequentialGroup().addContainerGap().addGroup(beschwerdenLayout.createParallelGroup(Alignment.LEADING).addComponent(this.beschwerdeAddButton, -2, 30, -2).addComponent(this.beschwerdeEditButton, -2, 30, -2).addComponent(this.beschwerdeDeleteButton, -2, 30, -2).addComponent(this.beschwerdeSettingsButton).addComponent(this.beschwerdeCountLabel, Alignment.TRAILING)).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.beschwerdeScroll, -1, 259, 32767)));
        this.tabPanel.add(this.beschwerdenPanel);
        this.diagnosenPanel.setBorder(BorderFactory.createTitledBorder("Diagnosen"));
        this.diagnoseAddButton.setIcon(new ImageIcon(this.getClass().getResource("/add 24-24.png")));
        this.diagnoseAddButton.setToolTipText("");
        this.diagnoseAddButton.setName("");
        this.diagnoseAddButton.addActionListener(new DiagnosenAddListener(this));
        this.diagnoseDeleteButton.setIcon(new ImageIcon(this.getClass().getResource("/delete_24-24.png")));
        this.diagnoseDeleteButton.setToolTipText("");
        this.diagnoseDeleteButton.addActionListener(new DiagnosenDeleteListener(this));
        this.diagnoseEditButton.setIcon(new ImageIcon(this.getClass().getResource("/Edit 24-24.png")));
        this.diagnoseEditButton.setToolTipText("");
        this.diagnoseEditButton.addActionListener(new DiagnosenEditListener(this));
        this.diagnoseCountLabel.setText("[0]");
        this.diagnoseSettingsButton.setIcon(new ImageIcon(this.getClass().getResource("/einst24.png")));
        this.diagnoseSettingsButton.setToolTipText("");
        this.diagnoseSettingsButton.addActionListener(new DiagnosenSettingsListener(this));
        // Same placeholder model as for beschwerden; diagnosenController takes over this table in
        // the constructor.
        this.diagnoseTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.diagnoseScroll.setViewportView(this.diagnoseTable);
        GroupLayout diagnosenLayout = new GroupLayout(this.diagnosenPanel);
        this.diagnosenPanel.setLayout(diagnosenLayout);
        diagnosenLayout.setHorizontalGroup(diagnosenLayout.createParallelGroup(Alignment.LEADING).addGroup(diagnosenLayout.createSequentialGroup().addContainerGap().addGroup(diagnosenLayout.createParallelGroup(Alignment.LEADING).addComponent(this.diagnoseScroll, -2, 0, 32767).addGroup(diagnosenLayout.createSequentialGroup().addComponent(this.diagnoseAddButton, -2, 31, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.diagnoseDeleteButton, -2, 32, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.diagnoseEditButton, -2, 31, -2).addPreferredGap(ComponentPlacement.RELATED, 298, 32767).addComponent(this.diagnoseCountLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.diagnoseSettingsButton, -2, 32, -2))).addContainerGap()));
        diagnosenLayout.setVerticalGroup(diagnosenLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, diagnosenLayout.createSequentialGroup().addContainerGap().addGroup(diagnosenLayout.createParallelGroup(Alignment.LEADING).addComponent(this.diagnoseAddButton, -2, 30, -2).addComponent(this.diagnoseEditButton, -2, 30, -2).addComponent(this.diagnoseDeleteButton, -2, 30, -2).addComponent(this.diagnoseSettingsButton).addComponent(this.diagnoseCountLabel, Alignment.TRAILING)).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.diagnoseScroll, -1, 259, 32767)));
        this.tabPanel.add(this.diagnosenPanel);
        this.allgemeinPanel.setBorder(BorderFactory.createTitledBorder("Allgemeine Information"));
        this.nummerLabel.setText("Nummer:");
        this.nummerField.setText("jTextField3");
        this.anredeLabel.setText("Anrede:");
        // Editable, so the user can type a salutation that is not in the list; krankenkasseCombo
        // further down stays non-editable.
        this.anredeCombo.setEditable(true);
        this.anredeCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        this.nameLabel.setText("Name:");
        this.vornameLabel.setText("Vorname:");
        this.zusatznameLabel.setText("Zusatzname:");
        this.nameField.setText("jTextField1");
        this.vornameField.setText("jTextField2");
        this.zusatznameField.setText("jTextField4");
        // Adding both radios to geschlechtGroup makes them exclusive; mann starts selected.
        this.geschlechtGroup.add(this.mannRadio);
        this.mannRadio.setSelected(true);
        this.mannRadio.setText("Mann");
        this.geschlechtGroup.add(this.frauRadio);
        this.frauRadio.setText("Frau");
        this.geschlechtLabel.setText("Geschlecht:");
        this.createdDateLabel.setText("jLabel8");
        this.createdTimeLabel.setText("jLabel9");
        this.updatedDateLabel.setText("jLabel10");
        this.updatedTimeLabel.setText("jLabel11");
        this.createdLabel.setText("Createdt:");
        this.lastUpdateLabel.setText("Last Update:");
        GroupLayout allgemeinLayout = new GroupLayout(this.allgemeinPanel);
        this.allgemeinPanel.setLayout(allgemeinLayout);
        // The labels share a trailing-aligned column so their colons line up. nameField,
        // vornameField and zusatznameField stretch to the full width, while the number,
        // salutation, radios and timestamps keep their preferred widths because of the trailing
        // gap (0, 0, max).
        allgemeinLayout.setHorizontalGroup(allgemeinLayout.createParallelGroup(Alignment.LEADING).addGroup(allgemeinLayout.createSequentialGroup().addContainerGap().addGroup(allgemeinLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.anredeLabel).addComponent(this.nummerLabel).addComponent(this.nameLabel).addComponent(this.vornameLabel).addComponent(this.zusatznameLabel).addComponent(this.geschlechtLabel).addComponent(this.createdLabel).addComponent(this.lastUpdateLabel)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(allgemeinLayout.createParallelGroup(Alignment.LEADING).addComponent(this.nameField).addGroup(allgemeinLayout.createSequentialGroup().addGroup(allgemeinLayout.createParallelGroup(Alignment.LEADING).addGroup(allgemeinLayout.createSequentialGroup().addComponent(this.createdDateLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.createdTimeLabel)).addGroup(allgemeinLayout.createSequentialGroup().addComponent(this.updatedDateLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.updatedTimeLabel)).addGroup(allgemeinLayout.createSequentialGroup().addComponent(this.mannRadio).addGap(18, 18, 18).addComponent(this.frauRadio)).addGroup(allgemeinLayout.createParallelGroup(Alignment.TRAILING, false).addComponent(this.anredeCombo, Alignment.LEADING, 0, -1, 32767).addComponent(this.nummerField, Alignment.LEADING))).addGap(0, 0, 32767)).addComponent(this.vornameField).addComponent(this.zusatznameField)).addContainerGap()));
        allgemeinLayout.setVerticalGroup(allgemeinLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, allgemeinLayout.createSequentialGroup().addContainerGap().addGroup(allgemeinLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.nummerField, -2, -1, -2).addComponent(this.nummerLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(allgemeinLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.anredeLabel).addComponent(this.anredeCombo, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(allgemeinLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.nameLabel).addComponent(this.nameField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(allgemeinLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.vornameLabel).addComponent(this.vornameField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(allgemeinLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.zusatznameLabel).addComponent(this.zusatznameField, -2, -1, -2)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(allgemeinLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.mannRadio).addComponent(this.frauRadio).addComponent(this.geschlechtLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(allgemeinLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.createdDateLabel).addComponent(this.createdTimeLabel).addComponent(this.createdLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(allgemeinLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.updatedDateLabel).addComponent(this.updatedTimeLabel).addComponent(this.lastUpdateLabel)).addContainerGap(-1, 32767)));
        // The border title is empty and the constructor sets none for geburtPanel, so this panel
        // shows a frame without a caption.
        this.geburtPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.geburtsdatumLabel.setText("Geburtsdatum:");
        this.geburtsortLabel.setText("Geburtsort:");
        this.spracheLabel.setText("Sprache:");
        this.landLabel.setText("Land:");
        this.zusatzfeld1Label.setText("Zusatzfeld 1:");
        this.zusatzfeld2Label.setText("Zusatzfeld 2:");
        this.zusatzfeld3Label.setText("Zusatzfeld 3:");
        this.geburtsdatumField.setText("jTextField6");
        this.geburtsortField.setText("jTextField7");
        this.spracheCombo.setEditable(true);
        this.spracheCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        this.landCombo.setEditable(true);
        this.landCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        this.zusatzfeld1Field.setText("jTextField8");
        this.zusatzfeld2Field.setText("jTextField9");
        this.zusatzfeld3Field.setText("jTextField10");
        GroupLayout geburtLayout = new GroupLayout(this.geburtPanel);
        this.geburtPanel.setLayout(geburtLayout);
        // The birth date field is fixed at 91 pixels wide, while the other fields and combos
        // stretch with the panel.
        geburtLayout.setHorizontalGroup(geburtLayout.createParallelGroup(Alignment.LEADING).addGroup(geburtLayout.createSequentialGroup().addContainerGap().addGroup(geburtLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.zusatzfeld3Label).addComponent(this.zusatzfeld2Label).addComponent(this.zusatzfeld1Label).addComponent(this.landLabel).addComponent(this.spracheLabel).addComponent(this.geburtsdatumLabel).addComponent(this.geburtsortLabel)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(geburtLayout.createParallelGroup(Alignment.LEADING).addComponent(this.geburtsortField).addComponent(this.spracheCombo, 0, -1, 32767).addComponent(this.landCombo, 0, -1, 32767).addGroup(geburtLayout.createSequentialGroup().addComponent(this.geburtsdatumField, -2, 91, -2).addGap(0, 0, 32767)).addComponent(this.zusatzfeld1Field).addComponent(this.zusatzfeld2Field).addComponent(this.zusatzfeld3Field)).addContainerGap()));
        geburtLayout.setVerticalGroup(geburtLayout.createParallelGroup(Alignment.LEADING).addGroup(geburtLayout.createSequentialGroup().addContainerGap().addGroup(geburtLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.geburtsdatumLabel).addComponent(this.geburtsdatumField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(geburtLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.geburtsortLabel).addComponent(this.geburtsortField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(geburtLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.spracheLabel).addComponent(this.spracheCombo, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(geburtLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.landLabel).addComponent(this.landCombo, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(geburtLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.zusatzfeld1Label).addComponent(this.zusatzfeld1Field, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(geburtLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.zusatzfeld2Label).addComponent(this.zusatzfeld2Field, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(geburtLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.zusatzfeld3Label).addComponent(this.zusatzfeld3Field, -2, -1, -2)).addContainerGap(-1, 32767)));
        // A 1x1 grid, so the feature panel integrated in the constructor fills merkmalePanel
        // completely.
        this.merkmalePanel.setLayout(new GridLayout(1, 1));
        GroupLayout leftLayout = new GroupLayout(this.leftPanel);
        this.leftPanel.setLayout(leftLayout);
        // merkmalePanel is pinned at 423 pixels wide and, unlike allgemeinPanel and geburtPanel,
        // has no container gap on its left.
        leftLayout.setHorizontalGroup(leftLayout.createParallelGroup(Alignment.LEADING).addGroup(leftLayout.createSequentialGroup().addContainerGap().addGroup(leftLayout.createParallelGroup(Alignment.LEADING).addComponent(this.allgemeinPanel, -1, -1, 32767).addComponent(this.geburtPanel, -1, -1, 32767))).addGroup(leftLayout.createSequentialGroup().addComponent(this.merkmalePanel, -2, 423, -2).addGap(0, 0, 32767)));
        // allgemeinPanel and geburtPanel keep their preferred heights, and merkmalePanel takes the
        // remaining height.
        leftLayout.setVerticalGroup(leftLayout.createParallelGroup(Alignment.LEADING).addGroup(leftLayout.createSequentialGroup().addContainerGap().addComponent(this.allgemeinPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.geburtPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.merkmalePanel, -1, -1, 32767)));
        this.versicherungPanel.setBorder(BorderFactory.createTitledBorder("Versicherung"));
        this.krankenkasseLabel.setText("Krankenkasse:");
        this.versicherungsnummerLabel.setText("Versicherungsnummer:");
        this.kommentarLabel.setText("Kommentar:");
        this.krankenkasseCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        this.auswaehlenButton.setText("auswählen...");
        this.auswaehlenButton.addActionListener(new AuswaehlenButtonListener(this));
        this.versicherungsnummerField.setText("jTextField5");
        this.versicherungKommentarArea.setColumns(20);
        // Uses the text-field font so the multi-line area matches the single-line fields; word
        // wrapping keeps long comments inside the scroll area without horizontal scrolling.
        this.versicherungKommentarArea.setFont(UIManager.getFont("TextField.font"));
        this.versicherungKommentarArea.setLineWrap(true);
        this.versicherungKommentarArea.setRows(5);
        this.versicherungKommentarArea.setWrapStyleWord(true);
        this.versicherungScroll.setViewportView(this.versicherungKommentarArea);
        GroupLayout versicherungLayout = new GroupLayout(this.versicherungPanel);
        this.versicherungPanel.setLayout(versicherungLayout);
        versicherungLayout.setHorizontalGroup(versicherungLayout.createParallelGroup(Alignment.LEADING).addGroup(versicherungLayout.createSequentialGroup().addContainerGap().addGroup(versicherungLayout.createParallelGroup(Alignment.LEADING).addComponent(this.versicherungsnummerLabel, Alignment.TRAILING).addComponent(this.kommentarLabel, Alignment.TRAILING).addComponent(this.krankenkasseLabel, Alignment.TRAILING)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(versicherungLayout.createParallelGroup(Alignment.LEADING).addGroup(versicherungLayout.createSequentialGroup().addComponent(this.krankenkasseCombo, 0, -1, 32767).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.auswaehlenButton)).addComponent(this.versicherungsnummerField).addComponent(this.versicherungScroll, -1, 311, 32767)).addContainerGap()));
        versicherungLayout.setVerticalGroup(versicherungLayout.createParallelGroup(Alignment.LEADING).addGroup(versicherungLayout.createSequentialGroup().addContainerGap().addGroup(versicherungLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.krankenkasseLabel).addComponent(this.krankenkasseCombo, -2, -1, -2).addComponent(this.auswaehlenButton)).addPreferredGap(ComponentPlacement.RELATED).addGroup(versicherungLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.versicherungsnummerLabel).addComponent(this.versicherungsnummerField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(versicherungLayout.createParallelGroup(Alignment.LEADING).addGroup(versicherungLayout.createSequentialGroup().addComponent(this.kommentarLabel).addGap(0, 30, 32767)).addComponent(this.versicherungScroll, -2, 0, 32767)).addContainerGap()));
        this.vorerkrankungenPanel.setBorder(BorderFactory.createTitledBorder("Vorerkrankungen"));
        this.vorerkrankungAddButton.setIcon(new ImageIcon(this.getClass().getResource("/add 24-24.png")));
        this.vorerkrankungAddButton.setToolTipText("");
        this.vorerkrankungAddButton.setName("");
        this.vorerkrankungAddButton.addActionListener(new VorerkrankungenAddListener(this));
        this.vorerkrankungDeleteButton.setIcon(new ImageIcon(this.getClass().getResource("/delete_24-24.png")));
        this.vorerkrankungDeleteButton.setToolTipText("");
        this.vorerkrankungDeleteButton.addActionListener(new VorerkrankungenDeleteListener(this));
        this.vorerkrankungEditButton.setIcon(new ImageIcon(this.getClass().getResource("/Edit 24-24.png")));
        this.vorerkrankungEditButton.setToolTipText("");
        this.vorerkrankungEditButton.addActionListener(new VorerkrankungenEditListener(this));
        this.vorerkrankungCountLabel.setText("[0]");
        this.vorerkrankungSettingsButton.setIcon(new ImageIcon(this.getClass().getResource("/einst24.png")));
        this.vorerkrankungSettingsButton.setToolTipText("");
        this.vorerkrankungSettingsButton.addActionListener(new VorerkrankungenSettingsListener(this));
        // Placeholder model again; vorerkrankungenController replaces what the table shows in the
        // constructor.
        this.vorerkrankungTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.vorerkrankungScroll.setViewportView(this.vorerkrankungTable);
        GroupLayout vorerkrankungenLayout = new GroupLayout(this.vorerkrankungenPanel);
        this.vorerkrankungenPanel.setLayout(vorerkrankungenLayout);
        vorerkrankungenLayout.setHorizontalGroup(vorerkrankungenLayout.createParallelGroup(Alignment.LEADING).addGroup(vorerkrankungenLayout.createSequentialGroup().addContainerGap().addGroup(vorerkrankungenLayout.createParallelGroup(Alignment.LEADING).addComponent(this.vorerkrankungScroll, -2, 0, 32767).addGroup(vorerkrankungenLayout.createSequentialGroup().addComponent(this.vorerkrankungAddButton, -2, 31, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.vorerkrankungDeleteButton, -2, 32, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.vorerkrankungEditButton, -2, 31, -2).addPreferredGap(ComponentPlacement.RELATED, 288, 32767).addComponent(this.vorerkrankungCountLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.vorerkrankungSettingsButton, -2, 32, -2))).addContainerGap()));
        vorerkrankungenLayout.setVerticalGroup(vorerkrankungenLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, vorerkrankungenLayout.createSequentialGroup().addContainerGap().addGroup(vorerkrankungenLayout.createParallelGroup(Alignment.LEADING).addComponent(this.vorerkrankungAddButton, -2, 30, -2).addComponent(this.vorerkrankungEditButton, -2, 30, -2).addComponent(this.vorerkrankungDeleteButton, -2, 30, -2).addComponent(this.vorerkrankungSettingsButton).addComponent(this.vorerkrankungCountLabel, Alignment.TRAILING)).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.vorerkrankungScroll, -2, 0, 32767)));
        this.bemerkungPanel.setBorder(BorderFactory.createTitledBorder("Bemerkung"));
        this.bemerkungArea.setColumns(20);
        this.bemerkungArea.setFont(UIManager.getFont("TextField.font"));
        this.bemerkungArea.setLineWrap(true);
        this.bemerkungArea.setRows(5);
        this.bemerkungArea.setWrapStyleWord(true);
        this.bemerkungScroll.setViewportView(this.bemerkungArea);
        GroupLayout bemerkungLayout = new GroupLayout(this.bemerkungPanel);
        this.bemerkungPanel.setLayout(bemerkungLayout);
        bemerkungLayout.setHorizontalGroup(bemerkungLayout.createParallelGroup(Alignment.LEADING).addGroup(bemerkungLayout.createSequentialGroup().addContainerGap().addComponent(this.bemerkungScroll).addContainerGap()));
        bemerkungLayout.setVerticalGroup(bemerkungLayout.createParallelGroup(Alignment.LEADING).addGroup(bemerkungLayout.createSequentialGroup().addContainerGap().addComponent(this.bemerkungScroll, -1, 230, 32767).addContainerGap()));
        GroupLayout rightLayout = new GroupLayout(this.rightPanel);
        this.rightPanel.setLayout(rightLayout);
        rightLayout.setHorizontalGroup(rightLayout.createParallelGroup(Alignment.LEADING).addComponent(this.versicherungPanel, -1, -1, 32767).addComponent(this.vorerkrankungenPanel, -1, -1, 32767).addComponent(this.bemerkungPanel, -1, -1, 32767));
        // versicherungPanel and bemerkungPanel keep their preferred heights, and
        // vorerkrankungenPanel absorbs the remaining height of the right column.
        rightLayout.setVerticalGroup(rightLayout.createParallelGroup(Alignment.LEADING).addGroup(rightLayout.createSequentialGroup().addContainerGap().addComponent(this.versicherungPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.vorerkrankungenPanel, -1, -1, 32767).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.bemerkungPanel, -2, -1, -2).addContainerGap()));
        GroupLayout mainLayout = new GroupLayout(this);
        this.setLayout(mainLayout);
        // The left and right columns stay at their preferred widths, and tabPanel takes whatever
        // width is left.
        mainLayout.setHorizontalGroup(mainLayout.createParallelGroup(Alignment.LEADING).addGroup(mainLayout.createSequentialGroup().addComponent(this.leftPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.rightPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.tabPanel, -1, -1, 32767)));
        // All three columns stretch to the full height; tabPanel asks for a preferred height of
        // 687 pixels.
        mainLayout.setVerticalGroup(mainLayout.createParallelGroup(Alignment.LEADING).addComponent(this.leftPanel, -1, -1, 32767).addComponent(this.rightPanel, -1, -1, 32767).addComponent(this.tabPanel, -1, 687, 32767));
    }

}
