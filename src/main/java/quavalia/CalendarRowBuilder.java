/*
 * Sets up table column and sort configurations, and builds the four header rows (month, calendar
 * week, weekday, date) of a calendar overview. The static ensureTables methods handle the stored
 * configurations for tables 10007 and 1111. Each configuration is rebuilt only when it is missing
 * or its stored version string differs from the one in the code. The instance methods each append
 * a new row to zeilen via createRow and fill it slot by slot: a slot starts at index 3+5k, and the
 * date advances one TmDatum.getDatum_Plus step per slot. They also add EntrySummary spans to
 * zusammenfassungen with fixed row numbers 0 to 3, so these match the positions in zeilen only
 * when zeilen starts empty and the calls run in the order month, week, weekday, date.
 */
package quavalia;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quavalia.gui.appointment.model.Entry;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmDatum;

// ---------------------------------------------------------------------------------------------------
// Assistent Klasse um 4 Zeilen der UebersichtsTabelle zu fuellen
// (Monat, Kalenderwoche, Wochentag, Datum)
// ---------------------------------------------------------------------------------------------------
public class CalendarRowBuilder
{
/**
 * Set once by the constructor and passed to the TmDatum formatting calls and to translate; the
 * static ensureTables methods do not use it.
 */
private Controller controller;             // Allgemeiner Controller

// ---------------------------------------------------------------------------------------------------
// Dat-Tabellen verankern
// ---------------------------------------------------------------------------------------------------
public static void ensureTables(KranController controller, int appId, int appVariante)
{
  // Table 1111 is configured entirely by the Controller overload, so none of the 10007 setup below
  // runs for it; every other appId falls through to table 10007.
  if(appId==1111) { ensureTables((Controller)controller,appId,appVariante); return; }  // Termine: Overload mit Controller
  TabellenColumns tabSp10007 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10007,appVariante);
  String version = "1.05";
  // A stored configuration with the same version is left untouched, so edits to the columns below
  // reach existing data only when the version string is changed too.
  if((tabSp10007==null )|| (!tabSp10007.getVersion().equals(version)))
  {
      // Spalten-Konfiguration einfuegen bzw. Update:
      TabellenColumns tabellenColumns = new TabellenColumns(10007,appVariante,version);
      // A variant other than 0 or 1 gets a column set with no columns added, and that empty set is
      // still stored below.
      if(appVariante==0)
      {
        // First arguments 0 and 2 each appear twice, once with last argument 1 (date) and once
        // with 2 (time); the non-negative third arguments in this block run 0 to 3 with no gaps or
        // repeats.
        tabellenColumns.addColumn(0,"createdt",0,110,2,1); 
        tabellenColumns.addColumn(0,"createtime",1,105,2,2); 
        tabellenColumns.addColumn(2,"updatetime",-1,200,2,2); 
        tabellenColumns.addColumn(2,"updatedt",-1,200,2,1); 
        tabellenColumns.addColumn(4,"standard",2,160,2,5);
        tabellenColumns.addColumn(5,"bezeichnung",3,400,2,0);
        tabellenColumns.addColumn(6,"zeile_1",-1,100,2,0);
        tabellenColumns.addColumn(7,"zeile_2",-1,100,2,0);
        tabellenColumns.addColumn(8,"zeile_3",-1,100,2,0);
        tabellenColumns.addColumn(9,"zeile_4",-1,100,2,0);
        tabellenColumns.addColumn(10,"zeile_5",-1,100,2,0); 
        tabellenColumns.addColumn(11,"zeile_6",-1,100,2,0);
        tabellenColumns.addColumn(12,"zeile_7",-1,100,2,0);
        tabellenColumns.addColumn(13,"zeile_8",-1,100,2,0);
        tabellenColumns.addColumn(14,"zeile_9",-1,100,2,0);
        tabellenColumns.addColumn(15,"zeile_10",-1,100,2,0);
        tabellenColumns.addColumn(16,"adresse_kurz",-1,100,2,0);
      }
      else if(appVariante==1)  // nur eine Spalte
      {
        tabellenColumns.addColumn(5,"bezeichnung",0,300,2,0); 
      }
    
      controller.getData().getTabellenSpalten().set(tabellenColumns);
  }

