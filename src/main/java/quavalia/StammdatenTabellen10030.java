/*
 * Creates the column layout and sort order of the Leistungskatalog table 10030 whenever the stored
 * ones are absent or have a version other than 1.01. Variant 0 carries twelve columns and variant
 * 1 a short four-column list. Both variants sort on field 4, bezeichnung, and layout and sort are
 * checked and replaced independently.
 */
package quavalia;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Leistungskatalog (Tabelle 10030): Spaltenlayout, beim Start von QuavaLia angelegt.
 * Spalten nach leistung.LeistungEditPanel (schreibt) und editpanels.LeistungEditPanel.fillFromDb (liest):
 * 4 bezeichnung, 5 typ ("0" Preis brutto, "1" netto), 6 preis, 7 anzahl, 8 einheit (10032),
 * 9 kategorie (10031), 10 umsatzsteuersatz, 11 leistungscode. Variante 1 ist die Auswahlliste.
 */
public final class StammdatenTabellen10030 {

    public static void ensureTables(KranController controller, int tabNr, int tabVariante) {
        TabellenColumns tmtc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10030, tabVariante);
        String version = "1.01";
        boolean versionsAbweichung = false;
        // Any version mismatch triggers a rebuild, not only an older one, because the comparison
        // is plain string equality against 1.01.
        if (tmtc == null || tmtc.getVersion().equals(version) == false) {
            versionsAbweichung = true;
        }
        if (versionsAbweichung) {
            tmtc = new TabellenColumns(10030, tabVariante, version);
            // A variant other than 0 or 1 yields a layout with no columns, which is still stored
            // below.
            if (tabVariante == 0) {
                tmtc.addColumn(0, "createdt", 0, 110, 2, 1);
                tmtc.addColumn(0, "createtime", 1, 105, 2, 2);
                tmtc.addColumn(2, "updatetime", -1, 200, 2, 2);
                tmtc.addColumn(2, "updatedt", -1, 200, 2, 1);
                tmtc.addColumn(4, "bezeichnung", 2, 300, 2, 0);
                tmtc.addColumn(5, "typ", -1, 60, 2, 0);
                tmtc.addColumn(6, "preis", 4, 100, 4, 7);
                tmtc.addColumn(7, "anzahl", 5, 80, 4, 7);
                tmtc.addColumn(8, "einheit", 6, 100, 2, 0);
                tmtc.addColumn(9, "kategorie", 7, 150, 2, 0);
                tmtc.addColumn(10, "umsatzsteuersatz", 8, 130, 4, 7);
                tmtc.addColumn(11, "leistungscode", 3, 120, 2, 0);

            } else if (tabVariante == 1) {
                // The list variant keeps bezeichnung, preis, einheit and leistungscode. Here preis
                // carries the same trailing 4, 7 arguments as in variant 0.
                tmtc.addColumn(4, "bezeichnung", 1, 350, 2, 0);
                tmtc.addColumn(6, "preis", 2, 100, 4, 7);
                tmtc.addColumn(8, "einheit", 3, 100, 2, 0);
                tmtc.addColumn(11, "leistungscode", 0, 120, 2, 0);
            }
            controller.getData().getTabellenSpalten().set(tmtc);
        }
        TabellenSortierung tmts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10030, tabVariante);
        version = "1.01";
        // The sort order has its own check, so it is rebuilt even when the layout above was
        // current.
        if (tmts == null || tmts.getVersion().equals(version) == false) {
            TabellenSortierungsFeld[] ss = {
                    new TabellenSortierungsFeld(4, 0)
            };
            tmts = new TabellenSortierung(10030, tabVariante, version, true, ss);
            controller.getData().getTabellenSortierungen().set(tmts);
        }
    }
}
