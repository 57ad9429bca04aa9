/*
 * Lays out a day view as a grid of rows with 99 cells each: three label cells followed by one cell
 * per quarter hour, filled with Entry objects and string markers, plus EntrySummary records
 * appended to a shared entries list. collectLinkedRows first gathers the rows of table 1111 that
 * overlap a date window into linkedRows. buildAppointmentRows then walks table 1100 and, for each
 * matching row, places its linked rows into the first grid row with room, adding rows as needed.
 * The rows and entries lists come from the constructor and are filled in place, so the caller
 * reads results from its own lists. Static helpers separately register default column and sort
 * definitions under key 10000 and set up the Swing table's scroll pane, row height and column
 * widths.
 */
package quavalia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import quavalia.gui.appointment.model.Entry;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

/**
 * An instance keeps linkedRows between calls, so buildAppointmentRows always sees the rows from
 * the most recent collectLinkedRows call.
 */
public class KranScheduleBuilder {

	/**
	 * Source of tables 1100 and 1111 and of the label texts used in tooltips.
	 */
	private Controller controller;
	/**
	 * Receives EntrySummary records: three label spans per matching table 1100 row and one
	 * placement span per placed linked row.
	 */
	private List entries;
	/**
	 * Grid rows, each a List of 99 cells; every new row is appended here in creation order, so
	 * indexes into this list are the row numbers passed to EntrySummary.
	 */
	private List rows;
	/**
	 * Rows of table 1111 overlapping the collection window; null until collectLinkedRows runs, and
	 * buildAppointmentRows iterates it without a check.
	 */
	private List linkedRows;

	/**
	 * Keeps the caller's list references, so everything the builder appends shows up in the
	 * caller's lists rather than being returned.
	 */
	public KranScheduleBuilder(Controller controller, List entries, List rows) {
		this.controller = controller;
		this.entries = entries;
		this.rows = rows;
	}
	
