/*
 * Shows an address table and a contact-data table side by side for one patient id. The constructor
 * first has initComponents lay out two empty holder panels in a one-row, two-column grid. It then
 * creates a TmPanelAdressen and a TmPanelKontaktdaten and integrates each into its holder, so
 * initComponents must run before those integrations or the holders would still be null.
 */
package quavalia.editpanels;

import java.awt.GridLayout;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.standard.TmPanelAdressen;
import tmtemplate.gui.standard.TmPanelKontaktdaten;

public final class AddressContactPanel extends JPanel {
    /**
     * Static, so every new instance overwrites it with the result of controller.s("kontaktdaten"),
     * and all instances see the latest value.
     */
    public static String kontaktTitle;
    private Controller controller;
    private DataboxZeile row;
    /**
     * Public, static and mutable; the constructor reads this and kontaktFormId when it runs, so
     * changing them affects only panels built afterwards.
     */
    public static int adressenFormId = 1124;
    public static int kontaktFormId = 1127;

    private String timestamp;

    public AddressContactPanel(Controller cont, InterfacePanel_Edit editPanel, DataboxZeile obj, int patId, String timestamp) {
        initComponents();
        controller = cont;
        row = obj;
        this.timestamp = timestamp;
        kontaktTitle = controller.s("kontaktdaten");


        // Tabellen
        TmPanelAdressen tpAdressen = new TmPanelAdressen(controller, patId, adressenFormId, 0, 1125, 0, 1126, 0);
        // The address table gets the patient id, adressenFormId and the fixed numbers 1125 and
        // 1126, and goes into the left grid cell.
        tpAdressen.integrateIn(adressHolder);

        // Same pattern for the contact data, with kontaktFormId, 1128 and 1129, placed into the
        // right grid cell.
        TmPanelKontaktdaten tpKkontakt = new TmPanelKontaktdaten(controller, patId, kontaktFormId, 0, 1128, 0, 1129, 0);
        tpKkontakt.integrateIn(kontaktHolder);
    }

    private void initComponents() {
        grid = new JPanel();
        adressHolder = new JPanel();
        kontaktHolder = new JPanel();

        // One row and two columns give both holders equal width; the holder added first sits on
        // the left.
        grid.setLayout(new GridLayout(1, 2));

        GroupLayout adressLayout = new GroupLayout(adressHolder);
        adressHolder.setLayout(adressLayout);
        // The holder has no children yet, so this gap gives it a preferred size of 396 by 267 that
        // can stretch without bound.
        adressLayout.setHorizontalGroup(adressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 396, Short.MAX_VALUE));
        adressLayout.setVerticalGroup(adressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 267, Short.MAX_VALUE));
        grid.add(adressHolder);

        GroupLayout kontaktLayout = new GroupLayout(kontaktHolder);
        kontaktHolder.setLayout(kontaktLayout);
        kontaktLayout.setHorizontalGroup(kontaktLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 396, Short.MAX_VALUE));
        kontaktLayout.setVerticalGroup(kontaktLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 267, Short.MAX_VALUE));
        grid.add(kontaktHolder);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The grid fills the whole panel in both directions.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }

    private JPanel grid;
    private JPanel adressHolder;
    private JPanel kontaktHolder;
}
