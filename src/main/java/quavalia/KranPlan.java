/*
 * Builds the stored column layouts, sort orders and seed data for two tables, and fills a
 * day-by-day schedule grid from them. The static methods compare a stored version string with a
 * literal in the code, and rebuild a definition only when none is stored or the versions differ.
 * On an instance, loadReservations must run first: it fills the shared reservations list with rows
 * of table 1111 that overlap the shown range. fillSchedule then appends one row to the caller's
 * rows list for each available, search-matching record of table 1100, with three header cells and
 * five cells per day. It marks reserved days through markOccupiedBlocks and columnIndex, puts
 * summary entries in the days still empty, and records EntrySummary objects in scheduleEntries.
 */
package quavalia;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quavalia.gui.appointment.model.Entry;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Holds the lists it fills between calls, so one instance serves one grid build.
 */
public class KranPlan {

	/**
	 * Source of table data, translations and the controller passed to the tooltip builder.
	 */
	private Controller controller;
	private List scheduleEntries;    //Liste von Belegungen(nur Summary)
	/**
	 * Caller-owned list of row lists; each fillSchedule match appends a new row here.
	 */
	private List rows;
	/**
	 * Stays null until loadReservations runs, and fillSchedule loops over it without a null check.
	 */
	private List reservations;
	/**
	 * With five cells per day, the first cell of day n (counting from 0) is at 3 + 5n.
	 */
	private int headerSize = 3;      //Anzahl der Kopfspalten vor den Tagesspalten

	
	//Tabellen anlegen: 1100 Ärzte, 10005 Rechnungsarten
	public static void updateTables(KranController controller, int mstnr, int tabnr) {
		// Any mstnr other than these two leaves every table untouched.
		if(mstnr == 1100) {
			updateKundenTable(controller, mstnr, tabnr);
		}else if(mstnr == 10005) {
			updateRechnungTable(controller, mstnr, tabnr);
		}
	}

	//Spalten definieren
	public static void updateRechnungTable(KranController controller, int mstnr, int tabnr) {
		// Raising this string forces both the column layout and the sort order to be rebuilt on
		// the next call, because each is compared with it separately.
		String version = "1.05";
		TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10005, tabnr); 
		
		// The layout is rebuilt when it is missing or carries another version; an up-to-date
		// stored layout, including any user changes, is kept.
		if( tabellenColumns == null || !tabellenColumns.getVersion().equals(version) ) {
			tabellenColumns = new TabellenColumns(10005, tabnr, version);		
			// A tabnr other than 0 or 1 gets a layout with no columns.
			if(tabnr ==0) {
	            tabellenColumns.addColumn(                     0, "createdt",   0, 110,   2, 1);          
	            tabellenColumns.addColumn(                     0, "createtime", 1, 105,   2, 2);  
	            tabellenColumns.addColumn(                     2, "updatetime", -1, 200,  2, 2); 
	            tabellenColumns.addColumn(                     2, "updatedt", 	-1, 200,   2, 1);
	            tabellenColumns.addColumn(                     4, "standard",   2, 160,   2, 5);
	            tabellenColumns.addColumn(                     6, "bezeichnung", 3, 400,   2, 0);
			}else if(tabnr ==1) {
	            tabellenColumns.addColumn(                     6, "bezeichnung", 0, 300,   2, 0);
			}
			
			// The new layout must be stored before the seed step, which reads the table it
			// describes.
			controller.getData().getTabellenSpalten().set(tabellenColumns);
			
			//default daten
			updateInitDataRechnung(controller, 10005, tabnr);			
		}
		