  // Tabellen Sortierung generieren
  TabellenSortierung tabSo10007 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10007,appVariante);
  version = "1.05";
  // The sort configuration has its own version check, so it can be replaced without the columns
  // being rebuilt and the other way round.
  if((tabSo10007==null )|| (!tabSo10007.getVersion().equals(version)))
  {
      if(appVariante==0)
      {
        // The values 5 and 0 equal the first and last arguments of the "bezeichnung" column above.
        TabellenSortierungsFeld[] tabellenSortierungsFeld = {new TabellenSortierungsFeld(5,0)};
        tabSo10007 = new TabellenSortierung(10007,appVariante,version,true,tabellenSortierungsFeld);
      }
      else if(appVariante==1)
      {
        TabellenSortierungsFeld[] tabellenSortierungsFeld = {new TabellenSortierungsFeld(5,0)};
        tabSo10007 = new TabellenSortierung(10007,appVariante,version,true,tabellenSortierungsFeld);
      } 
      controller.getData().getTabellenSortierungen().set(tabSo10007);
  }
}


// ---------------------------------------------------------------------------------------------------
// Es wird nur tabVariante akzeptiert.
// ---------------------------------------------------------------------------------------------------
public static void ensureTables(Controller controller, int appId, int appVariante)
{
  // Appointment Spalten
  TabellenColumns tabSp1111 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1111,appVariante);
  // appId is not read in this overload; it always configures table 1111 for the given variant, and
  // the column version here is separate from the sort version further down.
  String version = "1.08";
  if((tabSp1111==null )|| (!tabSp1111.getVersion().equals(version)))
  {
      // Spalten-Konfiguration einfuegen bzw. Update:
      TabellenColumns tabellenColumns = new TabellenColumns(1111,appVariante,version);
      if(appVariante==0)
      {
        tabellenColumns.addColumn(0,"createtime",-1,200,2,2); 
        tabellenColumns.addColumn(0,"createdt",-1,113,2,1); 
        tabellenColumns.addColumn(2,"updatetime",-1,200,2,2); 
        tabellenColumns.addColumn(2,"updatedt",-1,200,2,1); 
        // In variant 0 the non-negative third arguments run 0 to 11 with no repeats; a new visible
        // column has to fit into that sequence.
        tabellenColumns.addColumn(4,"nummer",0,77,2,6); 
        tabellenColumns.addColumn(5,"datum",-1,93,2,3); 
        tabellenColumns.addColumn(6,"terminbeginn",1,100,2,3); 
        tabellenColumns.addColumn(7,"stunden_(ab)",2,100,2,0); 
        tabellenColumns.addColumn(8,"minuten_(ab)",3,100,2,0); 
        tabellenColumns.addColumn(9,"ab15",-1,100,2,0,true); 
        tabellenColumns.addColumn(10,"BisDatum",-1,100,2,0,true);
        tabellenColumns.addColumn(11,"BisHH",-1,100,2,0,true);
        tabellenColumns.addColumn(12,"BisMM15",-1,100,2,0,true);
        tabellenColumns.addColumn(15,"anrede",4,100,2,0); 
        tabellenColumns.addColumn(16,"name2",6,100,2,0); 
        tabellenColumns.addColumn(17,"name1",5,100,2,0); 
        // A name alone does not identify a column: "nummer", "anrede" and "name2" each occur under
        // two different first arguments, and the later ones have third argument -1.
        tabellenColumns.addColumn(18,"nummer",-1,100,2,0); 
        tabellenColumns.addColumn(19,"sprache",-1,100,2,0); 
        tabellenColumns.addColumn(20,"geburtsdatum",-1,100,2,3); 
        tabellenColumns.addColumn(22,"terminstatus",10,144,2,0); 
        tabellenColumns.addColumn(25,"terminzweck",9,100,2,0); 
        tabellenColumns.addColumn(26,"ergebnis",11,293,2,0); 
        tabellenColumns.addColumn(27,"dauer_(stunden)",7,138,2,0); 
        tabellenColumns.addColumn(28,"dauer_(minuten)",8,138,2,0); 
        
        tabellenColumns.addColumn(30,"anrede",-1,100,2,0); 
        tabellenColumns.addColumn(31,"arzt",-1,100,2,0); 
        tabellenColumns.addColumn(32,"name2",-1,100,2,0); 
        tabellenColumns.addColumn(33,"bemerkung",-1,100,2,0); 
        tabellenColumns.addColumn(34,"kommentar",-1,100,2,0); 
      }
      else if(appVariante==1)
      {
        // Variant 1 lists the same first arguments and names as variant 0; only some third
        // arguments and widths differ, for example "arzt" becomes 6 and "terminzweck" and
        // "ergebnis" get wider.
        tabellenColumns.addColumn(0,"createtime",-1,200,2,2); 
        tabellenColumns.addColumn(0,"createdt",-1,113,2,1); 
        tabellenColumns.addColumn(2,"updatetime",-1,200,2,2); 
        tabellenColumns.addColumn(2,"updatedt",-1,200,2,1); 
        tabellenColumns.addColumn(4,"nummer",0,77,2,6); 
        tabellenColumns.addColumn(5,"datum",-1,93,2,3); 
        tabellenColumns.addColumn(6,"terminbeginn",1,100,2,3); 
        tabellenColumns.addColumn(7,"stunden_(ab)",2,100,2,0); 
        tabellenColumns.addColumn(8,"minuten_(ab)",3,100,2,0); 
        tabellenColumns.addColumn(9,"ab15",-1,100,2,0,true); 
        tabellenColumns.addColumn(10,"BisDatum",-1,100,2,0,true);
        tabellenColumns.addColumn(11,"BisHH",-1,100,2,0,true);
        tabellenColumns.addColumn(12,"BisMM15",-1,100,2,0,true);
        tabellenColumns.addColumn(15,"anrede",-1,100,2,0); 
        tabellenColumns.addColumn(16,"name2",-1,100,2,0); 
        tabellenColumns.addColumn(17,"name1",-1,100,2,0); 
        tabellenColumns.addColumn(18,"nummer",-1,100,2,0); 
        tabellenColumns.addColumn(19,"sprache",-1,100,2,0); 
        tabellenColumns.addColumn(20,"geburtsdatum",-1,100,2,3); 
        tabellenColumns.addColumn(22,"terminstatus",7,144,2,0); 
        tabellenColumns.addColumn(25,"terminzweck",8,356,2,0); 
        tabellenColumns.addColumn(26,"ergebnis",9,523,2,0); 
        tabellenColumns.addColumn(27,"dauer_(stunden)",4,138,2,0); 
        tabellenColumns.addColumn(28,"dauer_(minuten)",5,138,2,0); 
        
        tabellenColumns.addColumn(30,"anrede",-1,100,2,0); 
        tabellenColumns.addColumn(31,"arzt",6,100,2,0); 
        tabellenColumns.addColumn(32,"name2",-1,100,2,0); 
        tabellenColumns.addColumn(33,"bemerkung",-1,100,2,0); 
        tabellenColumns.addColumn(34,"kommentar",-1,100,2,0); 
      }
      controller.getData().getTabellenSpalten().set(tabellenColumns);
  }

  // Appointments Tabellen Sortierung
  TabellenSortierung tabSo1111 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(1111,appVariante);
  // Sort version 1.04 is tracked independently of the column version 1.08 above.
  version = "1.04";
  if((tabSo1111==null )|| (!tabSo1111.getVersion().equals(version)))
  {
    if(appVariante==0)
    {
      // The values 4 and 6 equal the first and last arguments of the first "nummer" column in the
      // column list.
      TabellenSortierungsFeld[] tabellenSortierungsFeld = {new TabellenSortierungsFeld(4,6)}; // Spalte "nummer"
      tabSo1111 = new TabellenSortierung(1111,appVariante,version,false,tabellenSortierungsFeld);
    }
    else if(appVariante==1)
    {
      TabellenSortierungsFeld[] tabellenSortierungsFeld = {new TabellenSortierungsFeld(4,6)}; // Spalte "nummer"
      tabSo1111 = new TabellenSortierung(1111,appVariante,version,false,tabellenSortierungsFeld);
    }
    controller.getData().getTabellenSortierungen().set(tabSo1111); 
  }
}
    
