/*
 * Sets up table configuration and records the area a summary entry covers. The two static
 * ensureTables overloads check stored column and sort configurations against fixed version strings
 * and rebuild them when missing or different. The KranController overload handles table 10008,
 * hands table 1120 to the Controller overload, and also seeds a default row. An EntrySummary
 * instance turns a start and count for rows and columns into explicit lists of consecutive
 * indices.
 */
package quavalia;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

public class EntrySummary
{
/**
 * Filled by initSpan with colAnz consecutive column numbers starting at colStart.
 */
private int[] columns;
/**
 * This one-element default is always replaced, because both constructors call initSpan.
 */
private int[] rows = new int[1];

// ---------------------------------------------------------------------------------------------------------------
// erzeugt Tabellen-Spalten der Textbausteine mit index "appVariante"
// ---------------------------------------------------------------------------------------------------------------
public static void ensureTables(KranController controller, int appId, int appVariante)
{
  // Without the cast, the call would choose this same overload again, since a KranController
  // argument matches it more specifically.
  if(appId==1120) { ensureTables((Controller)controller,appId,appVariante); return; }  // Patienten: Overload mit Controller
  TabellenColumns tabSp10008 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10008, appVariante);
  String version = "1.08";
  // Any difference in the stored version string triggers a rebuild, not only an older one, so
  // lowering the version here also rewrites the configuration.
  if((tabSp10008==null ) || (!tabSp10008.getVersion().equals(version)))
  {
      // Spalten-Konfiguration einfuegen bzw. Update:
      TabellenColumns tabellenColumns = new TabellenColumns(10008,appVariante,version);
      // For any variant other than 0 or 1, the new configuration is stored with no columns added.
      if(appVariante==0)
      {
        // The first argument matches the field indices the seed row writes below (0, 2, 4, 6, 7),
        // and field 0 and field 2 each feed two columns that differ in the last argument.
        tabellenColumns.addColumn(0,"createdt",0,110,2,1); 
        tabellenColumns.addColumn(0,"createtime",1,105,2,2); 
        tabellenColumns.addColumn(2,"updatetime",-1,200,2,2); 
        tabellenColumns.addColumn(2,"updatedt",-1,200,2,1); 
        tabellenColumns.addColumn(4,"standard",2,160,2,5);
        tabellenColumns.addColumn(5,"bezeichnung",3,400,2,0);
        tabellenColumns.addColumn(6,"textblock_1",-1,200,2,0);
        tabellenColumns.addColumn(7,"textblock_2",-1,200,2,0);
      }
      else if(appVariante==1)  // nur eine Spalte
      {
        tabellenColumns.addColumn(5,"bezeichnung",0,300,2,0); 
      }
      // The column configuration is stored before the seed row is checked.
      controller.getData().getTabellenSpalten().set(tabellenColumns);
      
      // Generiere noch einen Ersteintrag
      DataboxTabelle dt = controller.getData().getTabelle(10008, appVariante);
      // The seed check only runs when the columns were just rebuilt, so a deleted seed row returns
      // only after the next version change. Field 8 acts as the key "rechnung" that identifies it.
      if (dt.suchen(8, "rechnung")==null)
      {
        DataboxZeile t = controller.newDto();
        // Creation and update fields both get the current time, through two separate calls.
        t.set(0,TmTimestamp.getCurTimeStamp());
        t.set(2,TmTimestamp.getCurTimeStamp());
        t.set(4,"J");                                         // standard
        t.set(8, "rechnung");
        // The texts come from translation keys, so the seed row is written in the language active
        // at the time of the call.
        t.set(6,controller.translate("sehr_geehrte_damen_und_herren")+",\n\n"+controller.translate("dummy_rechnung_1"));
        t.set(7,controller.translate("dummy_rechnung_2")+"\n\n"+controller.translate("mit_freundlichen_gruessen")+",\n["+controller.translate("bitte_einfuegen")+"]");
        controller.getData().add(10008, t);
      }//end if, wenn kein Dummy da
  }

