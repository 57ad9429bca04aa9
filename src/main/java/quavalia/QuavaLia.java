/*
 * Starts the application: it reads the arguments and language, shows a splash panel and builds the
 * KranController. It then checks each numbered table's stored column layout, sort order and
 * combobox setup against the version strings expected here, using inline blocks or helper classes.
 * Next it copies start files into the data folder and registers the delivery templates. It builds
 * the MainFrame and shows either the setup wizard on the first start or the main frame, hiding the
 * splash either way. Last, in a test version, it stores the first start time in the database
 * settings and quits once the date check against it fails.
 */
package quavalia;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import quavalia.ui.MainFrame;
import quavalia.editpanels.FormularFeldTabellen;
import quavalia.editpanels.PatientenTabellen;
import quavalia.editpanels.TableManager;
import quavalia.editpanels.TerminTabellen;

import tmtemplate.Data;
import tmtemplate.TmTemplate;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.startfenster.ImagePanel;
import tmtemplate.startfenster.StartFenster;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmString;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.vorlagen.VorlagenFactoryGlobal;

/**
 * Holds only the static entry point; all runtime state lives in the controller that main builds
 * and passes to every setup call.
 */
public class QuavaLia {
	/**
	 * Built with File.separator so the relative data path suits the running platform; it is handed
	 * to TmTemplate.parseArgs as the data location.
	 */
	private static final String dataDir = "Vendor" + File.separator
			+ "kran";