// ---------------------------------------------------------------------------------------------------
// Konstruktor mit Controller
// ---------------------------------------------------------------------------------------------------
public CalendarRowBuilder(Controller controllerParam)
{
  controller = controllerParam;
}

// ---------------------------------------------------------------------------------------------------
// add Untertabelle "Monat / Woche" vorbelegen
// param zusammenfassungen: hier wird Gesamtliste Uebersicht eingehaengt
// param zeilen  Eintragsliste uebergeordnetes Array durch "createRow" einfuegen
// param startTag: 1.Tag
// param anzWochen: Anz der Wochen
// param ersteWoche: Spalte des ersten Arrays. (gegenwaertig nicht verwendet)  
// ---------------------------------------------------------------------------------------------------
public void addMonthRow(List zusammenfassungen, List zeilen, int basisZeile, Date startTag, int anzWochen, int ersteWoche) 
{
  // The row holds 3 + 5*anzWochen cells, so the loop visits indices 3, 8, 13 and so on, once per
  // slot, anzWochen times in all.
  List monatEintraege = createRow(zeilen,anzWochen,3); 
  Date currentDate = (Date)startTag.clone();    // Kopie
  // endDate is one getDatum_Plus step past the last slot; it caps the month span so a span never
  // reaches beyond the row.
  Date endDate = TmDatum.getDatum_Plus(startTag,5,anzWochen);
  
  for(int i=3;i<monatEintraege.size();i+=5)
  {
    int dayOfMonth = TmDatum.getDD_int_ausDate(currentDate); 
    // A span opens at the first slot even in mid-month, and again at each slot whose day of month
    // is 1.
    if(dayOfMonth==1 ||  currentDate.equals(startTag))
    {
      int diff = 0;
      Date tmpDate = currentDate;
      int lastMonthOfNameDate = TmDatum.getMM_int_ausDate(tmpDate);
      // diff counts the slots from here that share currentDate's month, stopping at endDate. For
      // example, with 10 slots where slots 0 to 2 share a month, the first span is 3 slots (15
      // cells) and slot 3 at index 18 opens the next one.
      while(lastMonthOfNameDate == TmDatum.getMM_int_ausDate(tmpDate))
      {
        diff++;
        tmpDate = TmDatum.getDatum_Plus(tmpDate,5,1);
        if(tmpDate.equals(endDate))
          break;
      }
      // Row 0 is the month row; the span starts at cell i and is diff*5 cells wide.
      zusammenfassungen.add(new EntrySummary(0,i,diff*5));
      // The month name is written only when the span covers at least 4 slots (20 cells). In the
      // example the 3-slot span keeps its empty string, and every cell but the first of a span
      // stays empty.
      if(diff>3)
      {
        monatEintraege.set(i,TmDatum.getMonat_Jahr_ausDate(controller, currentDate));
      }
    }
    currentDate = TmDatum.getDatum_Plus(currentDate,5,1);
  }
}

