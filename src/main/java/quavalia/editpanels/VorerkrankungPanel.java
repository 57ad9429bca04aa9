/*
 * Form for one previous-illness entry of a patient: a date, from and to fields, an editable
 * illness combo filled from databox 1158, an important flag and free-text details. setObjToGui
 * copies row columns 0, 4, 5, 7, 8, 9 and 10 into the widgets. setGuiToObj writes them back,
 * adding the patient number in column 6 and timestamps in columns 0 and 2, and stores the flag as
 * J or N. The constructor fills defaults, so a new entry starts with today's date and empty
 * fields. The only field passed to the error controller during validation is the date.
 */
package quavalia.editpanels;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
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

public final class VorerkrankungPanel extends javax.swing.JPanel implements InterfacePanel_Edit{

    private Controller controller;
    /**
     * Set to true once the constructor has finished and returned by isFormInitialisiert.
     */
    private boolean initialized = false;
    /**
     * Written as text into column 6 on every save.
     */
    private int patientNummer;
    /**
     * Timestamp taken when the panel is built, replaced by column 0 when a stored row with a
     * non-empty column 0 is loaded. It is written to column 0 on save, and to column 2 when that
     * column is empty.
     */
    private String timestamp;
    private javax.swing.JCheckBox wichtigCheckBox;
    private javax.swing.JComboBox itemCombo;
    private javax.swing.JLabel datumLabel, abLabel, bisLabel, vorerkrankungLabel, detailsLabel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTextArea detailsArea;
    private javax.swing.JTextField datumField, abField, bisField;

