/*
 * Read-only detail view for the patient list. It shows columns 0 and 1 of one selected row in two
 * non-editable text fields, and it supplies the list configuration and the edit panel the list
 * uses. JournalPanel reads the configuration through getConfig. showDataboxZeile receives the
 * selected rows, stores the first one in selectedZeile and then fills or clears the fields from
 * it.
 */
package quavalia.editpanels;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public final class PatientenPanel extends javax.swing.JPanel implements InterfacePanelEinstellungen_Detail{

    private Controller controller;
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    /**
     * The row last taken from showDataboxZeile; it is null while nothing is selected, and
     * clearFields refills the fields from it whenever it is set.
     */
    private DataboxZeile selectedZeile;
    private javax.swing.JLabel nameLabel, zusatzLabel;
    private javax.swing.JTextField nameField, zusatzField;

    public PatientenPanel(Controller controller) {
        nameLabel = new JLabel();
        nameField = new JTextField();
        zusatzLabel = new JLabel();
        zusatzField = new JTextField();

        nameLabel.setText("jLabel1");
        nameField.setEditable(false);
        nameField.setText("jTextField1");
        zusatzLabel.setText("jLabel2");
        zusatzField.setEditable(false);
        zusatzField.setText("jTextField2");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(nameField, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(zusatzLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(zusatzField)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(zusatzLabel)
                    .addComponent(zusatzField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );



        this.controller = controller;
        // Replaces the placeholder field texts set above with empty strings; selectedZeile is
        // still null at this point, so nothing is filled back in.
        clearFields();

        // The tree name is the text controller.s returns for the key "patienten"; JournalPanel
        // copies it into its static journalName.
        config.setJtreeName(this.controller.s("patienten"));
        config.setJtreeIcon("16_16/rechnungspositionen_16_16.png");
        config.setTabelleNummer(1120);
        config.setTabellenVariante(0);
        config.setFilter1Hide(false);
        config.setFilter2Hide(false);
        // Multi-select lets several rows reach showDataboxZeile at once, but only the first of
        // them is displayed.
        config.setMultiSelect(true);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(6);
        config.setButtonDublHide(true);
    }

    @Override
    public final PanelEinstellungListeConfig getConfig(){
        return config;
    }


    @Override
    public final InterfacePanel_Edit getPanelEinstellung_Edit() {
        // Passes null for both the tab listener and the row; by the rule noted in
        // JournalPanel.openTab, a null row means a new record is created.
        return new PatientEditPanel(controller, null, null);
    }


    /**
     * The fields stay empty only when selectedZeile is null; otherwise they are blanked and then
     * immediately refilled from that row.
     */
    private void clearFields() {
        nameField.setText("");
        zusatzField.setText("");
        if (selectedZeile != null) {
            fillFields(selectedZeile);
        }
    }

    private void fillFields(DataboxZeile zeile) {
        // A null row leaves the current text untouched; column 0 goes to the name field and column
        // 1 to the zusatz field.
        if (zeile == null) return;
        nameField.setText(zeile.get(0));
        zusatzField.setText(zeile.get(1));
    }

    @Override
    public final JPanel getPanel() {
        return this;
    }

    @Override
    public final void setPanelTabelle(PanelEinstellungListe panel) {
    }

    @Override
    public final void showDataboxZeile(List zeilenListe) {
        // zum Fuellen von Feldern im Detailpanel
        if (zeilenListe.isEmpty()) {
            // This reset must come before clearFields runs, otherwise clearFields would refill the
            // fields from the previously selected row.
            selectedZeile = null;
        } else {
            // With rows [A, B] selected, A is stored and shown, and B is ignored.
            selectedZeile = (DataboxZeile)zeilenListe.get(0);
        }

        if (selectedZeile == null) {
            // kein Datensatz markiert - mache alle Felder leer
            clearFields();
        } else {
            // ersten markierten Datensatz ins JPanel eintragen
            fillFields(selectedZeile);
        }
    }
}