// ---------------------------------------------------------------------------------------------------
// add Untertabelle "Kalenderwoche"
// param zusammenfassungen: hier wird Gesamtliste Uebersicht eingehaengt
// param zeilen  Eintragsliste uebergeordnetes Array durch "createRow" einfuegen
// param startTag: 1.Tag
// param anzWochen: Anz der Wochen
// param ersteWoche: Spalte des ersten Arrays. (gegenwaertig nicht verwendet)  
// ---------------------------------------------------------------------------------------------------
public void addWeekRow(List zusammenfassungen, List zeilen, int basisZeile, Date startTag, int anzWochen, int ersteWoche) 
{
  List kwEintraege = createRow(zeilen,anzWochen,3);
  Date currentDate = (Date)startTag.clone();    // Kopie
  Date endDate = TmDatum.getDatum_Plus(startTag,5,anzWochen);
  
  for(int i=3;i<kwEintraege.size();i+=5)
  {
    // A week span opens at each slot whose weekday value is 1, and at the first slot whatever its
    // weekday.
    int wochentag = TmDatum.getWochentag_int_ausDate(currentDate);
    if(wochentag==1 ||  currentDate.equals(startTag))
    {
        // diff starts at 1 for the current slot and grows for each following slot up to and
        // including the one with weekday 7. The slot equal to endDate is not counted. For example,
        // starting at weekday 5 gives slots 5, 6 and 7, so diff=3 and the span is 15 cells;
        // starting at weekday 7 gives diff=1.
        int diff = 1;
        Date tmpDate = currentDate;
        int lastDayOfWeek = TmDatum.getWochentag_int_ausDate(tmpDate);
        while(lastDayOfWeek<7)
        {
          tmpDate = TmDatum.getDatum_Plus(tmpDate,5,1);
          lastDayOfWeek = TmDatum.getWochentag_int_ausDate(tmpDate);
          if(tmpDate.equals(endDate))
            break;
          diff++;
        }
        // Row 1 is the calendar-week row, spanning diff*5 cells from i.
        zusammenfassungen.add(new EntrySummary(1,i,diff*5));
        // The week label needs at least 3 slots, so a 1- or 2-slot fragment at either edge stays
        // unlabelled.
        if(diff>2)
        {
          kwEintraege.set(i,TmDatum.getKw(controller,currentDate));
        }
    }
    currentDate = TmDatum.getDatum_Plus(currentDate,5,1);
  }
}

