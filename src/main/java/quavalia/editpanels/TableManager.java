/*
 * Binds a JTable and its add, delete, edit and settings buttons to table 1141, detail level 0,
 * filtered on field 6 by filterValue, and reloads it on request. setupTable must run before
 * refreshTable, which relies on the model and table that setupTable stores. The static methods
 * separately ensure the stored column layouts and sort orders for tables 1142 and 10011. Each one
 * compares the stored version with a hard-coded one and writes a freshly built definition when
 * nothing is stored or the versions differ, leaving a matching stored definition untouched.
 */
package quavalia.editpanels;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import quavalia.KranController;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmZahl;

/**
 * The listeners created in setupTable receive this manager and read its package-private fields, as
 * AddEntryListener does with controller and filterValue.
 */
public class TableManager {
    /**
     * The -1 default is always replaced by the constructor. The value enters the filter as text,
     * e.g. 7 becomes "7", and is also given to each ComplaintEditPanel the add button opens.
     */
    int filterValue = -1;
    private PanelEinstellungListe_Filter_BenDef filter;
    TabellenModell tableModel;
    Controller controller;
    /**
     * May be null; setupTable and refreshTable then skip the count update.
     */
    private JLabel countLabel;
    JTable table;

    public TableManager(Controller controller, int filterValue) {
        this.controller = controller;
        this.filterValue = filterValue;
    }

    /**
     * Verknüpft die übergebene Tabelle, die Schaltflächen und das Zähler-Label mit dieser Liste.
     *
     */
    public final void setupTable(JTable table, JButton addButton, JButton deleteButton, JButton editButton,
                                  JButton settingsButton, JLabel countLabel) {
        // Stored so that refreshTable can later update the same label.
        this.countLabel = countLabel;

        this.table = table;

        // Each text is kept in a variable because setBE_und_DoppelClick receives it again together
        // with its button.
        String ble = controller.s("hinzufuegen");
        addButton.setToolTipText(ble);
        String zusatz = controller.s("loeschen");
        deleteButton.setToolTipText(zusatz);
        String zusatzBearbeiten = controller.s("aendern");
        editButton.setToolTipText(zusatzBearbeiten);
        String zusatzEinst = controller.s("einstellungen");
        settingsButton.setToolTipText(zusatzEinst);

        // Filter erstellen
        filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // The fresh filter is cleared anyway, then gets exactly one condition: field 6 equal to
        // filterValue as text.
        filter.removeAllBedingungen();

        // Filterbedingung vorbereiten
        filter.addBedingung(6, filterValue + "");

        // Tabellennummer
        final int tabInt = 1141;
        // Detailebene der Tabelle
        final int tabDetInt = 0;

        // The filter is complete before the model is built from it; tableModel and table are what
        // refreshTable needs later.
        tableModel = TmTabelle.setTabMod(controller, tabInt, tabDetInt, this.table, filter);

        // ActionListener für add-Button
        addButton.addActionListener(new AddEntryListener(this));

        // ActionListener für Löschen-Button
        deleteButton.addActionListener(new RemoveEntryListener(this));

        // ActionListener für Bearbeiten-Button
        editButton.addActionListener(new EditEntryListener(this));

        // Versieht den Settings-Button mit einem ActionListener und öffnet das Einstellungs-Popup
        TmTabelle.initEinstPopup(controller, settingsButton, tabInt, tabDetInt, tableModel, this.table);

        // ActionListener für Tabelle
        List einPopup = TmTabelle.initEinstPopup(controller, null, tabInt, tabDetInt, tableModel, this.table);
        // The list from the initEinstPopup call with a null button goes here, with every button
        // and its tooltip text; the settings button was wired by the previous call.
        TmTabelle.setBE_und_DoppelClick(this.table, einPopup, addButton, ble, deleteButton, zusatz,
                editButton, zusatzBearbeiten, settingsButton, zusatzEinst);

        // Zeige Anzahl an angezeigten Zeilen an
        if (this.countLabel != null) {
            this.countLabel.setText("[" + TmZahl.getZahlToString(controller, this.table.getRowCount()) + "]");
        }
    }

    /**
     * Reloads through TmTabelle.refreshTabelle with objSelect, then updates the count; before
     * setupTable, tableModel and table are still null. The filter is not rebuilt here, so the
     * field-6 condition keeps the value set at setup.
     */
    public final void refreshTable(DataboxZeile objSelect) {
        // Die Tabelle wird neu geladen
        TmTabelle.refreshTabelle(tableModel, objSelect, table);
        // Zeige Anzahl an angezeigten Zeilen an
        if (countLabel != null) {
            countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }
    }