  // Setze die Sortierung
  TabellenSortierung tabSo10008 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10008,appVariante);
  // The sort version is tracked separately from the column version, so either one can be rebuilt
  // without the other.
  version = "1.05";
  if((tabSo10008==null )|| (!tabSo10008.getVersion().equals(version)))
  {
      // Both variants sort on field 5 with the same arguments. Only the variant number passed to
      // the constructor differs.
      if(appVariante==0)
      {
        TabellenSortierungsFeld[] tabellenSortierungsFeld = {new TabellenSortierungsFeld(5,0)};
        tabSo10008 = new TabellenSortierung(10008,appVariante,version,true,tabellenSortierungsFeld);
      }
      else if(appVariante==1)
      {
        TabellenSortierungsFeld[] tabellenSortierungsFeld = {new TabellenSortierungsFeld(5,0)};
        tabSo10008 = new TabellenSortierung(10008,appVariante,version,true,tabellenSortierungsFeld);
      }
      controller.getData().getTabellenSortierungen().set(tabSo10008);
  }
  //Uebersetzung der Werte, wenn es sich um Dummys handelt
  TmTemplate.translateDataboxTabelle(controller, 10008, appVariante, 8, 5);
}

// ---------------------------------------------------------------------------------------------------
// Tabellen anlegen
// ---------------------------------------------------------------------------------------------------
public static void ensureTables(Controller controller, int appId, int appVariante)
{
  // Klienten Spalten
   TabellenColumns tabSp1120 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1120,appVariante);
   String version = "1.09";
   // This overload seeds no default row and makes no translation call. It only keeps the columns
   // and the sort order of table 1120 current.
   if((tabSp1120==null )|| (!tabSp1120.getVersion().equals(version)))
  {
      // Spalten-Konfiguration einfuegen bzw. Update:
      TabellenColumns tabellenColumns =   new TabellenColumns(1120,appVariante,version);
      if(appVariante==0)
      {
        tabellenColumns.addColumn(0,"createtime",-1,200,2,2); 
        tabellenColumns.addColumn(0,"createdt",11,113,2,1); 
        tabellenColumns.addColumn(2,"updatetime",-1,200,2,2); 
        tabellenColumns.addColumn(2,"updatedt",12,132,2,1); 
        tabellenColumns.addColumn(4,"nummer",0,77,2,6); 
        tabellenColumns.addColumn(5,"anrede",1,93,2,0);
        tabellenColumns.addColumn(6,"name1",2,128,2,0);
        tabellenColumns.addColumn(7,"name2",3,125,2,0);
        tabellenColumns.addColumn(8,"name3",-1,100,2,0);
        tabellenColumns.addColumn(9,"geburtsdatum",4,100,2,3); 
        tabellenColumns.addColumn(10,"geburtsort",-1,100,2,0); 
        tabellenColumns.addColumn(11,"interne_notiz",-1,100,2,0); 
        tabellenColumns.addColumn(12,"sprache",5,100,2,0); 
        tabellenColumns.addColumn(13,"land",-1,100,2,0); 
        tabellenColumns.addColumn(14,"krankenkasse",6,365,2,0); 
        tabellenColumns.addColumn(15,"versicherungsnummer",7,204,2,0); 
        tabellenColumns.addColumn(16,"kommentar",-1,100,2,0); 
        // The third argument runs 10, 9, 8 across zusatzfeld_1 to _3, the reverse of their field
        // order.
        tabellenColumns.addColumn(17,"zusatzfeld_1",10,100,2,0); 
        tabellenColumns.addColumn(18,"zusatzfeld_2",9,100,2,0); 
        tabellenColumns.addColumn(19,"zusatzfeld_3",8,100,2,0); 
        tabellenColumns.addColumn(20,"geschlecht",-1,100,2,0); 
        tabellenColumns.addColumn(21,"bemerkung",-1,100,2,0); 
      }
      else if(appVariante==1)
      {
        // Variant 1 maps fields 12 to 16 to other names than variant 0. For example, field 12 is
        // zusatzfeld_1 here but sprache in variant 0.
        tabellenColumns.addColumn(0,"createtime",-1,105,2,2); 
        tabellenColumns.addColumn(0,"createdt",-1,110,2,1); 
        tabellenColumns.addColumn(2,"updatetime",-1,200,2,2); 
        tabellenColumns.addColumn(2,"updatedt",-1,200,2,1); 
        tabellenColumns.addColumn(4,"nummer",0,55,2,6); 
        tabellenColumns.addColumn(5,"anrede",1,84,2,0);
        tabellenColumns.addColumn(6,"name1",2,163,2,0);
        tabellenColumns.addColumn(7,"name2",3,179,2,0);
        tabellenColumns.addColumn(8,"name3",-1,200,2,0);
        tabellenColumns.addColumn(9,"geburtsdatum",-1,200,2,3); 
        tabellenColumns.addColumn(10,"geburtsort",-1,200,2,0); 
        tabellenColumns.addColumn(11,"interne_notiz",-1,872,2,0); 
        tabellenColumns.addColumn(12,"zusatzfeld_1",-1,200,2,0); 
        tabellenColumns.addColumn(13,"zusatzfeld_2",-1,200,2,0); 
        tabellenColumns.addColumn(14,"sprache",-1,200,2,0); 
        tabellenColumns.addColumn(15,"land",-1,200,2,0); 
        tabellenColumns.addColumn(16,"zusatzfeld_3",-1,200,2,0); 
      }
      controller.getData().getTabellenSpalten().set(tabellenColumns);
  }

  // Tabellen Sortierung
  TabellenSortierung tabSo1120 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(1120,appVariante);
  version = "1.05";
  if((tabSo1120==null )|| (!tabSo1120.getVersion().equals(version)))
  {
      if(appVariante==0)
      {
        TabellenSortierungsFeld[] tabellenSortierungsFeld = {new TabellenSortierungsFeld(4,6)}; // Spalte "nummer"
        // The 6 in the sort field equals the last argument of the "nummer" column, and the boolean
        // is false here, unlike the true used for table 10008.
        tabSo1120 = new TabellenSortierung(1120,appVariante,version,false,tabellenSortierungsFeld);
      }
      else if(appVariante==1)
      {
        TabellenSortierungsFeld[] tabellenSortierungsFeld = {new TabellenSortierungsFeld(4,6)}; // Spalte "nummer"
        tabSo1120 = new TabellenSortierung(1120,appVariante,version,false,tabellenSortierungsFeld);
      } 
    controller.getData().getTabellenSortierungen().set(tabSo1120); 
  }
}