// ---------------------------------------------------------------------------------------------------
// add Untertabelle "Wochentag"
// param zusammenfassungen: hier wird Gesamtliste Uebersicht eingehaengt
// param zeilen  Eintragsliste uebergeordnetes Array durch "createRow" einfuegen
// param startTag: 1.Tag
// param anzWochen: Anz der Wochen
// param ersteWoche: Spalte des ersten Arrays. (gegenwaertig nicht verwendet)  
// ---------------------------------------------------------------------------------------------------
public void addWeekdayHeader(List zusammenfassungen, List zeilen, int basisZeile,  Date startTag,  int anzWochen, int ersteWoche) 
{
  List wtgEintraege = createRow(zeilen,anzWochen,3);
  Date currentDate = (Date)startTag.clone();    // Kopie
  
  // Date.equals compares exact millisecond values, so the today highlight appears only when the
  // slot date and getCurDatum carry the same time of day.
  Date heute = TmDatum.getCurDatum();                 // heutiges Datum anpeilen, zur Farbgebung bei Uebereinstimmung
  for(int i=3;i<wtgEintraege.size();i+=5)
  {
    // Every slot gets its own 5-cell summary in row 2, unlike the month and week rows, which merge
    // slots.
    zusammenfassungen.add(new EntrySummary(2,i,5));
    String wtg = TmDatum.getWochentagKurz_ausDate(controller,currentDate);
    Entry neuerEintrag;
    neuerEintrag = new Entry(5); 
    if(currentDate.equals(heute))
    {
      neuerEintrag.setColor(Color.ORANGE);
      neuerEintrag.setDescription(controller.translate("heute"));
    }
    neuerEintrag.setName(wtg);
    neuerEintrag.setDate(currentDate);                        
    // Only the slot's first cell is replaced by the Entry; the other four cells keep their ""
    // placeholders.
    wtgEintraege.set(i,neuerEintrag);  
    currentDate = TmDatum.getDatum_Plus(currentDate,5,1);
  }  
}


// ---------------------------------------------------------------------------------------------------
// add Untertabelle "Datum"
// param zusammenfassungen: hier wird Gesamtliste Uebersicht eingehaengt
// param zeilen  Eintragsliste uebergeordnetes Array durch "createRow" einfuegen
// param startTag: 1.Tag
// param anzWochen: Anz der Wochen
// param ersteWoche: Spalte des ersten Arrays. (gegenwaertig nicht verwendet)  
// ---------------------------------------------------------------------------------------------------
public void addDayHeader(List zusammenfassungen, List zeilen, int ersteZeile, Date startTag, int anzWochen, int ersteWoche) 
{
  List tagEintraege = createRow(zeilen,anzWochen,3);
  Date currentDate = (Date)startTag.clone();           // Kopie
  Date heute = TmDatum.getCurDatum();             // heutiges Datum anpeilen, zur Farbgebung bei Uebereinstimmung
  
  for(int i=3;i<tagEintraege.size();i+=5)
  {
    Entry neuerEintrag;
    int dayOfMonth = TmDatum.getDD_int_ausDate(currentDate);            // tag
    // Row 3 is the date row; as in the weekday row, each slot is its own 5-cell span.
    zusammenfassungen.add(new EntrySummary(3,i,5));    
    neuerEintrag = new Entry(5); 
    if(currentDate.equals(heute))
    {
      neuerEintrag.setColor(Color.ORANGE);
      neuerEintrag.setDescription(controller.translate("heute"));
    }
    // The label is the bare day-of-month number as text, for example "7", with no month or year.
    neuerEintrag.setName(dayOfMonth+"");
    neuerEintrag.setDate(currentDate);                          
    tagEintraege.set(i,neuerEintrag); 
    currentDate = TmDatum.getDatum_Plus(currentDate,5,1);
  } 
}

// ---------------------------------------------------------------------------------------------------
// Von allen add Methoden vor der Befuellung gerufen
// param zeilen  Eintragsliste uebergeordnetes Array durch diese Methode fuellen
// Die neue Zeile erhaelt 5*anzWochen+startIndex leere Eintraege.
// ---------------------------------------------------------------------------------------------------
private static List createRow(List zeilen, int anzWochen, int startIndex)
{
  // The new list is added to zeilen before it is filled, so the caller's writes via set land in
  // the row held by zeilen. For example, anzWochen=2 gives 13 empty strings with slots at 3 and 8;
  // with anzWochen=0 only the 3 leading cells exist and the add methods' loops do not run.
  List tmp = new ArrayList();
  zeilen.add(tmp);
  for(int i=0;i<startIndex + 5*anzWochen;i++)
    tmp.add("");    
  return tmp;
}
}