	/**
	 * Builds defaults only when nothing is stored for tab tabNr under key 10000 or the stored
	 * version string differs, so changing any default below has no effect on stored settings
	 * unless the version string is changed too.
	 */
	public static void fillTableDefinitions(KranController parent, int mstnr, int tabNr) {
		TabellenColumns cols = parent.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10000, tabNr);
		String version = "1.10";
		if (cols == null || !cols.getVersion().equals(version)) {
			cols = new TabellenColumns(10000, tabNr, version);

			// All four branches add the same set of first arguments and differ in the later
			// arguments and, for tab 10, in the names given to first arguments 8 and 28; for any
			// other tabNr no branch runs and an empty column set is stored at the current version.
			if (tabNr == 0) {
			cols.addColumn( 0, "createtime", -1, 200, 2, 2);
			cols.addColumn( 0, "createdt", 0, 113, 2, 1);
			cols.addColumn( 2, "updatetime", -1, 200, 2, 2);
			cols.addColumn( 2, "updatedt", -1, 200, 2, 1);
			cols.addColumn( 4, "bezeichnung", 3, 240, 2, 0);
			cols.addColumn( 5, "adresse_kurz", -1, 100, 2, 0);
			cols.addColumn( 6, "rechnungsdatum", 1, 100, 2, 3);
			cols.addColumn( 7, "externe_nummer", -1, 100, 2, 6);
			cols.addColumn( 8, "nummer", 2, 68, 2, 6);
			cols.addColumn( 9, "bezahlt", 10, 90, 2, 5);
			cols.addColumn(10, "zu_zahlen_bis", 12, 100, 2, 3);
			cols.addColumn(11, "bezahlt_am", 11, 100, 2, 3);
			cols.addColumn(13, "logo", -1, 100, 2, 0);
			cols.addColumn(15, "adressbezeichnung", -1, 100, 2, 0);
			cols.addColumn(16, "zeile_1", -1, 100, 2, 0);
			cols.addColumn(17, "zeile_2", -1, 100, 2, 0);
			cols.addColumn(18, "zeile_3", -1, 100, 2, 0);
			cols.addColumn(19, "zeile_4", -1, 100, 2, 0);
			cols.addColumn(20, "zeile_5", -1, 100, 2, 0);
			cols.addColumn(21, "zeile_6", -1, 100, 2, 0);
			cols.addColumn(22, "zeile_7", -1, 100, 2, 0);
			cols.addColumn(23, "zeile_8", -1, 100, 2, 0);
			cols.addColumn(24, "zeile_9", -1, 100, 2, 0);
			cols.addColumn(25, "zeile_10", -1, 100, 2, 0);
			cols.addColumn(26, "interne_notiz", -1, 100, 2, 0);
			cols.addColumn(28, "patientennummer", 4, 131, 2, 6);
			cols.addColumn(29, "name1", 5, 293, 2, 0);
			cols.addColumn(30, "name2", -1, 100, 2, 0);
			cols.addColumn(31, "strasse,_hausnummer", -1, 100, 2, 0);
			cols.addColumn(32, "postleitzahl", -1, 100, 2, 6);
			cols.addColumn(33, "ort", -1, 100, 2, 0);
			cols.addColumn(34, "land", -1, 100, 2, 0);
			cols.addColumn(35, "anrede", -1, 100, 2, 0);
			cols.addColumn(36, "ansprechpartner", -1, 100, 2, 0);
			cols.addColumn(37, "e-mail", -1, 100, 2, 0);
			cols.addColumn(38, "telefon", -1, 100, 2, 0);
			cols.addColumn(41, "textvorlage", -1, 100, 2, 0);
			cols.addColumn(42, "textblock_1", -1, 100, 2, 0);
			cols.addColumn(43, "textblock_2", -1, 100, 2, 0);
			cols.addColumn(44, "netto", 6, 100, 4, 7);
			cols.addColumn(45, "brutto", 7, 100, 4, 7);
			cols.addColumn(47, "zahlungsmethode", 8, 170, 2, 0);
			cols.addColumn(49, "kontobezeichnung", -1, 100, 2, 0);
			cols.addColumn(50, "kontoinhaber", -1, 100, 2, 0);
			cols.addColumn(51, "iban", -1, 100, 2, 0);
			cols.addColumn(52, "bic", -1, 100, 2, 0);
			cols.addColumn(53, "bankname", -1, 100, 2, 0);
			cols.addColumn(55, "fusszeilenbezeichnung", -1, 100, 2, 0);
			cols.addColumn(56, "spaltenanzahl", -1, 100, 2, 6);
			cols.addColumn(57, "spalte_1", -1, 100, 2, 0);
			cols.addColumn(58, "spalte_2", -1, 100, 2, 0);
			cols.addColumn(59, "spalte_3", -1, 100, 2, 0);
			cols.addColumn(60, "spalte_4", -1, 100, 2, 0);
			cols.addColumn(62, "geldkonto", 9, 217, 2, 0);
			cols.addColumn(65, "verwendungszweck", -1, 100, 2, 0);
			cols.addColumn(27, "status", -1, 100, 2, 0);

			} else if (tabNr == 1) {
				cols.addColumn( 0, "createtime", -1, 200, 2, 2);
				cols.addColumn( 0, "createdt", -1, 113, 2, 1);
				cols.addColumn( 2, "updatetime", -1, 200, 2, 2);
				cols.addColumn( 2, "updatedt", -1, 200, 2, 1);
				cols.addColumn( 4, "bezeichnung", 2, 200, 2, 0);
				cols.addColumn( 5, "adresse_kurz", -1, 100, 2, 0);
				cols.addColumn( 6, "rechnungsdatum", 0, 100, 2, 3);
				cols.addColumn( 7, "externe_nummer", -1, 100, 2, 6);
				cols.addColumn( 8, "nummer", 1, 68, 2, 6);
				cols.addColumn( 9, "bezahlt", 7, 90, 2, 5);
				cols.addColumn(10, "zu_zahlen_bis", 6, 100, 2, 3);
				cols.addColumn(11, "bezahlt_am", 5, 100, 2, 3);
				cols.addColumn(13, "logo", -1, 100, 2, 0);
				cols.addColumn(15, "adressbezeichnung", -1, 100, 2, 0);
				cols.addColumn(16, "zeile_1", -1, 100, 2, 0);
				cols.addColumn(17, "zeile_2", -1, 100, 2, 0);
				cols.addColumn(18, "zeile_3", -1, 100, 2, 0);
				cols.addColumn(19, "zeile_4", -1, 100, 2, 0);
				cols.addColumn(20, "zeile_5", -1, 100, 2, 0);
				cols.addColumn(21, "zeile_6", -1, 100, 2, 0);
				cols.addColumn(22, "zeile_7", -1, 100, 2, 0);
				cols.addColumn(23, "zeile_8", -1, 100, 2, 0);
				cols.addColumn(24, "zeile_9", -1, 100, 2, 0);
				cols.addColumn(25, "zeile_10", -1, 100, 2, 0);
				cols.addColumn(26, "interne_notiz", -1, 100, 2, 0);
				cols.addColumn(27, "status", -1, 100, 2, 0);
				cols.addColumn(28, "patientennummer", -1, 131, 2, 6);
				cols.addColumn(29, "name1", -1, 293, 2, 0);
				cols.addColumn(30, "name2", -1, 100, 2, 0);
				cols.addColumn(31, "strasse,_hausnummer", -1, 100, 2, 0);
				cols.addColumn(32, "postleitzahl", -1, 100, 2, 6);
				cols.addColumn(33, "ort", -1, 100, 2, 0);
				cols.addColumn(34, "land", -1, 100, 2, 0);
				cols.addColumn(35, "anrede", -1, 100, 2, 0);
				cols.addColumn(36, "ansprechpartner", -1, 100, 2, 0);
				cols.addColumn(37, "e-mail", -1, 100, 2, 0);
				cols.addColumn(38, "telefon", -1, 100, 2, 0);
				cols.addColumn(41, "textvorlage", -1, 100, 2, 0);
				cols.addColumn(42, "textblock_1", -1, 100, 2, 0);
				cols.addColumn(43, "textblock_2", -1, 100, 2, 0);
				cols.addColumn(44, "netto", 4, 100, 4, 7);
				cols.addColumn(45, "brutto", 3, 100, 4, 7);
				cols.addColumn(47, "zahlungsmethode", -1, 170, 2, 0);
				cols.addColumn(49, "kontobezeichnung", -1, 100, 2, 0);
				cols.addColumn(50, "kontoinhaber", -1, 100, 2, 0);
				cols.addColumn(51, "iban", -1, 100, 2, 0);
				cols.addColumn(52, "bic", -1, 100, 2, 0);
				cols.addColumn(53, "bankname", -1, 100, 2, 0);
				cols.addColumn(55, "fusszeilenbezeichnung", -1, 100, 2, 0);
				cols.addColumn(56, "spaltenanzahl", -1, 100, 2, 6);
				cols.addColumn(57, "spalte_1", -1, 100, 2, 0);
				cols.addColumn(58, "spalte_2", -1, 100, 2, 0);
				cols.addColumn(59, "spalte_3", -1, 100, 2, 0);
				cols.addColumn(60, "spalte_4", -1, 100, 2, 0);
				cols.addColumn(62, "geldkonto", -1, 217, 2, 0);
				cols.addColumn(65, "verwendungszweck", -1, 100, 2, 0);
			
			} else if (tabNr == 2) {
				cols.addColumn( 0, "createtime", -1, 200, 2, 2);
				cols.addColumn( 0, "createdt", -1, 113, 2, 1);
				cols.addColumn( 2, "updatetime", -1, 200, 2, 2);
				cols.addColumn( 2, "updatedt", -1, 200, 2, 1);
				cols.addColumn( 4, "bezeichnung", 2, 200, 2, 0);
				cols.addColumn( 5, "adresse_kurz", -1, 100, 2, 0);
				cols.addColumn( 6, "rechnungsdatum", 0, 100, 2, 3);
				cols.addColumn( 7, "externe_nummer", 9, 100, 2, 6);
				cols.addColumn( 8, "nummer", 1, 68, 2, 6);
				cols.addColumn( 9, "bezahlt", 12, 90, 2, 5);
				cols.addColumn(10, "zu_zahlen_bis", -1, 100, 2, 3);
				cols.addColumn(11, "bezahlt_am", -1, 100, 2, 3);
				cols.addColumn(13, "logo", -1, 100, 2, 0);
				cols.addColumn(15, "adressbezeichnung", -1, 100, 2, 0);
				cols.addColumn(16, "zeile_1", -1, 100, 2, 0);
				cols.addColumn(17, "zeile_2", -1, 100, 2, 0);
				cols.addColumn(18, "zeile_3", -1, 100, 2, 0);
				cols.addColumn(19, "zeile_4", -1, 100, 2, 0);
				cols.addColumn(20, "zeile_5", -1, 100, 2, 0);
				cols.addColumn(21, "zeile_6", -1, 100, 2, 0);
				cols.addColumn(22, "zeile_7", -1, 100, 2, 0);
				cols.addColumn(23, "zeile_8", -1, 100, 2, 0);
				cols.addColumn(24, "zeile_9", -1, 100, 2, 0);
				cols.addColumn(25, "zeile_10", -1, 100, 2, 0);
				cols.addColumn(26, "interne_notiz", -1, 100, 2, 0);
				cols.addColumn(28, "patientennummer", 3, 131, 2, 6);
				cols.addColumn(29, "name1", 4, 293, 2, 0);
				cols.addColumn(30, "name2", -1, 100, 2, 0);
				cols.addColumn(31, "strasse,_hausnummer", 5, 100, 2, 0);
				cols.addColumn(32, "postleitzahl", 6, 100, 2, 6);
				cols.addColumn(33, "ort", 7, 100, 2, 0);
				cols.addColumn(34, "land", 8, 100, 2, 0);
				cols.addColumn(35, "anrede", -1, 100, 2, 0);
				cols.addColumn(36, "ansprechpartner", -1, 100, 2, 0);
				cols.addColumn(37, "e-mail", -1, 100, 2, 0);
				cols.addColumn(38, "telefon", -1, 100, 2, 0);
				cols.addColumn(41, "textvorlage", -1, 100, 2, 0);
				cols.addColumn(42, "textblock_1", -1, 100, 2, 0);
				cols.addColumn(43, "textblock_2", -1, 100, 2, 0);
				cols.addColumn(44, "netto", 10, 100, 2, 7);
				cols.addColumn(45, "brutto", 11, 100, 2, 7);
				cols.addColumn(47, "zahlungsmethode", -1, 170, 2, 0);
				cols.addColumn(49, "kontobezeichnung", -1, 100, 2, 0);
				cols.addColumn(50, "kontoinhaber", -1, 100, 2, 0);
				cols.addColumn(51, "iban", -1, 100, 2, 0);
				cols.addColumn(52, "bic", -1, 100, 2, 0);
				cols.addColumn(53, "bankname", -1, 186, 2, 0);
				cols.addColumn(55, "fusszeilenbezeichnung", -1, 198, 2, 0);
				cols.addColumn(56, "spaltenanzahl", -1, 150, 2, 6);
				cols.addColumn(57, "spalte_1", -1, 100, 2, 0);
				cols.addColumn(58, "spalte_2", -1, 100, 2, 0);
				cols.addColumn(59, "spalte_3", -1, 100, 2, 0);
				cols.addColumn(60, "spalte_4", -1, 100, 2, 0);
				cols.addColumn(62, "geldkonto", -1, 217, 2, 0);
				cols.addColumn(65, "verwendungszweck", -1, 100, 2, 0);
				cols.addColumn(27, "status", -1, 100, 2, 0);
			
			} else if (tabNr == 10) {
				cols.addColumn( 0, "createtime", -1, 200, 2, 2);
				cols.addColumn( 0, "createdt", -1, 113, 2, 1);
				cols.addColumn( 2, "updatetime", -1, 200, 2, 2);
				cols.addColumn( 2, "updatedt", -1, 200, 2, 1);
				cols.addColumn( 4, "bezeichnung", 2, 240, 2, 0);
				cols.addColumn( 5, "adresse_kurz", -1, 100, 2, 0);
				cols.addColumn( 6, "rechnungsdatum", 0, 100, 2, 3);
				cols.addColumn( 7, "externe_nummer", -1, 100, 2, 6);
				cols.addColumn( 8, "rechnungsnummer", 1, 68, 2, 6);
				cols.addColumn( 9, "bezahlt", -1, 90, 2, 5);
				cols.addColumn(10, "zu_zahlen_bis", -1, 100, 2, 3);
				cols.addColumn(11, "bezahlt_am", -1, 100, 2, 3);
				cols.addColumn(13, "logo", -1, 100, 2, 0);
				cols.addColumn(15, "adressbezeichnung", -1, 100, 2, 0);
				cols.addColumn(16, "zeile_1", -1, 100, 2, 0);
				cols.addColumn(17, "zeile_2", -1, 100, 2, 0);
				cols.addColumn(18, "zeile_3", -1, 100, 2, 0);
				cols.addColumn(19, "zeile_4", -1, 100, 2, 0);
				cols.addColumn(20, "zeile_5", -1, 100, 2, 0);
				cols.addColumn(21, "zeile_6", -1, 100, 2, 0);
				cols.addColumn(22, "zeile_7", -1, 100, 2, 0);
				cols.addColumn(23, "zeile_8", -1, 100, 2, 0);
				cols.addColumn(24, "zeile_9", -1, 100, 2, 0);
				cols.addColumn(25, "zeile_10", -1, 100, 2, 0);
				cols.addColumn(26, "interne_notiz", -1, 100, 2, 0);
				cols.addColumn(27, "status", -1, 100, 2, 0);
				cols.addColumn(28, "kundennummer", 3, 131, 2, 6);
				cols.addColumn(29, "name1", 4, 293, 2, 0);
				cols.addColumn(30, "name2", -1, 100, 2, 0);
				cols.addColumn(31, "strasse,_hausnummer", -1, 100, 2, 0);
				cols.addColumn(32, "postleitzahl", -1, 100, 2, 6);
				cols.addColumn(33, "ort", -1, 100, 2, 0);
				cols.addColumn(34, "land", -1, 100, 2, 0);
				cols.addColumn(35, "anrede", -1, 100, 2, 0);
				cols.addColumn(36, "ansprechpartner", -1, 100, 2, 0);
				cols.addColumn(37, "e-mail", -1, 100, 2, 0);
				cols.addColumn(38, "telefon", -1, 100, 2, 0);
				cols.addColumn(41, "textvorlage", -1, 100, 2, 0);
				cols.addColumn(42, "textblock_1", -1, 100, 2, 0);
				cols.addColumn(43, "textblock_2", -1, 100, 2, 0);
				cols.addColumn(44, "netto", 5, 100, 4, 7);
				cols.addColumn(45, "brutto", 6, 100, 4, 7);
				cols.addColumn(47, "zahlungsmethode", -1, 170, 2, 0);
				cols.addColumn(49, "kontobezeichnung", -1, 100, 2, 0);
				cols.addColumn(50, "kontoinhaber", -1, 100, 2, 0);
				cols.addColumn(51, "iban", -1, 100, 2, 0);
				cols.addColumn(52, "bic", -1, 100, 2, 0);
				cols.addColumn(53, "bankname", -1, 100, 2, 0);
				cols.addColumn(55, "fusszeilenbezeichnung", -1, 100, 2, 0);
				cols.addColumn(56, "spaltenanzahl", -1, 100, 2, 6);
				cols.addColumn(57, "spalte_1", -1, 100, 2, 0);
				cols.addColumn(58, "spalte_2", -1, 100, 2, 0);
				cols.addColumn(59, "spalte_3", -1, 100, 2, 0);
				cols.addColumn(60, "spalte_4", -1, 100, 2, 0);
				cols.addColumn(62, "geldkonto", -1, 217, 2, 0);
				cols.addColumn(65, "verwendungszweck", -1, 100, 2, 0);
			}
			// Saving the rebuilt set makes the version check pass on the next call, so the
			// defaults are not rebuilt again.
			parent.getData().getTabellenSpalten().set(cols);
		}
		
