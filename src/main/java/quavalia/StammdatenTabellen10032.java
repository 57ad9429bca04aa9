/*
 * Ensures the layout and sort order of the Einheiten table 10032. When the layout is rebuilt and
 * no such row exists, it seeds a default unit row with the localized text stueck in column 6.
 * Unlike the neighbouring tables there is no branch on the variant, so every variant, including 1,
 * receives the same six columns. The sort is on field 6.
 */
package quavalia;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Einheiten (Tabelle 10032): Spaltenlayout, beim Start von QuavaLia angelegt.
 * invoice.InvoiceItemDialog und beide LeistungEditPanel lesen 4 standard und 6 einheit;
 * der Dialog der Rechnungsposition wählt die Standard-Einheit vor, daher eine als Ersteintrag.
 */
public final class StammdatenTabellen10032 {

    public static void ensureTables(KranController controller, int tabNr, int tabVariante) {
        TabellenColumns tmtc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10032, tabVariante);
        String version = "1.01";
        boolean versionsAbweichung = false;
        if (tmtc == null || tmtc.getVersion().equals(version) == false) {
            versionsAbweichung = true;
        }
        if (versionsAbweichung) {
            tmtc = new TabellenColumns(10032, tabVariante, version);
            // These columns apply to every variant, so the variant passed in only selects which
            // stored layout is checked and replaced.
            tmtc.addColumn(0, "createdt", 0, 110, 2, 1);
            tmtc.addColumn(0, "createtime", 1, 105, 2, 2);
            tmtc.addColumn(2, "updatetime", -1, 200, 2, 2);
            tmtc.addColumn(2, "updatedt", -1, 200, 2, 1);
            tmtc.addColumn(4, "standard", 2, 160, 2, 5);
            tmtc.addColumn(6, "einheit", 3, 400, 2, 0);
            controller.getData().getTabellenSpalten().set(tmtc);
            // Standardzeile anlegen, falls noch nicht vorhanden
            DataboxTabelle tabelle = controller.getData().getTabelle(10032, tabVariante);
            // This search runs only after a rebuild. A row with that text in column 6 suppresses
            // the seed, so repeated rebuilds do not add duplicate units.
            if (tabelle.suchen(6, controller.s("stueck")) == null) {
                DataboxZeile zeile = controller.newDto();
                zeile.set(0, TmTimestamp.getCurTimeStamp());
                zeile.set(2, TmTimestamp.getCurTimeStamp());
                // The J in column 4 makes this the standard unit.
                zeile.set(4, "J");
                zeile.set(6, controller.s("stueck"));
                controller.getData().add(10032, zeile);
            }
        }
        TabellenSortierung tmts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10032, tabVariante);
        version = "1.01";
        if (tmts == null || tmts.getVersion().equals(version) == false) {
            TabellenSortierungsFeld[] ss = {
                    new TabellenSortierungsFeld(6, 0)
            };
            tmts = new TabellenSortierung(10032, tabVariante, version, true, ss);
            controller.getData().getTabellenSortierungen().set(tmts);
        }
    }
}
