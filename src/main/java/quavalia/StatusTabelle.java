/*
 * Keeps table 10021, always with id 0, in line with this code on each call. When the stored column
 * layout is missing or not version 1.08, it is replaced and the default status rows are inserted.
 * The table is then passed to translation on every call. Finally, the sort definition is rebuilt
 * when it is not at version 1.04. Default rows are added only on a column version change, so a
 * deleted default row returns only after the next version bump.
 */
package quavalia;

import java.util.Arrays;
import java.util.List;

import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public final class StatusTabelle {


    public static void updateTables(KranController controller, int tabNrFirst, int uniqueId) {
        TabellenColumns tmtc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10021, 0);
        String version = "1.08";
        boolean versionsAbweichung = false;
        if (tmtc == null || tmtc.getVersion().equals(version) == false) {
            versionsAbweichung = true;
        }
        if (versionsAbweichung) {
            tmtc = new TabellenColumns(10021, 0, version);
            tmtc.addColumn(2, "status", 0, 200, 2, 0);
            // Tabellen-Spalten setzen
            controller.getData().getTabellenSpalten().set(tmtc);
            // Runs only when the column layout was replaced, not on every call.
            addDefaultRows(controller,10021,0);
        }

        // Sprache für statische DB-Tabellen übersetzen
        TmTemplate.translateDataboxTabelle(
                controller,
                10021,
                0,
                1,
                2);

        // check table sorting
        TabellenSortierung tmts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(
                10021, 0);
        // Any stored sort other than 1.04 is replaced by a single sort field on column 2, the
        // status column.
        if (tmts == null || !tmts.getVersion().equals("1.04")) {
            TabellenSortierungsFeld[] ss = {
                    new TabellenSortierungsFeld(2, 0)
            };
            tmts = new TabellenSortierung(
                    10021,
                    0,
                    "1.04", true, ss);
            controller.getData().getTabellenSortierungen().set(tmts);
        }

    }

    private static void addDefaultRows(KranController controller, int tabNr, int uniqueId) {
        List<String> defaultValues = Arrays.asList("erstellt", "versendet");
        DataboxTabelle tab = controller.getData().getTabelle(tabNr, uniqueId);
        String val;
        DataboxZeile dto;
        for(String s : defaultValues) {
            // A value already found in column 1 is skipped, so repeated runs add each default only
            // once; if "erstellt" exists, only "versendet" is added.
            if(tab.suchen(1,s) == null) {
                dto = controller.newDto();
                // Every default row gets the constant "1" in column 0 and its status text in
                // column 1, the column searched above.
                val = "1";
                dto.set(0, val);
                val = s;
                dto.set(1, val);
                controller.getData().add(tabNr, dto);
            }
        }
    }
}