	public static void main(String[] args) {
		// Assigned before any other TmTemplate call in main, so every later call sees this value.
		TmTemplate.DEMO_PRO = "demo";
		Date tmp = new Date();
		tmp.after(new Date(114, 8, 15));
		
		// Arguments are parsed before initStandard and language selection, so those steps and the
		// logo lookup below see the parsed settings.
		TmTemplate.parseArgs(args, dataDir);

		TmTemplate.initStandard("kran");

		List<String> sprachen = Arrays.asList("en", "de", "ru", "fr",
				"es", "it");
		// Only macOS and UWP starts ask for a language from this list; every other platform clears
		// the list instead.
		if (KranController.isMacOs()) {
			TmTemplate.selectLang(sprachen);
		} else if(TmTemplate.isUwpStart()){
			TmTemplate.selectLang(sprachen);
		} else {
			// This null is what MainFrame receives later as its language list, so on other
			// platforms MainFrame is built with no language choice.
			sprachen = null;
		}
		
		// The logo path is built from the language settled so far, e.g. "en" gives
		// /start/start_logo_en.png, so a logo file must exist on the classpath for every language
		// that can be chosen.
		final String pathname_logo = "/start/start_logo_"+TmTemplate.ARGS_LANG+".png";
		Image logoImg = new ImageIcon(QuavaLia.class.getResource(pathname_logo)).getImage();
		ImagePanel startPnl = new ImagePanel(logoImg);
		
		// The splash stays up through all the table setup below and is hidden only once the wizard
		// or main frame is ready.
		final StartFenster startFenster = new StartFenster("V2.01.23", startPnl);

		// The version text is repeated as a separate literal here and in the splash, so a version
		// change must edit both.
		final KranController controller = new KranController("tm06_kran",
				"V2.01.23");
		// Table 1100 is set up by KranPlan for versions 0, 1 and 100; each helper call below
		// likewise gets the controller, a table number and a version.
		KranPlan.updateTables(controller, 1100, 0);
		KranPlan.updateTables(controller, 1100, 1);
		KranPlan.updateTables(controller, 1100, 100);
		
		/* Init Datenbank */
		
		{
			// Each inline block follows the same pattern: look up the stored columns for tabNr and
			// tabVersion and rebuild them when there are none or the stored version string
			// differs. Raising zielVersion is how a changed layout reaches existing installations.
			int tabNr = 1110;
			int tabVersion = 0;
			String zielVersion = "1.06";
			
			// A null result means no layout was ever saved for this table, e.g. on a first start.
			TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVersion);
			
			// Spalten neu anlegen, wenn die gespeicherte Version abweicht
			if (tc == null || tc.getVersion().equals(zielVersion) == false) {
				// The rebuilt layout fully replaces the stored one, so user changes to this
				// table's columns are lost whenever zielVersion changes.
				tc = new TabellenColumns(tabNr, tabVersion, zielVersion);
				
				tc.addColumn(1, "nummer",				1,   77, 2, 6);
				tc.addColumn(2, "bezeichnung",			2,  243, 2, 0);
				tc.addColumn(3, "kategorie",			0,  197, 2, 0);
				tc.addColumn(5, "zustand",				-1, 217, 2, 0);
				tc.addColumn(6, "lagerplatz",			-1,  80, 2, 0);
				tc.addColumn(7, "zusatzfeld_1",			-1, 140, 2, 0);
				tc.addColumn(8, "zusatzfeld_2",			-1, 140, 2, 0);
				tc.addColumn(9, "zusatzfeld_3",			-1, 140, 2, 0);
				tc.addColumn(10, "preis_per_stunde",    3,  94, 4, 7);
				tc.addColumn(11, "preis_per_tag",       4, 107, 4, 7);
				tc.addColumn(12, "preis_per_woche",     5,  88, 4, 7);
				
				// set stores the new layout, so on the next start the version matches and this
				// block is skipped.
				controller.getData().getTabellenSpalten().set(tc);
			}
			
			{
				// Sorting is versioned separately from the columns, so a layout change does not
				// reset the sort order unless zielVersion2 also changes.
				TabellenSortierung ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabVersion);
				String zielVersion2 = "1.05";
				if (ts == null || ts.getVersion().equals(zielVersion2) == false) {
					TabellenSortierungsFeld[] tsfs = new TabellenSortierungsFeld[1];
					
					// The pair (1, 6) repeats the first and last arguments of the "nummer" column
					// above; the other sort fields here match their columns the same way.
					tsfs[0] = new TabellenSortierungsFeld(1, 6);
					
					ts = new TabellenSortierung(tabNr, tabVersion, zielVersion2, false, tsfs);
					
					controller.getData().getTabellenSortierungen().set(ts);
				}
			}
		}
		
		CalendarRowBuilder.ensureTables(controller, 1111, 0);
		CalendarRowBuilder.ensureTables(controller, 1111, 1);
		
		EntrySummary.ensureTables(controller, 1120, 0);
		EntrySummary.ensureTables(controller, 1120, 1);
		
		{
			int tabNr = 1140;
			int tabVersion = 0;
			String zielVersion = "1.08";
			
			// Table 1140 uses the same check-and-rebuild pattern as 1110.
			TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVersion);
			
				
			if (tc == null || tc.getVersion().equals(zielVersion) == false) {
				tc = new TabellenColumns(tabNr, tabVersion, zielVersion);
				
				// createtime and createdt share the first argument 0, and updatetime and updatedt
				// share 2; only their last arguments, 2 versus 1, tell each pair apart.
				tc.addColumn(0,  "createtime",			-1, 200, 2, 2);
				tc.addColumn(0,  "createdt",			-1, 113, 2, 1);
				tc.addColumn(2,  "updatetime",			-1, 200, 2, 2);
				tc.addColumn(2,  "updatedt",			-1, 200, 2, 1);
				tc.addColumn(4,  "datum",       		 0,  77, 2, 3);
				tc.addColumn(5,  "erkrankung",			 1, 120, 2, 0);
				tc.addColumn(7,  "ab",					 3,  82, 2, 0);
				tc.addColumn(8,  "bis",					 4,  81, 2, 0);
				tc.addColumn(9,  "wichtig",				 2,  68, 2, 5);
				tc.addColumn(10, "details",				-1, 120, 2, 0);
				
				controller.getData().getTabellenSpalten().set(tc);
			}
			
			{
				TabellenSortierung ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabVersion);
				String zielVersion2 = "1.06";
				if (ts == null || ts.getVersion().equals(zielVersion2) == false) {
					TabellenSortierungsFeld[] tsfs = new TabellenSortierungsFeld[1];
					
					// (4, 3) repeats the first and last arguments of the "datum" column, so this
					// table sorts on that column.
					tsfs[0] = new TabellenSortierungsFeld(4, 3);
					
					ts = new TabellenSortierung(tabNr, tabVersion, zielVersion2, false, tsfs);
					
					controller.getData().getTabellenSortierungen().set(ts);
				}
			}
		}
		
		{
			int tabNr = 1141;
			int tabVersion = 0;
			String zielVersion = "1.08";
			
			// Table 1141 repeats the 1140 pattern with its own middle columns.
			TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVersion);
			
				
			if (tc == null || tc.getVersion().equals(zielVersion) == false) {
				tc = new TabellenColumns(tabNr, tabVersion, zielVersion);
			
				tc.addColumn(0,  "createtime",			-1, 200,  2, 2);
				tc.addColumn(0,  "createdt",			-1, 113,  2, 1);
				tc.addColumn(2,  "updatetime",			-1, 200,  2, 2);
				tc.addColumn(2,  "updatedt",			-1, 200,  2, 1);
				tc.addColumn(4,  "datum",       		 0,  77,  2, 3);
				tc.addColumn(5,  "beschwerdenbezeichnung", 1, 244, 2, 0);
				tc.addColumn(7,  "beschwerdenbeginn",	 2, 120,  2, 0);
				tc.addColumn(8,  "beschwerdenende",		 3, 120,  2, 0);
				tc.addColumn(9,  "beschreibung",		 4, 330,  2, 0);
				tc.addColumn(10, "wann_tritt_auf",		-1, 120,  2, 0);
				tc.addColumn(11, "ausloeser",			-1, 120,  2, 0);
				controller.getData().getTabellenSpalten().set(tc);
			}
			
			{
				TabellenSortierung ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabVersion);
				String zielVersion2 = "1.06";
				if (ts == null || ts.getVersion().equals(zielVersion2) == false) {
					TabellenSortierungsFeld[] tsfs = new TabellenSortierungsFeld[1];
					
					tsfs[0] = new TabellenSortierungsFeld(4, 3);
					
					ts = new TabellenSortierung(tabNr, tabVersion, zielVersion2, false, tsfs);
					
					controller.getData().getTabellenSortierungen().set(ts);
				}
			}
		}
		
		TableManager.ensureTableLayout(controller, 1142, 0);
		TableManager.ensureTableLayout(controller, 1142, 1);

		TerminTabellen.ensureTables(controller, 1143, 0);
		TerminTabellen.ensureTables(controller, 1143, 1);
		
		{
			int tabNr = 1144;
			int tabVersion = 0;
			String zielVersion = "1.08";
			
			// Table 1144 follows the same pattern; its sort version "1.07" is kept apart from the
			// column version "1.08".
			TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVersion);
			
			
			
			if (tc == null || tc.getVersion().equals(zielVersion) == false) {
				tc = new TabellenColumns(tabNr, tabVersion, zielVersion);
				
				tc.addColumn(0,  "createtime",	-1,  200, 2, 2);
				tc.addColumn(0,  "createdt",	-1,  113, 2, 1);
				tc.addColumn(2,  "updatetime",	-1,  200, 2, 2);
				tc.addColumn(2,  "updatedt",	-1,  200, 2, 1);
				tc.addColumn(4,  "datum",       0,  77, 2, 3);
				tc.addColumn(5,  "diagnose",    1,  203, 2, 0);
				tc.addColumn(7,  "beschreibung",2,  607, 2, 0);
				tc.addColumn(8,  "behandlung",	-1,  120, 2, 0);
				tc.addColumn(9,  "medikamente",	-1,  120, 2, 0);
				
				controller.getData().getTabellenSpalten().set(tc);
			}
			
			{
				TabellenSortierung ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabVersion);
				String zielVersion2 = "1.07";
				if (ts == null || ts.getVersion().equals(zielVersion2) == false) {
					TabellenSortierungsFeld[] tsfs = new TabellenSortierungsFeld[1];
					
					tsfs[0] = new TabellenSortierungsFeld(4, 3);
					
					ts = new TabellenSortierung(tabNr, tabVersion, zielVersion2, false, tsfs);
					
					controller.getData().getTabellenSortierungen().set(ts);
				}
			}
		}
		
		// Each combobox table gets its own version string; where a list is given, e.g. 1114, those
		// keys are handed over, and the others pass null.
		Databox_Combobox.initTabelleCombo(controller, 1106, 0, "1.01", null);
		Databox_Combobox.initTabelleCombo(controller, 1107, 0, "1.01", null);
		Databox_Combobox.initTabelleCombo(controller, 1108, 0, "1.01", null);
		Databox_Combobox.initTabelleCombo(controller, 1113, 0, "1.02", null);
		
		final List<String> herkunft = Arrays.asList("internet", "internetseite", "telefon");
		Databox_Combobox.initTabelleCombo(controller, 1114, 0, "1.02", herkunft);
		
		final List<String> sprache = Arrays.asList("arabisch", "deutsch", "englisch", "spanisch",	"franzoesisch", "italienisch", "indisch", "japanisch", 
																	   "koreanisch", "polnisch", "portugiesisch", "russisch", "chinesisch");
		Databox_Combobox.initTabelleCombo(controller, 1133, 0, "1.02", sprache);
		
		Databox_Combobox.initTabelleCombo(controller, 1134, 0, "1.02", null);
		Databox_Combobox.initTabelleCombo(controller, 1150, 0, "1.01", null);
		Databox_Combobox.initTabelleCombo(controller, 1151, 0, "1.01", null);
		Databox_Combobox.initTabelleCombo(controller, 1152, 0, "1.01", null);
		Databox_Combobox.initTabelleCombo(controller, 1153, 0, "1.01", null);
		Databox_Combobox.initTabelleCombo(controller, 1154, 0, "1.01", null);
		Databox_Combobox.initTabelleCombo(controller, 1155, 0, "1.01", null);
		Databox_Combobox.initTabelleCombo(controller, 1156, 0, "1.01", null);
		Databox_Combobox.initTabelleCombo(controller, 1158, 0, "1.01", null);

		// KranScheduleBuilder sets up table 10000 for versions 0, 1, 2 and 10.
		KranScheduleBuilder.fillTableDefinitions(controller, 10000, 0);
		KranScheduleBuilder.fillTableDefinitions(controller, 10000, 1);
		KranScheduleBuilder.fillTableDefinitions(controller, 10000, 2);
		KranScheduleBuilder.fillTableDefinitions(controller, 10000, 10);
		{	
			int tabNr = 10001;
			int tabVersion = 0;
			String zielVersion = "1.19";

			// Table 10001 uses column version "1.19", so a stored layout with any other version
			// string is rebuilt.
			TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVersion);

			if (tc == null || tc.getVersion().equals(zielVersion) == false) {
				tc = new TabellenColumns(tabNr, tabVersion, zielVersion);

				tc.addColumn(0, "createdt", -1, 113, 2, 1);
				tc.addColumn(0, "createtime", -1, 200, 2, 2);
				tc.addColumn(2, "updatedt", -1, 200, 2, 1);
				tc.addColumn(2, "updatetime", -1, 200, 2, 2);
				tc.addColumn(5,  "leistung",		 1, 380, 2, 0);
				// Several columns end in 6 or 7, like "nummer" and the price columns of table
				// 1110.
				tc.addColumn(6,  "leistungscode",	 0, 150, 2, 6);
				tc.addColumn(7,  "typ",					-1, 200, 2, 6);

				tc.addColumn(8,  "preis",				4, 200, 2, 7);
				tc.addColumn(9,  "anzahl",				2,  80, 2, 7);
				tc.addColumn(10, "einheit",				3, 136, 2, 0);
				tc.addColumn(11, "netto",				5, 145, 4, 7);
				tc.addColumn(12, "umsatzsteuersatz",	-1,	200, 4, 7);
				tc.addColumn(13, "umsatzsteuer",		-1,	200, 4, 7);
				tc.addColumn(14, "brutto",				6, 145, 4, 7);

				controller.getData().getTabellenSpalten().set(tc);
			}

			{
				TabellenSortierung ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabVersion);
				String zielVersion2 = "1.03";
				if (ts == null || ts.getVersion().equals(zielVersion2) == false) {
					TabellenSortierungsFeld[] tsfs = new TabellenSortierungsFeld[1];

					// (5, 0) repeats the first and last arguments of the "leistung" column.
					tsfs[0] = new TabellenSortierungsFeld(5, 0);

					// Unlike the other inline sort definitions in main, this one passes true as
					// the fourth argument.
					ts = new TabellenSortierung(tabNr, tabVersion, zielVersion2, true, tsfs);

					controller.getData().getTabellenSortierungen().set(ts);
				}
			}
		}
		
		KranPlan.updateTables(controller, 10005, 0);
		KranPlan.updateTables(controller, 10005, 1);
		
		
		// Table 10006 is set up for version 0 only, unlike most tables here, which get versions 0
		// and 1.
		KranStatusTable.updateStatusTable(controller, 10006, 0);
		
		CalendarRowBuilder.ensureTables(controller, 10007, 0);
		CalendarRowBuilder.ensureTables(controller, 10007, 1);
		
		EntrySummary.ensureTables(controller, 10008, 0);
		EntrySummary.ensureTables(controller, 10008, 1);

		BestellungEinstellungen.updateTables(controller, 10009, 0);
		BestellungEinstellungen.updateTables(controller, 10009, 1);
		
		BankverbindungTabelle.updateTables(controller, 10010, 0);
		BankverbindungTabelle.updateTables(controller, 10010, 1);
		
		{
			TableManager.ensureTableLayout(controller, 10011, 0);
			TableManager.ensureTableLayout(controller, 10011, 1);
			
		}

		TerminTabellen.ensureTables(controller, 10012, 0);
		TerminTabellen.ensureTables(controller, 10012, 1);

		// These keys are the preset entries handed to combobox table 10014; 10015 gets the
		// two-entry list below.
		final List<String> laender = Arrays.asList("deutschland", "oesterreich", "schweiz", "russland","frankreich", "polen", "china", "england", "spanien");
		Databox_Combobox.initTabelleCombo(controller, 10014, 0, "1.02", laender);

		final List<String> anrede = Arrays.asList("herr", "frau");
		Databox_Combobox.initTabelleCombo(controller, 10015, 0, "1.02", anrede);

		PatientenTabellen.ensureTables(controller, 10016, 0);
		PatientenTabellen.ensureTables(controller, 10016, 1);

		FormularFeldTabellen.ensureTables(controller, 10017, 0);
		FormularFeldTabellen.ensureTables(controller, 10017, 1);
		
		{
			int tabNr = 10020;
			int tabVersion = 0;
			String zielVersion = "1.08";

			TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVersion);

			if (tc == null || tc.getVersion().equals(zielVersion) == false) {
				tc = new TabellenColumns(tabNr, tabVersion, zielVersion);

			
				tc.addColumn(0,		"createtime",	   	-1, 200, 2, 2);
				tc.addColumn(0,		"createdt",	   		-1, 113, 2, 1);
				tc.addColumn(2,		"updatetime",  		-1, 200, 2, 2);
				tc.addColumn(2,		"updatedt",	   		-1, 200, 2, 1);
				tc.addColumn(4,		"datum",			0,  118, 2, 3);
				tc.addColumn(5,		"status",			3,	259, 2, 0);
				tc.addColumn(6,		"nummer",			2,	144, 2, 6);
				tc.addColumn(7,		"tabelle_anzeigen",	-1,	266, 2, 5);
				tc.addColumn(8,		"document",			1,	261, 2, 0);
				tc.addColumn(9,		"textblock_1",		-1,	 90, 2, 0);
				tc.addColumn(10,	"textblock_2",		-1,	100, 2, 0);
		
				controller.getData().getTabellenSpalten().set(tc);
			}

			{
				TabellenSortierung ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabVersion);
				String zielVersion2 = "1.04";
				if (ts == null || ts.getVersion().equals(zielVersion2) == false) {
					TabellenSortierungsFeld[] tsfs = new TabellenSortierungsFeld[1];

					// (0, 1) matches "createdt", not "createtime", because the last argument 1
					// picks that one of the two columns with first argument 0.
					tsfs[0] = new TabellenSortierungsFeld(0, 1);

					ts = new TabellenSortierung(tabNr, tabVersion, zielVersion2, false, tsfs);

					controller.getData().getTabellenSortierungen().set(ts);
				}
			}
		}

		// 10021 is set up for version 0 only.
		StatusTabelle.updateTables(controller, 10021, 0);

		StammdatenTabellen10022.ensureTables(controller, 10022, 0);
		StammdatenTabellen10022.ensureTables(controller, 10022, 1);

		
		{
		StammdatenTabellen10030.ensureTables(controller, 10030, 0);
		StammdatenTabellen10030.ensureTables(controller, 10030, 1);
		
		StammdatenTabellen10031.ensureTables(controller, 10031, 0);
		StammdatenTabellen10031.ensureTables(controller, 10031, 1);
		
		// 10032 is set up for version 0 only.
		StammdatenTabellen10032.ensureTables(controller, 10032, 0);

		StammdatenTabellen10033.ensureTables(controller, 10033, 0);
		StammdatenTabellen10033.ensureTables(controller, 10033, 1);
		}
		
		
        // 10014 and 10015 are set up again here with the same version and lists as above, now
        // after the StammdatenTabellen calls.
        Databox_Combobox.initTabelleCombo(controller, 10014, 0, "1.02", laender);

        Databox_Combobox.initTabelleCombo(controller, 10015, 0, "1.02", anrede);
		
		/* beginn vorlagen */
		TmLog.log("setDataVorlagen");
		// Both files are copied from the classpath folder /start/nach_data/ into the data folder
		// before the templates and the main window are set up.
		Data.kopieDatei_nach_DataVerz(QuavaLia.class, "/start/nach_data/", "ARIALUNI.TTF");
		Data.kopieDatei_nach_DataVerz(QuavaLia.class, "/start/nach_data/", "Logo.png");
		TmLog.log("setDataVorlagen updated.");

		// Three templates are registered under the keys "delivery", "delivery_screen" and
		// "delivery_file": one XHTML document and two CSS files from VorlagenFactoryGlobal.
		final List<TmString> xhtmlVorlagen = new ArrayList<>();
		xhtmlVorlagen.add(new TmString("delivery", VorlagenFactoryGlobal.getVorlage_delivery_xhtml()));
		xhtmlVorlagen.add(new TmString("delivery_screen", VorlagenFactoryGlobal.getVorlage_delivery_screen_css()));
		xhtmlVorlagen.add(new TmString("delivery_file", VorlagenFactoryGlobal.getVorlage_delivery_file_css()));
	
       // The list is passed with the controller to the data layer's template store.
       controller.getData().getDataVorlagen().initVorlagen(controller, xhtmlVorlagen);
		
		/* ende_init_database */
		final MainFrame mf = new MainFrame(controller, sprachen);

		// MainFrame is already built at this point in both branches; a start count of exactly 1
		// shows the wizard instead of it.
		if(controller.getData().getInstallation().getInstallation().getStarts() == 1){
			final DialogWizard dw = new DialogWizard(controller, true);
			
			// Here the splash is hidden before the wizard appears, while the other branch shows
			// the main frame first and then hides the splash.
			startFenster.hideStartFenster();

			dw.setVisible(true);
		}else{
			mf.setVisible(true);
			
			startFenster.hideStartFenster();
		}
		
		// Testversion: Ablauf einen Monat nach dem ersten Start
		if(TmTemplate.istTestVersion(controller)){
			// The first start time in a test version is kept in the database settings under this
			// key.
			final String key_es_dt = "es_dt";
			final String es_dt = controller.getDBEinstellung(key_es_dt);
			// With no stored value, this run only records the current time; the check below starts
			// with the next run that finds the key.
			if(es_dt == null){
				Calendar now = Calendar.getInstance();
				// The pattern must stay identical to the one used for parsing below, or the stored
				// text can no longer be read back.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
				controller.setDBEinstellung(key_es_dt, sdf.format(now.getTime()));
			}else{
				Date anmerkung = TmTimestamp.getDateFromTimeStamp(es_dt, "yyyy.MM.dd HH:mm:ss");
				Date heute = new Date();
				// heute is shifted with TmDatum.getDatum_Plus using 2 and -1; the program exits
				// when that shifted date lies after the stored first start.
				Date ginTage = TmDatum.getDatum_Plus(heute, 2, -1);
				if(ginTage.after(anmerkung)){
					// The message and title come from the controller's text lookup for "demo_v"
					// and "fehler", so they follow the chosen language.
					JOptionPane.showMessageDialog(controller.getGui(), 
							                      controller.s("demo_v")+":\n\nhttp://vendor.example", 
							                      controller.s("fehler"),
									              JOptionPane.ERROR_MESSAGE);
					
					// Exit status 0 ends the JVM right after the dialog closes, even though the
					// main frame or wizard is already on screen.
					System.exit(0);
				}
			}
		}
	}
}
