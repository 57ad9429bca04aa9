package quavalia.editpanels;

import quavalia.KranController;
import quavalia.StammdatenTabellen10022;

/**
 * Spaltenlayout der Tabelle 10017 (nach dem Klassennamen Formularfelder), beim Start von QuavaLia angelegt.
 * Kein Programmteil liest oder schreibt die Tabelle, ihre Spalten sind nirgends überliefert: daher die
 * schlichteste Form der Stammdaten-Tabellen wie 10009/10010 (4 standard J/N, 5 bezeichnung).
 */
public final class FormularFeldTabellen {

    public static void ensureTables(KranController controller, int tabNrFirst, int uniqueId) {
        StammdatenTabellen10022.ensureStandardBezeichnung(controller, 10017, uniqueId);
    }
}
