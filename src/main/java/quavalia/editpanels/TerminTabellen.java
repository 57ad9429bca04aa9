/*
 * Manages a patient's diagnoses (table 1144) through the inherited PatientListManager, with
 * DiagnoseEditPanel as the form for new entries. The static ensureTables registers column layouts
 * and sort orders for tables 1143 and 10012 in variants 0 and 1. It rebuilds each one only when
 * the stored copy is missing or carries a version other than "1.01".
 */
package quavalia.editpanels;

import quavalia.KranController;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Tabellen 1143 (Leistungen eines Patienten) und 10012 (Geldkonten): Spaltenlayouts, beim Start von QuavaLia
 * angelegt. Als Liste verwaltet die Klasse die Diagnosen eines Patienten (1144) in PatientDetailPanel.
 * Spalten von 1143 nach editpanels.LeistungEditPanel und invoice.InvoicePanel.createItemRow,
 * von 10012 nach invoice.PaymentPanel und appointment.TerminDialog.createRechnung.
 */
public class TerminTabellen extends PatientListManager {

    /**
     * The third argument makes the inherited list work on table 1144.
     */
    TerminTabellen(Controller controller, int id) {
        super(controller, id, 1144);
    }

    @Override
    InterfacePanel_Edit newEditPanel() {
        // filterValue is inherited from PatientListManager and is handed unchanged to the new
        // form.
        return new DiagnoseEditPanel(controller, filterValue, null);
    }

    public static void ensureTables(KranController controller, int tabNr, int tabVariante) {
        TabellenColumns tmtc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVariante);
        String version = "1.01";
        boolean versionsAbweichung = false;
        // Changing the version string makes the next call replace any stored layout, even one that
        // already matches.
        if (tmtc == null || tmtc.getVersion().equals(version) == false) {
            versionsAbweichung = true;
        }
        if (versionsAbweichung) {
            tmtc = new TabellenColumns(tabNr, tabVariante, version);
            // Column 0 is registered twice, as createtime and createdt, and column 2 likewise as
            // updatetime and updatedt.
            if (tabNr == 1143 && tabVariante == 0) {
                tmtc.addColumn(0, "createtime", -1, 200, 2, 2);
                tmtc.addColumn(0, "createdt", -1, 113, 2, 1);
                tmtc.addColumn(2, "updatetime", -1, 200, 2, 2);
                tmtc.addColumn(2, "updatedt", -1, 200, 2, 1);
                tmtc.addColumn(4, "datum", 0, 77, 2, 3);
                tmtc.addColumn(5, "leistung", 1, 250, 2, 0);
                tmtc.addColumn(7, "details", 9, 200, 2, 0);
                tmtc.addColumn(8, "ergebnis", -1, 200, 2, 0);
                tmtc.addColumn(9, "abgerechnet", 7, 90, 2, 5);
                tmtc.addColumn(10, "rechnung", 8, 90, 2, 0);
                tmtc.addColumn(11, "faktor", 2, 70, 4, 7);
                tmtc.addColumn(12, "preis", 4, 100, 4, 7);
                tmtc.addColumn(13, "umsatzsteuersatz", -1, 100, 4, 7);
                tmtc.addColumn(14, "umsatzsteuer", -1, 100, 4, 7);
                tmtc.addColumn(15, "summe", 6, 100, 4, 7);
                tmtc.addColumn(16, "netto", 5, 100, 4, 7);
                tmtc.addColumn(17, "leistungscode", -1, 120, 2, 0);
                tmtc.addColumn(18, "einheit", 3, 90, 2, 0);

            } else if (tabNr == 1143 && tabVariante == 1) {
                tmtc.addColumn(4, "datum", 0, 77, 2, 3);
                tmtc.addColumn(5, "leistung", 1, 250, 2, 0);
                tmtc.addColumn(9, "abgerechnet", 3, 90, 2, 5);
                tmtc.addColumn(15, "summe", 2, 100, 4, 7);

            } else if (tabNr == 10012 && tabVariante == 0) {
                tmtc.addColumn(0, "createdt", 0, 110, 2, 1);
                tmtc.addColumn(0, "createtime", 1, 105, 2, 2);
                tmtc.addColumn(2, "updatetime", -1, 200, 2, 2);
                tmtc.addColumn(2, "updatedt", -1, 200, 2, 1);
                tmtc.addColumn(4, "standard", 2, 160, 2, 5);
                tmtc.addColumn(5, "bezeichnung", 3, 300, 2, 0);
                tmtc.addColumn(7, "nummer", 4, 150, 2, 0);

            } else if (tabNr == 10012 && tabVariante == 1) {
                tmtc.addColumn(5, "bezeichnung", 0, 300, 2, 0);
            }
            // This runs even when no branch matched, so an unknown tabNr or variant is stored as a
            // layout with no columns.
            controller.getData().getTabellenSpalten().set(tmtc);
        }
        TabellenSortierung tmts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabVariante);
        // The sort order has its own version check, separate from the column layout, so either one
        // can be rebuilt alone.
        version = "1.01";
        if (tmts == null || tmts.getVersion().equals(version) == false) {
            // Only the table number decides the sort. Both variants of 1143 sort by column 4 with
            // false as the flag; every other table sorts by column 5 with true.
            if (tabNr == 1143) {
                TabellenSortierungsFeld[] ss = {
                        new TabellenSortierungsFeld(4, 3)
                };
                tmts = new TabellenSortierung(tabNr, tabVariante, version, false, ss);

            } else {
                TabellenSortierungsFeld[] ss = {
                        new TabellenSortierungsFeld(5, 0)
                };
                tmts = new TabellenSortierung(tabNr, tabVariante, version, true, ss);
            }
            controller.getData().getTabellenSortierungen().set(tmts);
        }
    }
}
