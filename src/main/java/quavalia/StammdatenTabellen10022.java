/*
 * Builds and stores the column layout and the sort order of a stammdaten table when they are
 * missing or carry a version other than the one coded here. ensureTables sends table 10022 to
 * ensureStandardBezeichnung, which other table classes also call with their own numbers. The
 * layout check and the sort check run one after the other, and each rebuilds only its own part.
 */
package quavalia;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Spaltenlayout der Tabelle 10022 (Stammdaten), beim Start von QuavaLia angelegt.
 * Kein Programmteil liest oder schreibt die Tabelle: daher die
 * schlichteste Form der Stammdaten-Tabellen wie 10009/10010 (4 standard J/N, 5 bezeichnung).
 */
public final class StammdatenTabellen10022 {

    public static void ensureTables(KranController controller, int tabNr, int tabVariante) {
        ensureStandardBezeichnung(controller, 10022, tabVariante);
    }

    /** Die schlichteste Form (4 standard J/N, 5 bezeichnung), auch für die Tabellen 10016 und 10017. */
    public static void ensureStandardBezeichnung(KranController controller, int tabNr, int tabVariante) {
        TabellenColumns tmtc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVariante);
        String version = "1.01";
        boolean versionsAbweichung = false;
        // A missing layout and a stored layout of any other version are treated the same way. Both
        // lead to a full rebuild, so changing the version string forces every stored layout to be
        // rebuilt on the next call.
        if (tmtc == null || tmtc.getVersion().equals(version) == false) {
            versionsAbweichung = true;
        }
        if (versionsAbweichung) {
            tmtc = new TabellenColumns(tabNr, tabVariante, version);
            // Variant 0 gets the four time columns plus standard and bezeichnung, and variant 1
            // gets only bezeichnung. Any other variant is stored with no columns.
            if (tabVariante == 0) {
                tmtc.addColumn(0, "createdt", 0, 110, 2, 1);
                tmtc.addColumn(0, "createtime", 1, 105, 2, 2);
                tmtc.addColumn(2, "updatetime", -1, 200, 2, 2);
                tmtc.addColumn(2, "updatedt", -1, 200, 2, 1);
                tmtc.addColumn(4, "standard", 2, 160, 2, 5);
                tmtc.addColumn(5, "bezeichnung", 3, 400, 2, 0);

            } else if (tabVariante == 1) {
                tmtc.addColumn(5, "bezeichnung", 0, 300, 2, 0);
            }
            controller.getData().getTabellenSpalten().set(tmtc);
        }
        TabellenSortierung tmts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabVariante);
        version = "1.01";
        // This is checked separately from the layout, so a current layout with a stale sort, or
        // the reverse, rebuilds only the stale part. The sort uses field 5, bezeichnung.
        if (tmts == null || tmts.getVersion().equals(version) == false) {
            TabellenSortierungsFeld[] ss = {
                    new TabellenSortierungsFeld(5, 0)
            };
            tmts = new TabellenSortierung(tabNr, tabVariante, version, true, ss);
            controller.getData().getTabellenSortierungen().set(tmts);
        }
    }
}