		// Sort definitions carry their own version string, separate from the column version, so
		// one can be reset without the other.
		TabellenSortierung sort = parent.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10000, tabNr);
		String version2 = "1.04";
		if (sort == null || !sort.getVersion().equals(version2)) {
			// Tabs 0, 1 and 2 each get a single sort field built from (0, 1), tab 10 one built
			// from (6, 3), and sortByName stays false in every case.
			TabellenSortierungsFeld[] feld = null;
			boolean sortByName = false;
			if (tabNr == 0) {
				feld = new TabellenSortierungsFeld[]{
					new TabellenSortierungsFeld(0, 1),
				};
				sort = new TabellenSortierung(10000, tabNr, version2, sortByName, feld);
				
			} else if (tabNr == 1) {
				feld = new TabellenSortierungsFeld[]{
					new TabellenSortierungsFeld(0, 1),
				};
				sort = new TabellenSortierung(10000, tabNr, version2, sortByName, feld);
				
			} else if (tabNr == 2) {
				feld = new TabellenSortierungsFeld[]{
					new TabellenSortierungsFeld(0, 1),
				};
				sort = new TabellenSortierung(10000, tabNr, version2, sortByName, feld);
				
			} else if (tabNr == 10) {
				feld = new TabellenSortierungsFeld[]{
					new TabellenSortierungsFeld(6, 3),
				};
				sort = new TabellenSortierung(10000, tabNr, version2, sortByName, feld);
			}
			// Saves the defaults built above, so a later call for tabs 0, 1, 2 or 10 finds version
			// 1.04 and skips this block.
			parent.getData().getTabellenSortierungen().set(sort);
		}
	}	

	
	/**
	 * For each table 1100 row whose field 13 is "J" and whose search key matches filterText,
	 * appends a group of grid rows: a first row with three label cells, extra rows when linked
	 * appointments overlap, and Entry(24) placeholders in every still empty time cell.
	 * collectLinkedRows must have run first. rowCounter is taken as the row index of the first
	 * group and advanced by each group's size.
	 */
	public void buildAppointmentRows(int rowCounter, Date tag, String filterText) {
		List arztZeilen = controller.getData().getTabelle(1100, 0).getZeilen();
		for (Iterator iterator = arztZeilen.iterator(); iterator.hasNext();) {
			DataboxZeile arztZeile = (DataboxZeile) iterator.next();
			int id = arztZeile.getId();
			String term = arztZeile.get(4);
			String verfuegbar = arztZeile.get(13);
			String suchKey;
			// Rows with any other value in field 13, including an empty one, produce no grid rows
			// and no summaries.
			if (verfuegbar.equals("J")) {
				String name = arztZeile.get(7);
				String vorname = arztZeile.get(6);
				String zweck = arztZeile.get(11);
				// Last name then first name, trimmed so an empty field 6 leaves no trailing space.
				String name2 = name + " " + vorname;
				name2 = name2.trim();
				// Joining with "#" lets the filter match text in any of the three fields; both
				// sides are upper-cased, so the filter "ab" matches the key "T1#AB C#x".
				suchKey = term + "#" + name2 + "#" + zweck;
				if (filterText.isEmpty() || suchKey.toUpperCase().contains(filterText.toUpperCase())) {
					// The label row goes into rows at once, before any linked rows are placed, so
					// it is always the group's first row.
					List termin = KranScheduleBuilder.newEmptyRow(rows, 99);
					Entry termineEntry = new Entry(30);
					termineEntry.setName(" " + term);
					termineEntry.setTitle("" + id);
					termin.set(0, termineEntry);
					
					Entry kundeEntry = new Entry(30);
					kundeEntry.setName(" " + name2);
					kundeEntry.setTitle("" + id);
					termin.set(1, kundeEntry);
					
					Entry zweckEntry = new Entry(30);
					zweckEntry.setName(" " + zweck);
					zweckEntry.setTitle("" + id);
					termin.set(2, zweckEntry);
					
					// Holds this group's rows in order; addRowsForAppointment appends to it when a
					// linked appointment fits in none of them.
					List rows4Termin = new ArrayList();
					rows4Termin.add(termin);

					for (Iterator iterator2 = linkedRows.iterator(); iterator2.hasNext();) {
						DataboxZeile tt = (DataboxZeile) iterator2.next();
						// Field 29 of a linked row is compared, as a number, with this row's id;
						// only matching rows are placed in this group.
						int tId = TmUtils.pars(tt.get(29), -1);
						if (tId == id) {
							addRowsForAppointment(rows4Termin, tt, tag);
						}
					}
					
					// Runs after all placements, so only cells still holding "" become
					// placeholders; cells with a placed Entry or the "B" marker are kept.
					for (Iterator iterator3 = rows4Termin.iterator(); iterator3.hasNext();) {
						List zeileListe = (List) iterator3.next();
						for (int i = 3; i < zeileListe.size(); i++) {
							Object obj = zeileListe.get(i);
							if (obj.equals("")) {
								Entry newCell = new Entry(24);
								// The title is the row id and the slot counted from the first time
								// cell; cell 40 gives slot 37, which the formula in
								// computeStartSlot maps to 9:15.
								newCell.setTitle(arztZeile.getId() + ";" + (i - 3));
								newCell.setDate(tag);
								zeileListe.set(i, newCell);
							}	
						}
					}
					// One summary each for label columns 0, 1 and 2, each given the group's first
					// row index and its row count; rowCounter 4 and a two-row group give (4, 2,
					// column, 1).
					entries.add(new EntrySummary(rowCounter, rows4Termin.size(), 0, 1));
					entries.add(new EntrySummary(rowCounter, rows4Termin.size(), 1, 1));
					entries.add(new EntrySummary(rowCounter, rows4Termin.size(), 2, 1));
					// Moves past this group so the next group's summaries point at its own first
					// row; this matches rows only if rows held exactly rowCounter entries when the
					// call began.
					rowCounter += rows4Termin.size();
				}
			}
		}
	}
	
	
	/**
	 * Places one linked appointment into the first row of rows4Termin whose cells colStart to
	 * colEnde - 1 all hold "", or into a new row when none has room; earlier rows win, so
	 * appointments that do not overlap share the first row.
	 */
	private void addRowsForAppointment(List rows4Termin, DataboxZeile tt, Date anzeigeTag) {
		Date datumVon = TmDatum.dbToDate(tt.get(6));
    	int stundeVon = TmUtils.pars(tt.get(7), 0);
    	int minuteVon = TmUtils.pars(tt.get(9), 0);
		Date datumBis = TmDatum.dbToDate(tt.get(10));
    	int stundeBis = TmUtils.pars(tt.get(11), 0);
    	int minuteBis = TmUtils.pars(tt.get(12), 0);
		
		int colStart = computeStartSlot(anzeigeTag, datumVon, stundeVon, minuteVon);
		// The end slot is exclusive: 9:20 to 10:00 gives colStart 40 and colEnde 43, covering
		// cells 40, 41 and 42.
		int colEnde = computeStartSlot(anzeigeTag, datumBis, stundeBis, minuteBis);
		// Equal slots, as for 9:20 to 9:25 (both 40) or an appointment lying wholly before the
		// display day (both 3), still get one cell.
		if (colStart == colEnde) {
			colEnde++;
		}

		boolean ok = false;
		for (Iterator iterator = rows4Termin.iterator(); iterator.hasNext();) {
			List zeilenListe = (List) iterator.next();
			boolean frei = true;
			// A non-String cell, such as a label or placed Entry, and any non-empty String such as
			// "B" count as taken.
			for (int i = colStart; i < colEnde; i++) {
				Object obj = zeilenListe.get(i);
				if (obj instanceof String) {
					String s = (String)obj;
					if (!s.equals("")) {
						frei = false;
						break;
					}
				} else {
					frei = false;
					break;
				}
			}
			if (frei == false) {
				continue;
			} else {
				fillRowCells(zeilenListe, colStart, colEnde, tt);
				ok = true;
				break;
			}
		}
		
		// No row had room, so a new 99-cell row goes both into rows and into this group; no other
		// group is built meanwhile, so the group's rows stay contiguous in rows.
		if (ok == false) {
			List newLinkedRow = KranScheduleBuilder.newEmptyRow(rows, 99);
			rows4Termin.add(newLinkedRow);
			fillRowCells(newLinkedRow, colStart, colEnde, tt);
		}
	}


	/**
	 * Writes the appointment Entry into colStart, marks the rest of its span with "B" and records
	 * a summary of the row index, start column and width in cells.
	 */
	private void fillRowCells(List zeilenListe, int colStart, int colEnde, DataboxZeile tt) {
			Entry linkedEntry = new Entry(100);
			Color color = new Color (255,255,255);
			String status = tt.get(21);
			// Status in field 21: empty gives yellow, "S" green, "X" lilac, and any other value
			// leaves white.
			if (status.isEmpty()) {
				color = new Color(255, 255, 0); // gelb
			} else if (status.equals("S")) {
				color = new Color(153, 255, 153); // gruen
			} else if (status.equals("X")) {
				color = new Color(204, 204, 255); // lila
			}
			linkedEntry.setColor(color);
			linkedEntry.setTitle(tt.getId()+"");
			linkedEntry.setName(tt.get(17));
			
			fillCellTooltip(controller, linkedEntry, tt);
			
			// Only the first cell holds the Entry; the "B" markers stop later fit checks and the
			// placeholder pass in buildAppointmentRows from reusing the span.
			zeilenListe.set(colStart, linkedEntry);
			for (int i = colStart + 1; i < colEnde; i++) {
				zeilenListe.set(i, "B");
			}
			int zeilenIndex = 0;
			// Finds the row index by identity rather than equals, because rows holding only ""
			// cells are equal as Lists and equals could match an earlier empty row.
			for (Iterator iterator2 = rows.iterator(); iterator2.hasNext();) {
				Object zeilenListeCell = iterator2.next();
				if (zeilenListeCell == zeilenListe) {
					break;
				}
				zeilenIndex++;
			}
								
			// The width is colEnde - colStart, so colStart 40 and colEnde 43 give width 3.
			entries.add(new EntrySummary(zeilenIndex, colStart, colEnde - colStart));
	}


	/**
	 * Maps a date and time to a grid cell: a date before the display day gives 3, the first time
	 * cell, a date after it gives 99, one past the last cell, and only a date equal to anzeigeTag
	 * to the millisecond uses the time.
	 */
	private static int computeStartSlot(Date anzeigeTag, Date datum, int stunde, int minute) {
		int result = 3; // Termine immer hinter den drei Beschriftungsspalten anzeigen
		if (datum.before(anzeigeTag)) {
			return result;
		} else if (datum.after(anzeigeTag)) {
			return 99;
		}
		int quarter = 0;
		// Minutes round down to their quarter; a value outside 0 to 59 counts as quarter 0.
		if (minute >= 15 && minute < 30) quarter = 1;
		else if (minute >= 30 && minute < 45) quarter = 2;
		else if (minute >= 45 && minute < 60) quarter = 3;
		// Shifting by 2 multiplies the hour by four quarters; 23:50 gives 3 + 92 + 3 = 98, the
		// last of the 99 cells.
		result = 3 + (stunde << 2) + quarter;
		return result;
	}


	/**
	 * Builds an HTML text for the appointment row and stores it as the entry's description, with
	 * labels from controller.s and values taken straight from the row's fields.
	 */
	public static void fillCellTooltip(Controller controller, Entry entry, DataboxZeile appointment) {
		String anrede = appointment.get(15);
		String name1 = appointment.get(17);
		String name2 = appointment.get(16);
		String patient = appointment.get(18);
		String sprache = appointment.get(19);
		String gebDat = appointment.get(20);

		String datum = appointment.get(6);
		String stunden = appointment.get(7);
		String minuten = appointment.get(8);
		
		String std = appointment.get(27);
		String mtn = appointment.get(28);
		// Each unit appears only when its field is non-empty; hours "1" and empty minutes give "1
		// ", the hours label and a trailing space.
		String dauer = "";
		if (!std.isEmpty()) {
			dauer = std + " " + controller.s("stunden") + " ";
		}
		if (!mtn.isEmpty()) {
			dauer += mtn + " " + controller.s("minuten") + " ";
		}
		
		String status = appointment.get(22);
		String statusDatum = appointment.get(34);
		String statusInfo = "";
		// A status date, when present, follows the status in parentheses.
		if (!statusDatum.isEmpty()) {
			statusInfo = " (" + statusDatum + ")";
		}

		
		String abrechnung = appointment.get(24);
		String art = appointment.get(25);
		String ergebnisvermerk = appointment.get(26);

		String inotiz = "";
		if (!appointment.get(33).isEmpty()) {
			String inotizText = appointment.get(33);
			// Notes longer than 50 characters keep their first 50 and get "...", so an
			// 80-character note shows 50 characters then "..."; an empty note leaves out the whole
			// line.
			if (inotizText.length() > 50) {
				inotizText = inotizText.substring(0, 50) + "...";
			}
			inotiz = "<br />" + controller.s("interne_notiz") + ": " + inotizText + "<br />";
		}
		
		// Each value goes on its own line, with blank lines separating personal details, timing
		// and status, and billing details.
		String info = "<html>"
			+ controller.s("nummer") + ": " + appointment.get(4) + "<br />"
			+ controller.s("anrede") + ": " + anrede + "<br />"
			+ controller.s("name1") + ": " + name1 + "<br />"
			+ controller.s("name2") + ": " + name2 + "<br />"
			+ controller.s("patient") + ": " + patient + "<br />"
			+ controller.s("sprache") + ": " + sprache + "<br />"
			+ controller.s("geburtsdatum") + ": " + gebDat + "<br /><br />"
			+ controller.s("datum") + ": " + datum + "<br />"
			+ controller.s("uhrzeit") + ": " + stunden + ":" + minuten + "<br />"
			+ controller.s("dauer") + ": " + dauer + "<br />"
			+ controller.s("status") + ": " + status + statusInfo + "<br /><br />"
			+ controller.s("terminzweck") + ": " + art + "<br />"
			+ controller.s("ergebnis") + ": " + ergebnisvermerk + "<br />"
			+ controller.s("abrechnung") + ": " + abrechnung + "<br />"
			+ inotiz
			+ "</html>";
		entry.setDescription(info);
	}


	/**
	 * Refills linkedRows from table 1111 with every row whose range from field 6 to field 10
	 * overlaps the window from anzeigeTag to TmDatum.getDatum_Plus(anzeigeTag, 5, 0);
	 * kalenderWoche is not read.
	 */
	public void collectLinkedRows(Date anzeigeTag, int kalenderWoche) {
		Date d1 = anzeigeTag;
		Date d2 = TmDatum.getDatum_Plus(anzeigeTag, 5, 0);
		this.linkedRows = new ArrayList();
		for (Iterator iterator = controller.getData().getTabelle(1111, 0).getZeilen().iterator(); iterator.hasNext();) {
			DataboxZeile dbZeile = (DataboxZeile) iterator.next();
			
			Date datumVon = TmDatum.dbToDate(dbZeile.get(6));
			Date datumBis = TmDatum.dbToDate(dbZeile.get(10));
			// Rows whose start or end date does not convert are dropped and never placed.
			if (datumVon == null || datumBis == null) {
				continue;
			}
			
			// Kept unless it starts after the window or ends before it; before and after are
			// strict, so a row ending exactly at anzeigeTag is kept.
			if (datumVon.after(d2) || datumBis.before(d1)) {
				continue;
			}
			linkedRows.add(dbZeile);
		}
	}


	/**
	 * Appends a new row of DAYSPANLEN "" cells to rows and returns it; "" is the value
	 * addRowsForAppointment treats as free and buildAppointmentRows turns into placeholders.
	 */
	private static List newEmptyRow(List rows, int DAYSPANLEN) {
		List zeile = new ArrayList();
		rows.add(zeile);
		for (int i = 0; i < DAYSPANLEN; i++) {
			zeile.add("");
		}
		return zeile;
	}


	/**
	 * Replaces the panel's content with the table inside a scroll pane, then applies column widths
	 * and row height from the controller's settings.
	 */
	public static void setupResultTable(Controller controller, JPanel panel, JTable table) {
		panel.removeAll();
		panel.setLayout(new BorderLayout());
		JScrollPane jSp = new JScrollPane();
		jSp.setViewportView(table);
		panel.add(jSp);
		// With auto-resize off, JTable keeps the preferred widths set below and the scroll pane
		// scrolls sideways instead of squeezing the columns into the panel width.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		applyColumnWidths(controller, table);
		
		int rowHoch = controller.getEinstellungInt("tab.res.colhoch");
		// A stored 0 falls back to a row height of 22 pixels.
		if (rowHoch == 0) rowHoch = 22;
		table.setRowHeight(rowHoch);
		
		panel.repaint();
		panel.updateUI();
		panel.paintAll(panel.getGraphics());
	}


	/**
	 * Columns 0, 1 and 2 each have their own width setting and every later column shares
	 * tab.res.colrest; a stored 0 selects the defaults 100, 150, 120 and 15.
	 */
	private static void applyColumnWidths(Controller controller, JTable table) {
		TableColumnModel colMod = table.getColumnModel();
		int w1 = controller.getEinstellungInt("tab.res.col1");
		if (w1 == 0) w1 = 100;
		int w2 = controller.getEinstellungInt("tab.res.col2");
		if (w2 == 0) w2 = 150;
		int w3 = controller.getEinstellungInt("tab.res.col3");
		if (w3 == 0) w3 = 120;
		int w4 = controller.getEinstellungInt("tab.res.colrest");
		if (w4 == 0) w4 = 15;
		
		for (int i = 0; i < table.getColumnCount(); i++) {
			if (i == 0) {
				// Setting the minimum as well keeps the user from dragging a column narrower than
				// its configured width.
				colMod.getColumn(i).setMinWidth(w1);
				colMod.getColumn(i).setPreferredWidth(w1);
			} else if (i == 1) {
				colMod.getColumn(i).setMinWidth(w2);
				colMod.getColumn(i).setPreferredWidth(w2);
				
			} else if (i == 2) {
				colMod.getColumn(i).setMinWidth(w3);
				colMod.getColumn(i).setPreferredWidth(w3);
				
			} else {
				colMod.getColumn(i).setMinWidth(w4);
				colMod.getColumn(i).setPreferredWidth(w4);
			}
		}
		table.setColumnModel(colMod);
	}
}