		//Sortierung definieren
		TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10005, tabnr);
		// The sort order is compared with the same version as the layout, so both are refreshed
		// together.
		if(tabSort == null || !tabSort.getVersion().equals(version)) {
			if(tabnr ==0) {
	            TabellenSortierungsFeld[] fields = {new TabellenSortierungsFeld(6, 0)};
	            tabSort = new TabellenSortierung(10005, tabnr, version, true, fields);
		    }else if(tabnr ==1) {
	            TabellenSortierungsFeld[] fields = {new TabellenSortierungsFeld(6, 0)};
	            tabSort = new TabellenSortierung(10005, tabnr, version, true, fields);
		    }
			controller.getData().getTabellenSortierungen().set(tabSort);			
		}	
		
		//Daten übersetzen
		TmTemplate.translateDataboxTabelle(controller, 10005, tabnr, 5, 6);
	}
	
	//Grunddaten hinzufügen 
	private static void updateInitDataRechnung(KranController controller, int mstnr, int tabnr) {
	
		// Adds the default row only if no row holds "rechnung" in field 5, so repeated calls never
		// duplicate it.
		DataboxTabelle tabelle;

		tabelle = controller.getData().getTabelle(mstnr, tabnr);
		if(tabelle.suchen(5, "rechnung") == null) {
			DataboxZeile zeile = controller.newDto();
			// Fields 0 and 2 get the same timestamp, matching the createdt and updatedt columns
			// defined at those fields.
			zeile.set(0, TmTimestamp.getCurTimeStamp());
			zeile.set(2, TmTimestamp.getCurTimeStamp());
			// Field 4 backs the "standard" column in the layout above.
			zeile.set(4,    "J");
			zeile.set(5,    "rechnung");
			controller.getData().add(mstnr, zeile);
		}	
	}

	//Spalten definieren
	public static void updateKundenTable(Controller controller, int mstnr, int tabnr) {
		// Only the column layout is compared with this value; the sort order gets its own version
		// below.
		String version = "1.03";
		TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1100, tabnr); 
		
		// Unlike the Rechnung table, no default rows are added after a rebuild.
		if( tabellenColumns == null || !tabellenColumns.getVersion().equals(version) ) {
			tabellenColumns = new TabellenColumns(1100, tabnr, version);		
			// tabnr 0 and 100 get identical layouts; tabnr 1 shows fewer columns and narrower
			// widths.
			if(tabnr ==0) {
	            tabellenColumns.addColumn(                     0, "createtime", -1, 200,   2, 2);          
	            tabellenColumns.addColumn(                     0, "createdt",   0, 113,   2, 1);  
	            tabellenColumns.addColumn(                     2, "updatetime", -1, 200,  2, 2); 
	            tabellenColumns.addColumn(                     2, "updatedt", 	-1, 200,   2, 1);
	            tabellenColumns.addColumn(                     4, "nummer",   1, 77,   2, 6);
	            tabellenColumns.addColumn(                     5, "anrede",   2, 100,   2, 0);
	        	tabellenColumns.addColumn(                     6, "name1", 	3, 192,  2, 0);
	            tabellenColumns.addColumn(                     7, "name2",   4, 207,   2, 0);
	            tabellenColumns.addColumn(                     8, "name3", 	-1, 100,  2, 0);
	        	tabellenColumns.addColumn(                     9, "geburtsdatum",   -1, 100,   2, 3);
	            tabellenColumns.addColumn(                     10, "geburtsort",   6, 175,   2, 0);
	            tabellenColumns.addColumn(                     11, "spezialisierung",   5, 199,   2, 0);
	            tabellenColumns.addColumn(                     12, "interne_notiz",   8, 631,   2, 0);
	            tabellenColumns.addColumn(                     13, "verfuegbar",   7, 100,   2, 5);
			}else if(tabnr ==1) {
	            tabellenColumns.addColumn(                     0, "createtime", -1, 200,   2, 2);
	            tabellenColumns.addColumn(                     0, "createdt", -1, 113,   2, 1);          
	            tabellenColumns.addColumn(                     2, "updatetime", -1, 200,  2, 2); 
	            tabellenColumns.addColumn(                     2, "updatedt", 	-1, 200,   2, 1);
	            tabellenColumns.addColumn(                     4, "nummer",   0, 65,   2, 6);
	            tabellenColumns.addColumn(                     5, "anrede",   1, 100,   2, 0);
	        	tabellenColumns.addColumn(                     6, "name1", 	2, 129,  2, 0);
	            tabellenColumns.addColumn(                     7, "name2",   3, 147,   2, 0);
	            tabellenColumns.addColumn(                     8, "name3", 	-1, 100,  2, 0);
	            tabellenColumns.addColumn(                     9, "geburtsdatum",   -1, 100,   2, 3);
	            tabellenColumns.addColumn(                     10, "geburtsort",   -1, 175,   2, 0);
	            tabellenColumns.addColumn(                     11, "spezialisierung",   -1, 199,   2, 0);
	            tabellenColumns.addColumn(                     12, "interne_notiz",   -1, 631,   2, 0);
	            tabellenColumns.addColumn(                     13, "verfuegbar",   -1, 100,   2, 5);
			}else if(tabnr ==100) {
	            tabellenColumns.addColumn(                     0, "createtime", -1, 200,   2, 2);          
	            tabellenColumns.addColumn(                     0, "createdt",   0, 113,   2, 1);  
	            tabellenColumns.addColumn(                     2, "updatetime", -1, 200,  2, 2); 
	            tabellenColumns.addColumn(                     2, "updatedt", 	-1, 200,   2, 1);
	            tabellenColumns.addColumn(                     4, "nummer",   1, 77,   2, 6);
	            tabellenColumns.addColumn(                     5, "anrede",   2, 100,   2, 0);
	        	tabellenColumns.addColumn(                     6, "name1", 	3, 192,  2, 0);
	            tabellenColumns.addColumn(                     7, "name2",   4, 207,   2, 0);
	            tabellenColumns.addColumn(                     8, "name3", 	-1, 100,  2, 0);
	        	tabellenColumns.addColumn(                     9, "geburtsdatum",   -1, 100,   2, 3);
	            tabellenColumns.addColumn(                     10, "geburtsort",   6, 175,   2, 0);
	            tabellenColumns.addColumn(                     11, "spezialisierung",   5, 199,   2, 0);
	            tabellenColumns.addColumn(                     12, "interne_notiz",   8, 631,   2, 0);
	            tabellenColumns.addColumn(                     13, "verfuegbar",   7, 100,   2, 5);
			}
			
			controller.getData().getTabellenSpalten().set(tabellenColumns);
			
		}
		
		//Sortierung definieren
		TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(1100, tabnr);
		// The sort order is checked against "1.04" while the layout uses "1.03", so each can be
		// rebuilt without the other.
		version = "1.04";
		if(tabSort == null || !tabSort.getVersion().equals(version)) {
			if(tabnr ==0) {
	            TabellenSortierungsFeld[] fields = {new TabellenSortierungsFeld(4, 6)};
	            tabSort = new TabellenSortierung(1100, tabnr, version, false, fields);
		    }else if(tabnr ==1) {
	            TabellenSortierungsFeld[] fields = {new TabellenSortierungsFeld(4, 6)};
	            tabSort = new TabellenSortierung(1100, tabnr, version, false, fields);
		    }else if(tabnr ==100) {
	            TabellenSortierungsFeld[] fields = {new TabellenSortierungsFeld(4, 6)};
	            tabSort = new TabellenSortierung(1100, tabnr, version, false, fields);
		    }

		    
		} 
		// Stored on every call, not only after a rebuild; for a tabnr other than 0, 1 or 100 with
		// no stored sort, tabSort is still null here.
		controller.getData().getTabellenSortierungen().set(tabSort);	
	}

	/**
	 * The reservations list is not set here, so loadReservations has to be called before
	 * fillSchedule.
	 */
	public KranPlan(Controller controller, List scheduleEntries, List rows) {
		this.controller = controller;
		this.scheduleEntries = scheduleEntries;
		this.rows = rows;
	}

	
	/**
	 * Only records whose field 13 equals "J" are shown; each matching one gets a new row of 3 +
	 * daysToShow * 5 cells, e.g. 38 cells for 7 days.
	 */
	public void fillSchedule(Date date, int daysToShow, String search) {
		int kundenNr;
		String kundeNummer;
		String kundeName;
		String spezialisierung;
		
		// Rows come from table 1100, tab 0, in the order the table returns them.
		DataboxTabelle tabelle = controller.getData().getTabelle(1100, 0); 
		for(DataboxZeile zeile : tabelle.getZeilen()) {
			kundenNr = zeile.getId();
			kundeNummer = zeile.get(4);
			String verfuegbar = zeile.get(13);
			if(verfuegbar.equals("J")) {
				kundeName = zeile.get(7) + " " +  zeile.get(6);
				// Trimming drops the separating space when field 7 is empty, so the name then
				// starts with field 6.
				kundeName = kundeName.trim();
				spezialisierung = zeile.get(11);
				String searchData = kundeNummer + "#" + kundeName + "#" + spezialisierung;
				
				// Matching ignores case and runs over number, name and specialisation joined by
				// "#"; an empty search shows every available record.
				if(search.isEmpty() || searchData.toUpperCase().contains(search.toUpperCase())) {
					List row = newRow(rows, headerSize + daysToShow * 5);
					
					Entry entry = new Entry(30);
					entry.setName(" " + kundeNummer); 
					entry.setTitle("" + kundenNr);
					// Each header cell keeps the record id as its title, like the day cells below.
					row.set(0, entry);
					
					entry = new Entry(30);
					entry.setName(" " + kundeName); 
					entry.setTitle("" + kundenNr);
					row.set(1, entry);
					
					entry = new Entry(30);
					entry.setName(" " + spezialisierung); 
					entry.setTitle("" + kundenNr);
					row.set(2, entry);
	
					//Buchungen des Kunden eintragen
					for(Object ro : reservations) {
						DataboxZeile reservation = (DataboxZeile)ro;
						// A reservation whose field 29 does not parse as a number gets -1, so it
						// matches no record.
						int dbID = TmUtils.pars(reservation.get(29), -1);
						if(dbID != kundenNr)
						continue;

						// Runs before the summary loop so that reserved cells are no longer "" and
						// keep their reservation entries.
						markOccupiedBlocks(row, reservation, date, daysToShow, TmDatum.dbToDate(reservation.get(6)), TmDatum.dbToDate(reservation.get(10)), zeile.getId());
					}
	
		            Date curdate = date;
		        	// Steps over the first cell of each day: 3, 8, 13 and so on.
		        	for(int i = headerSize; i < row.size(); i+=5) {
						Entry summaryEntry = new Entry(23);
		            	summaryEntry.setTitle(""+zeile.getId());
		    			summaryEntry.setDate(curdate);
					// rows.size()-1 is the index of the row just appended by newRow, and i is the
					// day's first cell; one summary is recorded for every day, reserved or not.
					scheduleEntries.add(new EntrySummary(rows.size()-1,1,i,5)); //nur Summary-Einträge
		    			// Relies on newRow filling cells with "": only days without a reservation
		    			// get the summary entry.
		    			if(row.get(i).equals("")) {
		    				row.set(i, summaryEntry);
		    			}
		            	curdate = TmDatum.getDatum_Plus(curdate,5,1);
		        	}
				}
			}
		}
	
	}

	
	
	private void markOccupiedBlocks(List row, DataboxZeile reservation, Date start, int daysToShow, Date reservationStart, Date reservationEnd, int kundenNr) {
		// end is the last shown date, daysToShow - 1 steps after start.
		Date end = TmDatum.getDatum_Plus(start, 5, daysToShow-1);
		// A reservation starting before the grid starts at the first day cell, and one ending
		// after it ends at the last day's block.
		int startIndex = columnIndex(start, end, reservationStart, daysToShow, -2);
		int endIndex 	 = columnIndex(start, end, reservationEnd, daysToShow, -2);	
			
		// Begins at the later of the grid start and the reservation start, so the first cell
		// written gets the first shown reserved date.
		Date curDate = TmDatum.getDatum_Plus(reservationStart.before(start) ? start : reservationStart, 5, 0);
		
        
        int dayCount = 0;
        Object o;
        // Example with 7 days: endIndex for a reservation past the range is 3 + 35 - 2 = 36, so i
        // runs 3, 8, ... 33 and the last day is still written.
        for(int i = startIndex; i <= endIndex ; i += 5) {
			o = row.get(i);
			dayCount = 0;
			if(o instanceof Entry) {
				Entry tmpEntry = (Entry)o;
				// A cell already holding an Entry comes from an earlier reservation of the same
				// record; its name holds a count, so overlapping reservations add up.
				dayCount = TmUtils.pars(tmpEntry.getName(), 0);
			}
			Entry entry = new Entry(27);
			Color color = new Color(255,255,255); 
			String notiz = reservation.get(22);
			// A non-empty field 22 turns the cell yellow, otherwise it is grey; the white set
			// above is always replaced.
			if(!notiz.isEmpty()) {
				color = new Color(255,255,0); // gelb
			}else {
				color= new Color(229,229,229); //grau
			}
       	    entry.setColor(color);
			entry.setTitle(""+kundenNr);
       	    entry.setName(""+ ++dayCount);
       	    entry.setDate(curDate);
       	    
       	 // A single reservation gets the full tooltip; a stacked cell only shows how many
       	 // reservations fall on that day.
       	 if(dayCount == 1)
			 KranScheduleBuilder.fillCellTooltip(controller, entry, reservation);
       	 else
			 entry.setDescription("<html>"+controller.s("arzttermine")+ ": " + dayCount + "<br /></html>");
			row.set(i, entry);
			curDate = TmDatum.getDatum_Plus(curDate, 5, 1);

			}
	}

	
	/**
	 * Returns the first cell of the day block holding date, walking forward one date at a time
	 * from startDate.
	 */
	private int columnIndex(Date startDate, Date endDate, Date date, int days, int offset) {
		if(date.before(startDate))
			return headerSize;
		// 3 + days * 5 - 2 lies inside the last day's block, so a loop stepping by five from a
		// day's first cell stops after that block.
		if(date.after(endDate))
			return headerSize + days * 5 - 2;

		// The start date is run through getDatum_Plus with zero steps, as curDate is in
		// markOccupiedBlocks, so both sides of the comparison are built the same way.
		Date d = TmDatum.getDatum_Plus(startDate,5,0);
		for(int i = 0; ; i++) {
			if(d.equals(date))
				return headerSize + i*5 + 2-2;
			d = TmDatum.getDatum_Plus(d,5,1);
			// Returns -1 when date falls between two steps and never equals one exactly.
			if(d.after(date))
				return -1;
		}
	}

	public void loadReservations(Date rangeStart, int daysToShow) {
		// rangeEnd is the last shown date, computed as in markOccupiedBlocks.
		Date rangeEnd = TmDatum.getDatum_Plus(rangeStart, 5, daysToShow-1);
		
        // Replaces any earlier list, so each call reflects only the given range.
        reservations = new ArrayList();
        
        Date end, start;
         for (DataboxZeile zeile : controller.getData().getTabelle(1111, 0).getZeilen()) {
             start = TmDatum.dbToDate(zeile.get(6));
             end = TmDatum.dbToDate(zeile.get(10));
             // Rows without a start or end date are skipped and never appear in the grid.
             if( start == null || end == null)
     			 continue;
             // Both ends are inclusive: a reservation ending on rangeStart or starting on rangeEnd
             // is kept.
             if(start.after(rangeEnd) || end.before(rangeStart))
     			 continue;
         	reservations.add(zeile);
         }
	}

    /**
     * The row is appended before it is filled, so the caller can find it at rows.size()-1.
     */
    private static List newRow(List rows, int size) {
   	 List row = new ArrayList();
   	 rows.add(row);
        for(int i = 0; i < size; i++) {
       	 // "" marks an empty cell; fillSchedule checks for it before writing a summary entry.
       	 row.add("");
        }
        return row;
    }

	
}
