/*
 * Replays the static table set-up of the program start on a controller and checks what it leaves
 * behind: layout versions or at least a layout per table number and variant, and the default rows
 * seeded into tables. The second test runs the same sequence twice on controllers sharing one
 * temporary data folder, with a user row added in between. It then compares each seeded table's
 * row ids before and after, so the set-up must keep existing rows and must not add its defaults a
 * second time.
 */
package quavalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import quavalia.editpanels.FormularFeldTabellen;
import quavalia.editpanels.PatientenTabellen;
import quavalia.editpanels.TableManager;
import quavalia.editpanels.TerminTabellen;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenColumns;

/** The table set-up that QuavaLia.main runs at every start, on a fresh data folder and on a second start. */
class StartupTablesTest {

	/**
	 * Default entries for combo table 1133; LAENDER and ANREDE below go to 10014 and 10015, and
	 * tabellenWieMain passes each of those two lists twice.
	 */
	private static final List<String> SPRACHEN = Arrays.asList("arabisch", "deutsch", "englisch", "spanisch",
			"franzoesisch", "italienisch", "indisch", "japanisch", "koreanisch", "polnisch", "portugiesisch", "russisch",
			"chinesisch");
	private static final List<String> LAENDER = Arrays.asList("deutschland", "oesterreich", "schweiz", "russland",
			"frankreich", "polen", "china", "england", "spanien");
	private static final List<String> ANREDE = Arrays.asList("herr", "frau");

	/** The static table set-up calls of QuavaLia.main, in its order (main's inline layouts left out). */
	private static void tabellenWieMain(final KranController controller) {
		// The second test takes row ids after one full run and expects a second run over the same
		// folder to reproduce them exactly, so every call here has to find its own earlier rows
		// rather than add them again.
		KranPlan.updateTables(controller, 1100, 0);
		KranPlan.updateTables(controller, 1100, 1);
		KranPlan.updateTables(controller, 1100, 100);
		CalendarRowBuilder.ensureTables(controller, 1111, 0);
		CalendarRowBuilder.ensureTables(controller, 1111, 1);
		EntrySummary.ensureTables(controller, 1120, 0);
		EntrySummary.ensureTables(controller, 1120, 1);
		TableManager.ensureTableLayout(controller, 1142, 0);
		TableManager.ensureTableLayout(controller, 1142, 1);
		TerminTabellen.ensureTables(controller, 1143, 0);
		TerminTabellen.ensureTables(controller, 1143, 1);
		// Combo tables 1106 to 1108 get version "1.01" and a null default list, unlike 1114 and
		// 1133, which get fixed entries.
		for (final int tabNr : new int[] { 1106, 1107, 1108 }) {
			Databox_Combobox.initTabelleCombo(controller, tabNr, 0, "1.01", null);
		}
		Databox_Combobox.initTabelleCombo(controller, 1113, 0, "1.02", null);
		Databox_Combobox.initTabelleCombo(controller, 1114, 0, "1.02", Arrays.asList("internet", "internetseite", "telefon"));
		Databox_Combobox.initTabelleCombo(controller, 1133, 0, "1.02", SPRACHEN);
		Databox_Combobox.initTabelleCombo(controller, 1134, 0, "1.02", null);
		for (final int tabNr : new int[] { 1150, 1151, 1152, 1153, 1154, 1155, 1156, 1158 }) {
			Databox_Combobox.initTabelleCombo(controller, tabNr, 0, "1.01", null);
		}
		KranScheduleBuilder.fillTableDefinitions(controller, 10000, 0);
		KranScheduleBuilder.fillTableDefinitions(controller, 10000, 1);
		KranScheduleBuilder.fillTableDefinitions(controller, 10000, 2);
		KranScheduleBuilder.fillTableDefinitions(controller, 10000, 10);
		KranPlan.updateTables(controller, 10005, 0);
		KranPlan.updateTables(controller, 10005, 1);
		KranStatusTable.updateStatusTable(controller, 10006, 0);
		CalendarRowBuilder.ensureTables(controller, 10007, 0);
		CalendarRowBuilder.ensureTables(controller, 10007, 1);
		EntrySummary.ensureTables(controller, 10008, 0);
		EntrySummary.ensureTables(controller, 10008, 1);
		BestellungEinstellungen.updateTables(controller, 10009, 0);
		BestellungEinstellungen.updateTables(controller, 10009, 1);
		BankverbindungTabelle.updateTables(controller, 10010, 0);
		BankverbindungTabelle.updateTables(controller, 10010, 1);
		TableManager.ensureTableLayout(controller, 10011, 0);
		TableManager.ensureTableLayout(controller, 10011, 1);
		TerminTabellen.ensureTables(controller, 10012, 0);
		TerminTabellen.ensureTables(controller, 10012, 1);
		Databox_Combobox.initTabelleCombo(controller, 10014, 0, "1.02", LAENDER);
		Databox_Combobox.initTabelleCombo(controller, 10015, 0, "1.02", ANREDE);
		PatientenTabellen.ensureTables(controller, 10016, 0);
		PatientenTabellen.ensureTables(controller, 10016, 1);
		FormularFeldTabellen.ensureTables(controller, 10017, 0);
		FormularFeldTabellen.ensureTables(controller, 10017, 1);
		StatusTabelle.updateTables(controller, 10021, 0);
		StammdatenTabellen10022.ensureTables(controller, 10022, 0);
		StammdatenTabellen10022.ensureTables(controller, 10022, 1);
		StammdatenTabellen10030.ensureTables(controller, 10030, 0);
		StammdatenTabellen10030.ensureTables(controller, 10030, 1);
		StammdatenTabellen10031.ensureTables(controller, 10031, 0);
		StammdatenTabellen10031.ensureTables(controller, 10031, 1);
		StammdatenTabellen10032.ensureTables(controller, 10032, 0);
		StammdatenTabellen10033.ensureTables(controller, 10033, 0);
		StammdatenTabellen10033.ensureTables(controller, 10033, 1);
		// 10014 and 10015 are initialised again with the same lists; the first test still finds
		// exactly "Herr" and "Frau" in 10015 afterwards, so this repeat must not append rows.
		Databox_Combobox.initTabelleCombo(controller, 10014, 0, "1.02", LAENDER);
		Databox_Combobox.initTabelleCombo(controller, 10015, 0, "1.02", ANREDE);
	}