    /**
     * Loading a stored row is left to setObjToGui; the constructor only builds the widgets and
     * sets defaults.
     */
    public VorerkrankungPanel(Controller controller, int patientNummer,DataboxZeile zeile) {
        datumLabel = new JLabel();
        datumField = new JTextField();
        abLabel = new JLabel();
        bisLabel = new JLabel();
        abField = new JTextField();
        bisField = new JTextField();
        vorerkrankungLabel = new JLabel();
        itemCombo = new JComboBox<>();
        wichtigCheckBox = new JCheckBox();
        scrollPane = new JScrollPane();
        detailsArea = new JTextArea();
        detailsLabel = new JLabel();

        // Design-time placeholder texts; the label and field texts are overwritten below once the
        // controller is known.
        datumLabel.setText("Datum:");
        datumField.setText("jTextField1");
        abLabel.setText("Ab:");
        bisLabel.setText("Bis:");
        abField.setText("jTextField2");
        bisField.setText("jTextField3");
        vorerkrankungLabel.setText("Vorerkrankung:");
        itemCombo.setEditable(true);
        itemCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        wichtigCheckBox.setText("Wichtig");
        detailsArea.setColumns(20);
        // Uses the text-field font so the details area matches the single-line inputs.
        detailsArea.setFont(UIManager.getFont("TextField.font"));
        detailsArea.setLineWrap(true);
        detailsArea.setRows(5);
        detailsArea.setWrapStyleWord(true);
        scrollPane.setViewportView(detailsArea);
        detailsLabel.setText("Details:");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(vorerkrankungLabel)
                    .addComponent(bisLabel)
                    .addComponent(abLabel)
                    .addComponent(datumLabel)
                    .addComponent(detailsLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(abField)
                    .addComponent(bisField)
                    .addComponent(itemCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(wichtigCheckBox)
                            .addComponent(datumField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(datumLabel)
                    .addComponent(datumField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(abLabel)
                    .addComponent(abField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bisLabel)
                    .addComponent(bisField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(vorerkrankungLabel)
                    .addComponent(itemCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(wichtigCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(detailsLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );



        this.controller = controller;
        this.patientNummer = patientNummer;

        datumLabel.setText(controller.s("datum") + ":");
        abLabel.setText(controller.s("ab") + ":");
        bisLabel.setText(controller.s("bis") + ":");
        vorerkrankungLabel.setText(controller.s("erkrankung") + ":");
        detailsLabel.setText(controller.s("details") + ":");
        wichtigCheckBox.setText(controller.s("wichtig"));

        // A new entry defaults to today's date in GUI format; from, to, flag and details start
        // empty.
        datumField.setText(TmDatum.getCurDatum(controller));
        // Fills the combo from databox 1158 with columns 0 and 2, the same arguments setGuiToObj
        // passes to the lookup-save call.
        Databox_Combobox.fillComboAusDatabox(controller,
                                             itemCombo,
                                             1158,
                                             0,
                                             2);
        abField.setText("");
        bisField.setText("");
        wichtigCheckBox.setSelected(false);
        detailsArea.setText("");
        TmTextArea.turnOffTabs(detailsArea);

        timestamp = TmTimestamp.getCurTimeStamp();
        this.initialized = true;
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
        // aus Datenbank zurück in die GUI schreiben
        if (zeile == null) return;

        // An empty column 0 keeps the constructor's timestamp, so the next save still writes a
        // timestamp into column 0.
        if (! zeile.get(0).isEmpty()){
            timestamp = zeile.get(0);
        }
        if (! zeile.get(2).isEmpty()){
            zeile.get(2);
        }
        // The stored date is converted from database to GUI format before display.
        datumField.setText(TmDatum.dbToGui(controller,zeile.get(4)));
        TmUtils.setComboItem(zeile.get(5),itemCombo);
        abField.setText(zeile.get(7));
        bisField.setText(zeile.get(8));
        // Only exactly "J" checks the box; "N", an empty value or lower-case "j" leave it
        // unchecked.
        if(zeile.get(9).equals("J")){
            wichtigCheckBox.setSelected(true);
        }else{
            wichtigCheckBox.setSelected(false);
        }
        detailsArea.setText(zeile.get(10));
    }

    /**
     * Before any column is written, the combo goes to Databox_Combobox's lookup-save with the same
     * databox and columns used to fill it.
     */
    @Override
    public final void setGuiToObj(DataboxZeile zeile) {
        // aus GUI in die Datenbank schreiben
        Databox_Combobox.saveComboToDataboxLookup(controller,
                                                  itemCombo,
                                                  1158,
                                                  0,
                                                  2);
        // Stores the patient number as decimal text, for example 42 becomes "42".
        zeile.set(6, patientNummer + "");
        zeile.set(0, timestamp);
        // For a row with empty column 2, such as a new one, the panel timestamp is written, so
        // columns 0 and 2 match. A filled column 2 is replaced by the current time on every save.
        if (zeile.get(2).isEmpty()){
            zeile.set(2, timestamp);
        }else{
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }

        // Converts the date from GUI to database format through guiToDb_onheNull.
        zeile.set(4, TmDatum.guiToDb_onheNull(controller, datumField.getText()));
        zeile.set(5, TmUtils.getComboValue(itemCombo));
        zeile.set(7, abField.getText());
        zeile.set(8, bisField.getText());
        // Writes J or N, the values setObjToGui reads back.
        if (wichtigCheckBox.isSelected()){
            zeile.set(9,"J");
        }else{
            zeile.set(9,"N");
        }
        zeile.set(10,detailsArea.getText());
    }

    /**
     * The date field is the only input checked through the error controller. If it reports an
     * error, the message is shown and false is returned.
     */
    @Override
    public final boolean sindEingabenKorrekt() {
        FehlerMeldungController errors = new FehlerMeldungController(controller);
        errors.checkGuiDatum(datumField);
        datumField.getText().trim().isEmpty();
        TmUtils.getComboValue(itemCombo).isEmpty();
        abField.getText().trim().isEmpty();
        bisField.getText().trim().isEmpty();
        wichtigCheckBox.isSelected();
        detailsArea.getText().trim().isEmpty();
        if (errors.istFehlerhaft()) {
            errors.showFehlermeldung();
            return false;
        }
        return true;
    }

    @Override
    public final JPanel getPanel() {
        return this;
    }

    @Override
    public final void feldeGeaendert(int feld) {
    }

    @Override
    public final boolean isFormInitialisiert() {
        return initialized;
    }

    /**
     * Returns null, so callers get no row back from this panel.
     */
    @Override
    public final DataboxZeile getObj()
    {
        return null;
    }

    /**
     * Only the date field receives the Enter listener.
     */
    @Override
    public final void setEnterKeyListener(IListener l)
    {
        // hinzufuegen des enterKeyActionListeners als keyEventListener
        TmListeners.initEnterListener(l, datumField);
    }

    /**
     * Always returns true, whatever has been edited.
     */
    @Override
    public final boolean tabEscFragen() {
        return true;
    }

    /**
     * Returns true without writing the form into any row.
     */
    @Override
    public final boolean tabEscClickSave() {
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
    public final void tabEscClickCancel() {
    }
    @Override
    public final void tabClose(int index){

    }
}
