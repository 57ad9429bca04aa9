/*
 * Edit form for a complaint record, bound to a DataboxZeile by column index: a date, start and end
 * texts, a description area and three editable combo boxes. The constructor builds the widgets,
 * replaces the design-time texts and fills the combos from databox lookups 1150, 1151 and 1152.
 * setObjToGui loads an existing row, sindEingabenKorrekt checks the input, and setGuiToObj writes
 * the values back and passes the combos to the same lookups. The timestamp field carries a row's
 * column 0 from loading to saving, with the construction time as the fallback.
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

public final class ComplaintEditPanel extends JPanel implements InterfacePanel_Edit {
    private Controller controller;
    /**
     * Set true only as the last step of the constructor, so isFormInitialisiert reports false
     * while the widgets are still being filled.
     */
    private boolean initialised = false;
    /**
     * Holds the patId constructor argument; setGuiToObj writes it as text into column 6 of each
     * row it fills.
     */
    private int objectId;
    /**
     * Column 0 value carried from setObjToGui into setGuiToObj; if no row is loaded, or the loaded
     * column 0 is empty, the constructor's timestamp is the one saved.
     */
    private String timestamp;

    public ComplaintEditPanel(Controller cont, int patId, DataboxZeile obj) {
        initComponents();
        controller = cont;
        objectId = patId;
        // Beschriftungen <TYPE=LABEL>
        datumLabel.setText(controller.s("datum") + ":");
        beginnLabel.setText(controller.s("beschwerdenbeginn") + ":");
        endeLabel.setText(controller.s("beschwerdenende") + ":");
        beschwerdenbezeichnungLabel.setText(controller.s("beschwerdenbezeichnung") + ":");
        beschreibungLabel.setText(controller.s("beschreibung") + ":");
        wannLabel.setText(controller.s("wann_tritt_auf") + ":");
        ausloeserLabel.setText(controller.s("ausloeser") + ":");

        // The date starts as the current date, and beginn and ende are cleared, so the
        // initComponents placeholder texts are never shown.
        datumField.setText(TmDatum.getCurDatum(controller));
        // Lookup 1150 with arguments 0 and 2 pairs with the saveComboToDataboxLookup call for
        // bezeichnungCombo in setGuiToObj; keep both in step.
        Databox_Combobox.fillComboAusDatabox(controller, bezeichnungCombo, 1150, 0, 2);
        beginnField.setText("");
        endeField.setText("");
        beschreibungArea.setText("");
        TmTextArea.turnOffTabs(beschreibungArea);
        // Initial mit allen Tags befüllen
        Databox_Combobox.fillComboAusDatabox(controller, wannCombo, 1151, 0, 2);
        Databox_Combobox.fillComboAusDatabox(controller, ausloeserCombo, 1152, 0, 2);
        // Fallback Timestamp
        timestamp = TmTimestamp.getCurTimeStamp();
        initialised = true;
    }

    private void initComponents() {
        beschwerdenbezeichnungLabel = new JLabel();
        datumLabel = new JLabel();
        beginnLabel = new JLabel();
        datumField = new JTextField();
        beginnField = new JTextField();
        endeLabel = new JLabel();
        endeField = new JTextField();
        beschreibungLabel = new JLabel();
        scrollPane = new JScrollPane();
        beschreibungArea = new JTextArea();
        wannLabel = new JLabel();
        ausloeserLabel = new JLabel();
        bezeichnungCombo = new JComboBox<>();
        wannCombo = new JComboBox<>();
        ausloeserCombo = new JComboBox<>();

        beschwerdenbezeichnungLabel.setText("Beschwerdenbezeichnung:");
        datumLabel.setText("Datum:");
        beginnLabel.setText("Beschwerdenbeginn:");
        // The placeholder texts here and the Item 1 to Item 4 combo models are design-time
        // defaults; the constructor resets the text fields and fills the combos from the databox.
        datumField.setText("jTextField3");
        beginnField.setText("jTextField4");
        endeLabel.setText("Beschwerdenende:");
        endeField.setText("jTextField5");
        beschreibungLabel.setText("Beschreibung:");

        // 20 columns by 5 rows set the preferred text size; word wrapping keeps long descriptions
        // within the scroll pane's width, with no horizontal scrolling.
        beschreibungArea.setColumns(20);
        // Takes the look-and-feel text-field font so the area matches the single-line fields.
        beschreibungArea.setFont(UIManager.getFont("TextField.font"));
        beschreibungArea.setLineWrap(true);
        beschreibungArea.setRows(5);
        beschreibungArea.setWrapStyleWord(true);
        scrollPane.setViewportView(beschreibungArea);

        wannLabel.setText("Wann tritt auf:");
        ausloeserLabel.setText("Ausl\u00f6ser:");

        // Editable, so the user can type a value that is not in the list; setGuiToObj passes each
        // combo to saveComboToDataboxLookup before reading its value.
        bezeichnungCombo.setEditable(true);
        bezeichnungCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        wannCombo.setEditable(true);
        wannCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        ausloeserCombo.setEditable(true);
        ausloeserCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Two columns: right-aligned labels, an unrelated-size gap, then left-aligned, stretchable
        // inputs; datumField alone keeps a fixed width of 90, with a flexible gap after it, and
        // the description area prefers a width of 424.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(ausloeserLabel)
                                .addComponent(beschreibungLabel)
                                .addComponent(beschwerdenbezeichnungLabel)
                                .addComponent(endeLabel)
                                .addComponent(beginnLabel)
                                .addComponent(datumLabel)
                                .addComponent(wannLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(beginnField)
                                .addComponent(endeField)
                                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
                                .addComponent(bezeichnungCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(wannCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(ausloeserCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(datumField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap()));
        // One row per label/input pair, aligned on the text baseline, in the order date, beginn,
        // ende, designation, description, wann, ausloeser; the description row is top-aligned
        // because its scroll pane is fixed at 113 high, and the final gap absorbs extra height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(datumLabel)
                                .addComponent(datumField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(beginnLabel)
                                .addComponent(beginnField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(endeLabel)
                                .addComponent(endeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(beschwerdenbezeichnungLabel)
                                .addComponent(bezeichnungCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(beschreibungLabel)
                                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(wannLabel)
                                .addComponent(wannCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(ausloeserLabel)
                                .addComponent(ausloeserCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    public boolean isFormInitialisiert() {
        return initialised;
    }

    public String getPanelTitelEdit() {
        return controller.s("aendern");
    }

    public String getPanelTitelNew() {
        return controller.s("anlegen");
    }

    /**
     * Fills the widgets from a stored row by column index, the reverse of setGuiToObj; a null row
     * leaves the constructor defaults in place, including the current date and the fallback
     * timestamp.
     */
    public void setObjToGui(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }
        // Only a non-empty column 0 replaces the fallback timestamp, so a later save writes the
        // loaded value back unchanged.
        if (!zeile.get(0).isEmpty()) {
            timestamp = zeile.get(0);
        }
        if (!zeile.get(2).isEmpty()) {
            zeile.get(2);
        }
        // Column 4 holds the stored date form and is converted with TmDatum.dbToGui for display,
        // while setGuiToObj converts back with guiToDb_onheNull; columns 5 and 7 to 11 map
        // directly to the widgets, and column 6 is not displayed.
        datumField.setText(TmDatum.dbToGui(controller, zeile.get(4)));
        TmUtils.setComboItem(zeile.get(5), bezeichnungCombo);
        beginnField.setText(zeile.get(7));
        endeField.setText(zeile.get(8));
        beschreibungArea.setText(zeile.get(9));
        TmUtils.setComboItem(zeile.get(10), wannCombo);
        TmUtils.setComboItem(zeile.get(11), ausloeserCombo);
    }

    public DataboxZeile getObj() {
        return null;
    }

    /**
     * Writes every widget value into zeile, which must not be null; the column indexes mirror
     * setObjToGui, plus column 6 for objectId and column 2 for the original timestamp.
     */
    public void setGuiToObj(DataboxZeile zeile) {
        // Each combo goes to saveComboToDataboxLookup with the lookup id and arguments used to
        // fill it in the constructor, before any row field is set.
        Databox_Combobox.saveComboToDataboxLookup(controller, bezeichnungCombo, 1150, 0, 2);
        Databox_Combobox.saveComboToDataboxLookup(controller, wannCombo, 1151, 0, 2);
        Databox_Combobox.saveComboToDataboxLookup(controller, ausloeserCombo, 1152, 0, 2);

        // String concatenation turns the id into text, so 42 becomes "42".
        zeile.set(6, "" + objectId);
        zeile.set(0, timestamp);
        // Column 2 tells a first save from later ones: while it is empty it receives the same
        // value as column 0; once set, each further save overwrites it with the current time, and
        // column 0 keeps the loaded value.
        if (zeile.get(2).isEmpty()) {
            zeile.set(2, timestamp); // original-Eintrag
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp()); // update von original-Eintrag
        }
        // The date text is converted for storage; the other text fields are stored exactly as
        // typed, without trimming.
        zeile.set(4, TmDatum.guiToDb_onheNull(controller, datumField.getText()));
        zeile.set(5, TmUtils.getComboValue(bezeichnungCombo));
        zeile.set(7, beginnField.getText());
        zeile.set(8, endeField.getText());
        zeile.set(9, beschreibungArea.getText());
        zeile.set(10, TmUtils.getComboValue(wannCombo));
        zeile.set(11, TmUtils.getComboValue(ausloeserCombo));
    }

    public boolean sindEingabenKorrekt() {
        boolean fehler = false;
        FehlerMeldungController fm = new FehlerMeldungController(controller);
        fm.checkGuiDatum(datumField);

        fehler |= datumField.getText().trim().isEmpty();
        fehler |= TmUtils.getComboValue(bezeichnungCombo).isEmpty();
        fehler |= beginnField.getText().trim().isEmpty();
        fehler |= endeField.getText().trim().isEmpty();
        fehler |= beschreibungArea.getText().trim().isEmpty();
        fehler |= TmUtils.getComboValue(wannCombo).isEmpty();
        fehler |= TmUtils.getComboValue(ausloeserCombo).isEmpty();


        // Returns false after showing the collected message when the FehlerMeldungController
        // reports an error from the checkGuiDatum call; otherwise returns true.
        if (fm.istFehlerhaft()) {
            fm.showFehlermeldung();
            return false;
        } else {
            return true;
        }
    }

    public JPanel getPanel() {
        return this;
    }

    /**
     * tabEscFragen and tabEscClickSave both answer true; the question's title and message come
     * from the keys bestaetigung and moechten_sie_die_vorgenommenen_aenderungen_speichern.
     */
    public boolean tabEscFragen() {
        return true;
    }

    public String tabFrageTitle() {
        return controller.s("bestaetigung");
    }

    public String tabFrageMess() {
        return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
    }

    public boolean tabEscClickSave() {
        return true;
    }

    /**
     * The cancel, close and field-change callbacks do nothing in this form.
     */
    public void tabEscClickCancel() {
    }

    public void tabClose(int id) {
    }

    @Override
    public void feldeGeaendert(int id) {
    }

    /**
     * Only beginnField and endeField get the enter listener; the date field, the combos and the
     * multi-line area do not.
     */
    public void setEnterKeyListener(IListener l) {
        TmListeners.initEnterListener(l, beginnField);
        TmListeners.initEnterListener(l, endeField);
    }

    private JLabel beschwerdenbezeichnungLabel;
    private JComboBox bezeichnungCombo;
    private JLabel datumLabel;
    private JLabel beginnLabel;
    private JTextField datumField;
    private JTextField beginnField;
    private JLabel endeLabel;
    private JTextField endeField;
    private JLabel beschreibungLabel;
    private JScrollPane scrollPane;
    private JTextArea beschreibungArea;
    private JLabel wannLabel;
    private JLabel ausloeserLabel;
    private JComboBox wannCombo;
    private JComboBox ausloeserCombo;
}
