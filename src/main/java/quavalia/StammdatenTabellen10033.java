/*
 * Ensures the layout and sort order of the Umsatzsteuersätze table 10033. After a rebuild it seeds
 * the rates 19.00, 7.00 and 0.00 in column 5, each only if not yet present. Rates are kept as
 * strings with two decimals, so the presence check and the J/N choice both compare text. Variant 0
 * shows standard and rate beside the time columns, and variant 1 shows only the rate.
 */
package quavalia;

import java.util.Arrays;
import java.util.List;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Umsatzsteuersätze (Tabelle 10033): Spaltenlayout, beim Start von QuavaLia angelegt.
 * invoice.InvoiceItemDialog und beide LeistungEditPanel lesen 4 standard und 5 Steuersatz (DB-Format "19.00")
 * und wählen den Standard-Satz vor; daher die deutschen Sätze als Ersteinträge, 19 % als Standard.
 */
public final class StammdatenTabellen10033 {

    public static void ensureTables(KranController controller, int tabNr, int tabVariante) {
        TabellenColumns tmtc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10033, tabVariante);
        String version = "1.01";
        boolean versionsAbweichung = false;
        if (tmtc == null || tmtc.getVersion().equals(version) == false) {
            versionsAbweichung = true;
        }
        if (versionsAbweichung) {
            tmtc = new TabellenColumns(10033, tabVariante, version);
            if (tabVariante == 0) {
                tmtc.addColumn(0, "createdt", 0, 110, 2, 1);
                tmtc.addColumn(0, "createtime", 1, 105, 2, 2);
                tmtc.addColumn(2, "updatetime", -1, 200, 2, 2);
                tmtc.addColumn(2, "updatedt", -1, 200, 2, 1);
                tmtc.addColumn(4, "standard", 2, 160, 2, 5);
                tmtc.addColumn(5, "umsatzsteuersatz", 3, 200, 4, 7);

            } else if (tabVariante == 1) {
                tmtc.addColumn(5, "umsatzsteuersatz", 0, 200, 4, 7);
            }
            controller.getData().getTabellenSpalten().set(tmtc);
            // Standardsätze anlegen, falls noch nicht vorhanden
            List<String> saetze = Arrays.asList("19.00", "7.00", "0.00");
            DataboxTabelle tabelle = controller.getData().getTabelle(10033, tabVariante);
            for (String satz : saetze) {
                if (tabelle.suchen(5, satz) == null) {
                    DataboxZeile zeile = controller.newDto();
                    zeile.set(0, TmTimestamp.getCurTimeStamp());
                    zeile.set(2, TmTimestamp.getCurTimeStamp());
                    // Only 19.00 is marked J, while 7.00 and 0.00 get N. A previously empty table
                    // therefore ends with exactly one standard rate.
                    zeile.set(4, satz.equals("19.00") ? "J" : "N");
                    zeile.set(5, satz);
                    controller.getData().add(10033, zeile);
                }
            }
        }
        TabellenSortierung tmts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10033, tabVariante);
        version = "1.01";
        if (tmts == null || tmts.getVersion().equals(version) == false) {
            TabellenSortierungsFeld[] ss = {
                    new TabellenSortierungsFeld(5, 7)
            };
            tmts = new TabellenSortierung(10033, tabVariante, version, true, ss);
            controller.getData().getTabellenSortierungen().set(tmts);
        }
    }
}
