/*
 * Builds a Swing panel that lists records of table 10000, detail level 1, filtered on field 28 by
 * the value of PatientEditPanel.getPatientNummer, with buttons to add, delete, refresh, open and
 * configure. initComponents creates and lays out every component first. The constructor then sets
 * localised texts, fills the filter through updateFilter before TmTabelle.setTabMod builds the
 * model from it, and attaches the listeners. Those listeners read the panel's package-private
 * fields (controller, editPanel, selectedRecord, tableModel, table, countLabel) directly.
 * RefreshActionListener calls updateFilter again, so the filter follows whatever patient the edit
 * panel shows at that moment.
 */
package quavalia.editpanels;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmZahl;

/**
 * Panel für die Anzeige und Verwaltung einer Liste von Rechnungen. Es ermöglicht das Anlegen neuer
 * Einträge für den ausgewählten Patienten, das Löschen ausgewählter Rechnungen und das Öffnen des
 * Dokuments einer Rechnung. Die Tabelle wird nach dem ausgewählten Patienten gefiltert.
 */
public final class InvoicePanel extends javax.swing.JPanel {
    /**
     * Static, so every InvoicePanel shares one value; each constructor overwrites it with the
     * localised "rechnungen" text, and it is null until the first panel is built.
     */
    public static String title;

    /**
     * Package-private so the listeners in this package can reach the controller, edit panel and
     * record without getters.
     */
    Controller controller;
    /**
     * Must be a PatientEditPanel, because updateFilter and NewInvoiceActionListener cast it; any
     * other implementation throws ClassCastException.
     */
    InterfacePanel_Edit editPanel;
    /**
     * Starts as the record passed to the constructor; NewInvoiceActionListener replaces it with
     * the edit panel's object after a successful save.
     */
    DataboxZeile selectedRecord;
    private String timestamp;

    /**
     * Set once by the constructor from TmTabelle.setTabMod; OpenDocumentActionListener maps a
     * selected row to its record through it, and RefreshActionListener reloads it.
     */
    TabellenModell tableModel;
    /**
     * The same object is handed to setTabMod, and updateFilter rewrites its conditions in place
     * instead of creating a new filter.
     */
    private PanelEinstellungListe_Filter_BenDef filter;

    private javax.swing.JButton deleteButton;
    private javax.swing.JButton refreshButton;
    private javax.swing.JButton documentButton;
    private javax.swing.JButton settingsButton;
    private javax.swing.JButton addButton;
    /**
     * Package-private so RefreshActionListener can rewrite the bracketed row count after a reload.
     */
    JLabel countLabel;
    javax.swing.JTable table;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JScrollPane scrollPane;