	/**
	 * Collects column col of every row, in the order getZeilen returns them, so an assertion
	 * compares both the values and the row order.
	 */
	private static List<String> spalte(final KranController c, final int tabNr, final int col) {
		final List<String> werte = new ArrayList<>();
		for (final DataboxZeile z : c.getData().getTabelle(tabNr, 0).getZeilen()) {
			werte.add(z.get(col));
		}
		return werte;
	}

	private static List<Integer> ids(final KranController c, final int tabNr) {
		final List<Integer> ids = new ArrayList<>();
		for (final DataboxZeile z : c.getData().getTabelle(tabNr, 0).getZeilen()) {
			ids.add(z.getId());
		}
		return ids;
	}

	/**
	 * The layout stored for a table number and variant; the first test calls getVersion on some
	 * and only checks others for null.
	 */
	private static TabellenColumns layout(final KranController c, final int tabNr, final int variante) {
		return c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
	}

	@Test
	void ersterStartLegtLayoutsUndVorgabezeilenAn() throws Exception {
		final KranController c = GuiTestSupport.newController();
		tabellenWieMain(c);

		// appointments and patients get their own layouts, next to addresses and text templates
		assertEquals("1.08", layout(c, 1111, 0).getVersion());
		assertEquals("1.08", layout(c, 1111, 1).getVersion());
		assertEquals("1.09", layout(c, 1120, 0).getVersion());
		assertEquals("1.09", layout(c, 1120, 1).getVersion());
		// The version depends on the table number: CalendarRowBuilder leaves "1.08" for 1111 but
		// "1.05" for 10007, and EntrySummary "1.09" for 1120 but "1.08" for 10008/1.
		assertEquals("1.05", layout(c, 10007, 0).getVersion());
		assertEquals("1.08", layout(c, 10008, 1).getVersion());
		for (final int[] tv : new int[][] { { 1100, 100 }, { 1142, 1 }, { 1143, 0 }, { 10005, 1 }, { 10011, 1 },
				{ 10012, 1 }, { 10016, 1 }, { 10017, 1 }, { 10022, 1 }, { 10030, 1 }, { 10031, 1 }, { 10032, 0 },
				{ 10033, 1 } }) {
			assertNotNull(layout(c, tv[0], tv[1]), tv[0] + "/" + tv[1]);
		}

		assertEquals(List.of("rechnung"), spalte(c, 10005, 5));
		assertEquals(List.of("Rechnung"), spalte(c, 10005, 6));
		assertEquals(List.of("Erstellt", "Abgeschlossen"), spalte(c, 10006, 2));
		assertEquals(List.of("Rechnung"), spalte(c, 10008, 5));
		assertEquals(List.of("bar"), spalte(c, 10009, 6));
		assertEquals(List.of("Bar"), spalte(c, 10009, 5));
		assertEquals(List.of("Herr", "Frau"), spalte(c, 10015, 2));
		assertEquals(List.of("Erstellt", "Versendet"), spalte(c, 10021, 2));
		// Table 10033 gets three rows; column 4 is "J" only for the first, whose column 5 is
		// "19.00".
		assertEquals(List.of("19.00", "7.00", "0.00"), spalte(c, 10033, 5));
		assertEquals(List.of("J", "N", "N"), spalte(c, 10033, 4));
	}

	@Test
	void zweiterStartBehaeltZeilenOhneDoppelteVorgaben() throws Exception {
		// Both controllers below open this folder, so the second one sees what the first stored,
		// as on a restart.
		final Path verz = Files.createTempDirectory("quavalia");
		final KranController erster = GuiTestSupport.controllerOn(verz);
		tabellenWieMain(erster);
		// This user row must survive the second run and stay behind the seeded row, which the
		// later check on column 6 reads as ["Rechnung", "Gutschrift"].
		final DataboxZeile eigene = erster.newDto();
		eigene.set(4, "N");
		eigene.set(6, "Gutschrift");
		erster.getData().add(10005, eigene);

		// Tables that receive default rows or lists during set-up; their id lists are taken after
		// the first run and compared after the second.
		final int[] vorgaben = { 1114, 1133, 10006, 10008, 10009, 10014, 10015, 10021, 10031, 10032, 10033 };
		final List<List<Integer>> vorher = new ArrayList<>();
		for (final int tabNr : vorgaben) {
			vorher.add(ids(erster, tabNr));
		}

		final KranController zweiter = GuiTestSupport.controllerOn(verz);
		tabellenWieMain(zweiter);

		// Column 6 of 10005 holds the seeded row once, followed by the user row: there is no
		// second "Rechnung" and "Gutschrift" is not lost.
		assertEquals(List.of("Rechnung", "Gutschrift"), spalte(zweiter, 10005, 6));
		for (int i = 0; i < vorgaben.length; i++) {
			// Equal id lists mean the same rows in the same order; an extra default row from the
			// second run would lengthen the list and fail here, with the table number in the
			// message.
			assertEquals(vorher.get(i), ids(zweiter, vorgaben[i]), "Tabelle " + vorgaben[i]);
		}
	}
}
