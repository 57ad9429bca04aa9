/*
 * Sets up the status lookup table 10006/0 and builds header rows for a day schedule grid.
 * updateStatusTable rebuilds the column definition and seeds default rows when the stored
 * definition is missing or has another version, then translates the table and keeps its sort
 * definition current. The instance methods append rows through newRow, where each row has three
 * leading cells and four cells per hour, and they record an EntrySummary per filled span in
 * scheduleEntries.
 */
package quavalia;

import java.util.ArrayList;
import java.util.Arrays;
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

public class KranStatusTable {

	private Controller controller;
	
	//Spalten definieren
	public static void updateStatusTable(KranController controller, int mstnr, int tabnr) {
		String version = "1.07";
		TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10006, 0); 
		
		// A stored definition with a different version is replaced, so changing the version string
		// forces a rebuild and a reseed of the default rows.
		if( tabellenColumns == null || !tabellenColumns.getVersion().equals(version) ) {
			tabellenColumns = new TabellenColumns(10006, 0, version);
			tabellenColumns.addColumn(                     2, "status",   0, 200,   2, 0);          

			controller.getData().getTabellenSpalten().set(tabellenColumns);
			
			//Defaultdaten hinzufügen
			addDefaultStatusRows(controller, 10006, 0);
		}
		
		//Daten übersetzen
		TmTemplate.translateDataboxTabelle(controller, 10006, 0, 1, 2);
		
		//Sortierung definieren
		TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10006, 0);
		// The sort definition carries its own version, checked apart from the column version.
		version = "1.04";
		if(tabSort == null || !tabSort.getVersion().equals(version)) {
            TabellenSortierungsFeld[] fields = {new TabellenSortierungsFeld(2, 0)};
            tabSort = new TabellenSortierung(10006, 0, version, true, fields);
    	    
			controller.getData().getTabellenSortierungen().set(tabSort);	
		}
		
	}
	
	
	private static void addDefaultStatusRows(KranController controller, int mstnr, int tabnr) {
		List standard = Arrays.asList(new String[]{"erstellt", "abgeschlossen"});
		DataboxTabelle tabelle = controller.getData().getTabelle(mstnr, tabnr);
		for(Object s : standard) {
			// A row is added only when no existing row has this value in column 1, so repeated
			// seeding creates no duplicates.
			if(tabelle.suchen(1, (String)s) == null) {
				DataboxZeile zeile = controller.newDto();
				zeile.set(0, "1");
				zeile.set(1, (String)s);
				controller.getData().add(mstnr, zeile);
			}
		}
		
	}
	
	public KranStatusTable(Controller controller) {
		this.controller = controller;
	}
	

	
	public void addDayHeader(List scheduleEntries, List rows, int daysToShow, Date date, int headerSize) {
		List row = newRow(rows, 3);
		row.set(3, TmDatum.toDatumAusgeschrieben(controller,date));
		// The 3 and 96 match the first hour cell and the 24*4 hour cells of the row built by
		// newRow.
		scheduleEntries.add(new EntrySummary(0,3,96));
	}

	public void addHourRows(List scheduleEntries, List rows, int daysToShow, Date date, int headerSize) {
		List row1 = newRow(rows, 3);

		for(int i = 0; i < 24; i++) {
			String hour = i + "";
			// Pads single digits, so hour 7 becomes "07".
			if(i < 10)
				hour = "0"+i;
			Entry entry = new Entry(22);
			entry.setName(hour);
			entry.setDate(date);
			// Hour i fills the first of its four cells after the three leading cells, so hour 5
			// goes to cell 23.
			row1.set(i*4+3, entry);
			scheduleEntries.add(new EntrySummary(1,i*4+3,4));
		}
	}


	//Zeile mit size Kopfspalten und 4 Spalten je Stunde
	private static List newRow(List rows, int size) {
		   	 List row = new ArrayList();
		   	 rows.add(row);
		        // With size 3 this gives 99 cells, indices 0 to 98. Every cell starts as "", so
		        // the later set calls at those indices succeed.
		        for(int i = 0; i < size+24*4; i++) {
		       	 row.add("");
		        }
		        return row;
   }
 
}