    /**
     * Konstruktor für das InvoicePanel.
     *
     * Initialisiert das Panel, richtet die Tabelle ein und verbindet die Schaltflächen mit ihren
     * ActionListeners.
     */
    public InvoicePanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile obj, int patId, String timestamp) {
        // Must run first, because every component field used below is null until initComponents
        // creates it.
        initComponents();

        this.controller = controller;
        this.editPanel = editPanel;
        this.selectedRecord = obj;
        this.timestamp = timestamp;

        title = this.controller.s("rechnungen");

        documentButton.setText(controller.s("dokument_anzeigen"));

        // Local aliases; each points at the same object as its generated field.
        JTable tabelle = table;
        // The add button already carries AddActionListener from initComponents; the
        // NewInvoiceActionListener added below is a second listener, so a click notifies both.
        JButton addBut = addButton;
        String zusatzNeu = controller.s("neue_rechnung");
        addBut.setToolTipText(zusatzNeu);
        // The same holds for delete: DeleteActionListener from initComponents, plus
        // DeleteRowsActionListener added below, which receives the table and count label.
        JButton loeBut = deleteButton;
        String zusatzLoeschen = controller.s("loeschen");
        loeBut.setToolTipText(zusatzLoeschen);
        // The document button keeps ShowDocumentActionListener from initComponents and gains
        // OpenDocumentActionListener, which opens the single selected invoice.
        JButton opeBut = documentButton;
        String zusatzOeffnen = controller.s("dokument_anzeigen");
        documentButton.setToolTipText(zusatzOeffnen);
        JButton einBut = settingsButton;
        String zusatzEinst = controller.s("einstellungen");
        settingsButton.setToolTipText(zusatzEinst);
        JLabel countLab = countLabel;
        // The refresh button gets no second listener; RefreshActionListener from initComponents
        // re-runs updateFilter, reloads the table and rewrites the count.
        refreshButton.setToolTipText(controller.s("aktualisieren"));

        // Filter erstellen
        filter = new PanelEinstellungListe_Filter_BenDef(controller);

        // Filterbedingung aktualisieren
        updateFilter();

        // Tabellenmodell erstellen
        tableModel = TmTabelle.setTabMod(controller, 10000, 1, tabelle, filter);

        // ActionListener für add-Button
        addBut.addActionListener(new NewInvoiceActionListener(this));

        // ActionListener für Löschen-Button
        loeBut.addActionListener(new DeleteRowsActionListener(this, tabelle, countLab));

        // ActionListener für Open-Button
        opeBut.addActionListener(new OpenDocumentActionListener(this, tabelle));

        // Versieht den Settings-Button mit einem ActionListener und öffnet das Einstellungs-Popup
        TmTabelle.initEinstPopup(controller, einBut, 10000, 1, tableModel, tabelle);

        // ActionListener für Tabelle
        List einPopup = TmTabelle.initEinstPopup(controller, null, 10000, 1, tableModel, tabelle);
        // Receives the list from the second initEinstPopup call, made with a null button, together
        // with each button and its tooltip text; the settings button itself went to the first
        // call. Afterwards the label shows TmZahl.getZahlToString of the row count wrapped in
        // brackets.
        TmTabelle.setBE_und_DoppelClick(tabelle, einPopup, addBut, zusatzNeu, loeBut, zusatzLoeschen, opeBut, zusatzOeffnen, einBut, zusatzEinst);

        // Zeige Anzahl an angezeigten Zeilen an
        countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
    }

    /**
     * Rebuilds the filter from scratch: all conditions are removed before the single field-28
     * condition is added, so repeated calls from refresh never stack conditions. Appending ""
     * turns a null patient number into the text "null", and an empty number gives an empty
     * condition value.
     */
    final void updateFilter() {
        // Schlüssel des ausgewählten Patienten
        String stammdatenK = ((PatientEditPanel) editPanel).getPatientNummer();

        filter.removeAllBedingungen();

        // Filterbedingung vorbereiten
        filter.addBedingung(28, stammdatenK + "");
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Creates every component before any property or layout call below touches it.
        contentPanel = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        addButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        countLabel = new javax.swing.JLabel();
        settingsButton = new javax.swing.JButton();
        refreshButton = new javax.swing.JButton();
        documentButton = new javax.swing.JButton();

        // Placeholder model of four null rows and four titled columns; the constructor afterwards
        // hands the table to TmTabelle.setTabMod.
        table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // The table lives inside the scroll pane, and the layout places the scroll pane, not the
        // table.
        scrollPane.setViewportView(table);

        // The path starts with a slash, so getResource searches from the classpath root; a missing
        // image yields null, and the ImageIcon URL constructor then throws a NullPointerException.
        addButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        // Empty tooltips here are overwritten with localised texts by the constructor.
        addButton.setToolTipText("");
        addButton.setName(""); // NOI18N
        addButton.addActionListener(new AddActionListener(this));

        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        deleteButton.setToolTipText("");
        deleteButton.addActionListener(new DeleteActionListener(this));

        // Shown only until the constructor writes the real row count.
        countLabel.setText("[0]");

        settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        settingsButton.setToolTipText("");
        settingsButton.addActionListener(new SettingsActionListener(this));

        refreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
        refreshButton.setToolTipText("");
        refreshButton.addActionListener(new RefreshActionListener(this));

        documentButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoom24-24.png"))); // NOI18N
        // The constructor replaces this hard-coded German text with the localised
        // "dokument_anzeigen" string.
        documentButton.setText("Dokument anzeigen");
        documentButton.setToolTipText("");
        documentButton.addActionListener(new ShowDocumentActionListener(this));

        // The inner panel holds everything: a button row above the scroll pane, with container
        // gaps on all sides.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // Horizontally the scroll pane spans the full width (preferred 768, growing without
        // limit). In the button row, add, delete, refresh and document sit at the left, and a gap
        // that can grow to Short.MAX_VALUE pushes the count label and settings button to the right
        // edge.
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(addButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(documentButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(countLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically the buttons and label share the top row, with add, delete, refresh and
        // document fixed at 30 pixels. An unrelated gap follows, then the scroll pane, preferred
        // 195 high and able to grow to Short.MAX_VALUE.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(addButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(settingsButton)
                        .addComponent(countLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                    .addComponent(refreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(documentButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                .addContainerGap()));

        // The outer layout stretches contentPanel over this whole panel in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }
    //</editor-fold>
}
