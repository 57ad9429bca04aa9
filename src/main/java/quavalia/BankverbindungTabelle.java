/*
 * Keeps the stored column and sort definitions for table 10010 in line with the versions this code
 * expects. Each definition is rebuilt and stored when it is missing or carries another version
 * string. Columns and sorting are checked on their own, so a column version change leaves a
 * current sort untouched. Instances only hold two TmBetrag amounts, created empty in the
 * constructor and replaceable through setters.
 */
package quavalia;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmBetrag;

public class BankverbindungTabelle {

    private TmBetrag betragErster;
    private TmBetrag betragZweiter;


    public static void updateTables(KranController controller, int tabNrFirst, int uniqueId) {
        TabellenColumns tmtc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10010,uniqueId);
        String version = "1.06";
        boolean versionsAbweichung = false;
        // A missing entry and any version other than 1.06 both force a rebuild, so raising this
        // string makes every stored layout get replaced on the next call.
        if (tmtc == null || tmtc.getVersion().equals(version) == false) {
            versionsAbweichung = true;

        }
        if (versionsAbweichung) {
            // The new definition replaces the stored one as a whole rather than merging with it,
            // so only the columns added below exist after set.
            tmtc = new TabellenColumns(10010,uniqueId,version);
            // Only uniqueId 0 and 1 receive columns; for any other id a definition with no columns
            // is stored.
            if (uniqueId == 0) {
                tmtc.addColumn(0, "createtime", 1, 105, 2, 2);
                tmtc.addColumn(0, "createdt", 0, 110, 2, 1);
                tmtc.addColumn(2, "updatetime", -1, 200, 2, 2);
                tmtc.addColumn(2, "updatedt", -1, 200, 2, 1);
                tmtc.addColumn(4, "standard", 2, 160, 2, 5);
                tmtc.addColumn(5, "bezeichnung", 3, 251, 2, 0);
                tmtc.addColumn(6, "kontoinhaber", 4, 169, 2, 0);
                tmtc.addColumn(7, "iban", 5, 175, 2, 0);
                tmtc.addColumn(8, "bic", 6, 159, 2, 0);
                tmtc.addColumn(9, "bankname", -1, 100, 2, 0);

            } else if (uniqueId == 1) {
                tmtc.addColumn(5, "bezeichnung", 0, 300, 2, 0);
            }
            controller.getData().getTabellenSpalten().set(tmtc);
        }
        TabellenSortierung tmts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10010,uniqueId);
        versionsAbweichung = false;
        version = "1.05";
        // The sort has its own version, 1.05, checked independently of the column version 1.06
        // above.
        if (tmts == null || tmts.getVersion().equals(version) == false) {
            versionsAbweichung = true;
        }
        if (versionsAbweichung) {
            // Both known ids get the same one-field sort on column 5.
            if (uniqueId == 0) {
                TabellenSortierungsFeld[] ss = {
                        new TabellenSortierungsFeld(5, 0)
                };
                tmts = new TabellenSortierung(10010, uniqueId, version, true, ss);

            } else if (uniqueId == 1) {
                TabellenSortierungsFeld[] ss = {
                        new TabellenSortierungsFeld(5, 0)
                };
                tmts = new TabellenSortierung(10010, uniqueId, version, true, ss);
            }
            controller.getData().getTabellenSortierungen().set(tmts);
        }
    }

    /**
     * Both amounts start as new TmBetrag objects, so the getters return an object even before a
     * setter is called.
     */
    public BankverbindungTabelle() {
        this.betragErster = new TmBetrag();
        this.betragZweiter = new TmBetrag();
    }

    public TmBetrag getBetragErster() {
        return betragErster;
    }

    public void setBetragErster(TmBetrag betragErster) {
        this.betragErster = betragErster;
    }

    public TmBetrag getBetragZweiter() {
        return betragZweiter;
    }

    public void setBetragZweiter(TmBetrag betragZweiter) {
        this.betragZweiter = betragZweiter;
    }
}