    /**
     * Spaltenlayout je Tabellennummer: 1142 (Diagnostiken) oder 10011 (Fußzeilen).
     */
    public static void ensureTableLayout(KranController controller, int tabNr, int tabDetInt) {
        // Only 1142 and 10011 have layouts here, so any other number returns without change. The
        // called methods look up and write their own hard-coded table numbers.
        if (tabNr == 1142) {
            ensureTab1142Layout(controller, tabNr, tabDetInt);
        } else if (tabNr == 10011) {
            ensureTab10011Layout(controller, tabNr, tabDetInt);
        }
    }

    /**
     * Stellt sicher, dass für eine bestimmte Tabellennummer ein bestimmtes Spaltenlayout vorhanden ist. Wenn nicht,
     * wird das Spaltenlayout mit einem neuen Layout überschrieben.
     *
     */
    public static void ensureTab10011Layout(KranController controller, int tabNr, int tabDetInt) {
        // Spaltenlayout ableiten
        TabellenColumns tabCols = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10011, tabDetInt);
        // Version für Tabelle und spezifisch für tabDetInt festlegen
        String vrs = "1.05";

        // The layout is rebuilt when nothing is stored or the stored version is not "1.05".
        // Changing vrs therefore replaces saved column settings on the next call, while an equal
        // version keeps them.
        if (tabCols == null || !tabCols.getVersion().equals(vrs)) {
            tabCols = new TabellenColumns(10011, tabDetInt, vrs);

            // Only detail levels 0 and 1 get columns; any other level is stored with an empty
            // column set.
            if (tabDetInt == 0) {
                int breite = 110;
                // createdt and createtime both use field 0 but differ in the last argument (1 and
                // 2), like updatedt and updatetime on field 2.
                tabCols.addColumn(0, "createdt", 0, breite, 2, 1);
                breite = 105;
                tabCols.addColumn(0, "createtime", 1, breite, 2, 2);
                breite = 200;
                tabCols.addColumn(2, "updatetime", -1, breite, 2, 2);
                tabCols.addColumn(2, "updatedt", -1, breite, 2, 1);

                breite = 160;
                tabCols.addColumn(4, "standard", 2, breite, 2, 5);

                breite = 400;
                tabCols.addColumn(5, "bezeichnung", 3, breite, 2, 0);

                // The same breite of 100 applies to all five fields, 6 through 10.
                breite = 100;
                tabCols.addColumn(6, "spaltenanzahl", -1, breite, 2, 0);
                tabCols.addColumn(7, "spalte_1", -1, breite, 2, 0);
                tabCols.addColumn(8, "spalte_2", -1, breite, 2, 0);
                tabCols.addColumn(9, "spalte_3", -1, breite, 2, 0);
                tabCols.addColumn(10, "spalte_4", -1, breite, 2, 0);

            } else if (tabDetInt == 1) {
                // Level 1 shows only field 5, with 0 as its third argument where level 0 uses 3.
                int breite = 300;
                tabCols.addColumn(5, "bezeichnung", 0, breite, 2, 0);

            }

            // Und den zu verwendenden Tabellenspaltenbereich überschreiben
            controller.getData().getTabellenSpalten().set(tabCols);
        }