// ---------------------------------------------------------------------------------------------------
// param rowAnz: Anzahl der belegten Zeilen (hier 1)
// Bsp: rowStart=1, rowAnz=3,colStart=4,colAnz=10 => belegt Rechteck [1-3][4+10]
// ---------------------------------------------------------------------------------------------------
public EntrySummary(int rowStart, int colStart, int colAnz) 
  {
  // Fixes the row count at 1, so rows becomes just {rowStart}.
  initSpan(rowStart,1,colStart,colAnz);
  }

// ---------------------------------------------------------------------------------------------------
// param rowAnz: Anzahl der belegten Zeilen
// Bsp: rowStart=1, rowAnz=3,colStart=4,colAnz=10 => belegt Rechteck [1-3][4+10]
// ---------------------------------------------------------------------------------------------------
public EntrySummary(int rowStart, int rowAnz, int colStart, int colAnz) 
  {
  // The counts are used as given, and there is no check against a grid size.
  initSpan(rowStart,rowAnz,colStart,colAnz);
  }

// ---------------------------------------------------------------------------------------------------
// Bsp: rowStart=1, rowAnz=3,colStart=4,colAnz=10 => belegt Rechteck [1-3][4+10]
// ---------------------------------------------------------------------------------------------------
private void initSpan(int rowStart, int rowAnz, int colStart, int colAnz) 
  {
  // A zero count only prints a message and continues, which leaves an empty array. A negative
  // count makes the array allocation throw NegativeArraySizeException.
  if (rowAnz == 0)
    System.out.println("Error in EintragZusammenfassung: rowAnz = 0");
  if (colAnz == 0)
    System.out.println("Error in EintragZusammenfassung: colAnz = 0");
  // Example: rowStart=1, rowAnz=3 gives rows {1,2,3}. The parameter is incremented as the loop
  // runs, and the caller's value is not touched.
  rows = new int[rowAnz];
  for(int i=0;i<rowAnz;i++) 
    {
    rows[i] = rowStart;
    rowStart++;
    }
  // Example: colStart=4, colAnz=10 gives columns {4,5,...,13}, so the last column is
  // colStart+colAnz-1.
  columns = new int[colAnz];
  for(int i=0;i<colAnz;i++) 
    {
    columns[i] = colStart;
    colStart++;
    }
  }

// ---------------------------------------------------------------------------------------------------
// belegte Spalten
// ---------------------------------------------------------------------------------------------------
public int[] getColumns() 
{
  // Returns the internal array itself, so changes made by the caller alter this entry.
  return columns;
}

// ---------------------------------------------------------------------------------------------------
// belegte Zeilen
// ---------------------------------------------------------------------------------------------------
public int[] getRows() 
{
  // Same as getColumns: the internal array is returned directly, never null after construction,
  // and may be empty if rowAnz was 0.
  return rows;
}

}