        //// Der Tabellensortierungsbereich
        // Sortierung ableiten
        TabellenSortierung tablSor = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10011, tabDetInt);
        // Version für Daten und spezifisch für tabDetInt festlegen
        vrs = "1.05";

        // Sorting has its own version check, independent of the column check above, so either one
        // can be rewritten without the other.
        if (tablSor == null || !tablSor.getVersion().equals(vrs)) {
            if (tabDetInt == 0) {
                // Dies kann mehrere Sortierungsspalten enthalten.
                TabellenSortierungsFeld[] sortierungsFelder = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(5, 0) };
                // Both levels get the same single sort field (5, 0) and a true flag; the 1142
                // method uses (4, 3) with false.
                tablSor = new TabellenSortierung(10011, tabDetInt, vrs, true, sortierungsFelder);

            } else if (tabDetInt == 1) {
                // Dies kann mehrere Sortierungsspalten enthalten.
                TabellenSortierungsFeld[] sortierungsFelder = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(5, 0) };
                tablSor = new TabellenSortierung(10011, tabDetInt, vrs, true, sortierungsFelder);

            }

            controller.getData().getTabellenSortierungen().set(tablSor);
        }
    }

    /**
     * Stellt sicher, dass für eine bestimmte Tabellennummer ein bestimmtes Spaltenlayout vorhanden ist. Wenn nicht,
     * wird das Spaltenlayout mit einem neuen Layout überschrieben.
     *
     */
    public static void ensureTab1142Layout(Controller controller, int tabNr, int tabDetInt) {
        // Spaltenlayout ableiten
        TabellenColumns tabCols = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1142, tabDetInt);
        // Version für Tabelle und spezifisch für tabDetInt festlegen
        String vrs = "1.09";

        // The same rule applies as for 10011, with version "1.09" here and a separate "1.07" for
        // sorting below.
        if (tabCols == null || !tabCols.getVersion().equals(vrs)) {
            tabCols = new TabellenColumns(1142, tabDetInt, vrs);

            // Both detail levels receive an identical list of twelve columns.
            if (tabDetInt == 0) {
                int breite = 200;
                // The first five columns (fields 0, 0, 2, 2, 4) take -1 as third argument; the
                // seven from field 5 onward take the values 0 to 6, each once.
                tabCols.addColumn(0, "createtime", -1, breite, 2, 2);
                breite = 113;
                tabCols.addColumn(0, "createdt", -1, breite, 2, 1);
                breite = 200;
                tabCols.addColumn(2, "updatetime", -1, breite, 2, 2);
                tabCols.addColumn(2, "updatedt", -1, breite, 2, 1);

                breite = 77;
                tabCols.addColumn(4, "datum", -1, breite, 2, 3);

                breite = 257;
                tabCols.addColumn(5, "diagnostik", 1, breite, 2, 0);

                breite = 120;
                tabCols.addColumn(7, "datum_der_diagnostik", 0, breite, 2, 3);

                breite = 260;
                tabCols.addColumn(8, "wo_ist_gemacht", 5, breite, 2, 0);

                breite = 252;
                tabCols.addColumn(9, "wer_hat_gemacht", 4, breite, 2, 0);

                breite = 255;
                tabCols.addColumn(10, "ergebnis", 2, breite, 2, 0);

                breite = 277;
                tabCols.addColumn(11, "auffaelligkeiten", 3, breite, 2, 0);

                breite = 409;
                tabCols.addColumn(12, "kommentar", 6, breite, 2, 0);

            } else if (tabDetInt == 1) {
                // Argument for argument, this is the same as level 0.
                int breite = 200;
                tabCols.addColumn(0, "createtime", -1, breite, 2, 2);
                breite = 113;
                tabCols.addColumn(0, "createdt", -1, breite, 2, 1);
                breite = 200;
                tabCols.addColumn(2, "updatetime", -1, breite, 2, 2);
                tabCols.addColumn(2, "updatedt", -1, breite, 2, 1);

                breite = 77;
                tabCols.addColumn(4, "datum", -1, breite, 2, 3);

                breite = 257;
                tabCols.addColumn(5, "diagnostik", 1, breite, 2, 0);

                breite = 120;
                tabCols.addColumn(7, "datum_der_diagnostik", 0, breite, 2, 3);

                breite = 260;
                tabCols.addColumn(8, "wo_ist_gemacht", 5, breite, 2, 0);

                breite = 252;
                tabCols.addColumn(9, "wer_hat_gemacht", 4, breite, 2, 0);

                breite = 255;
                tabCols.addColumn(10, "ergebnis", 2, breite, 2, 0);

                breite = 277;
                tabCols.addColumn(11, "auffaelligkeiten", 3, breite, 2, 0);

                breite = 409;
                tabCols.addColumn(12, "kommentar", 6, breite, 2, 0);

            }

            // Und den zu verwendenden Tabellenspaltenbereich überschreiben
            controller.getData().getTabellenSpalten().set(tabCols);
        }

        //// Der Tabellensortierungsbereich
        // Sortierung ableiten
        TabellenSortierung tablSor = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(1142, tabDetInt);
        // Version für Daten und spezifisch für tabDetInt festlegen
        vrs = "1.07";

        // Compared against "1.07", not against the column version "1.09".
        if (tablSor == null || !tablSor.getVersion().equals(vrs)) {
            if (tabDetInt == 0) {
                // Dies kann mehrere Sortierungsspalten enthalten.
                TabellenSortierungsFeld[] sortierungsFelder = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(4, 3) };
                // Both levels get the single sort field (4, 3) with the flag false.
                tablSor = new TabellenSortierung(1142, tabDetInt, vrs, false, sortierungsFelder);

            } else if (tabDetInt == 1) {
                // Dies kann mehrere Sortierungsspalten enthalten.
                TabellenSortierungsFeld[] sortierungsFelder = new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(4, 3) };
                tablSor = new TabellenSortierung(1142, tabDetInt, vrs, false, sortierungsFelder);

            }

            // Written only when the check above failed; a matching stored sort order is left as it
            // is.
            controller.getData().getTabellenSortierungen().set(tablSor);
        }
    }
}
