/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.databox.tabelle.TabellenSortierungen;
import tmtemplate.databox.tabelle.TabellenSpalten;
import tmtemplate.einstellungen.Einstellungen;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.vorlagen.DataVorlagen;

/**
 * The data store of one data folder: numbered tables of rows (tab_NR.txt, one line per row: id and cells),
 * column layouts (spalten.txt), sortings (sortierungen.txt), settings (einstellungen.txt), DB settings
 * (db_einstellungen.txt), templates (vorlagen/) and the installation record (installation.txt).
 * Every change is written at once; the next start reads it back.
 */
public class Data {

	private final File dataVerz;
	private final Map<Integer, List<DataboxZeile>> tabellen = new HashMap<>();
	private final TabellenSpalten tabellenSpalten;
	private final TabellenSortierungen tabellenSortierungen;
	private final Einstellungen einstellungen;
	private final Einstellungen dbEinstellungen;
	private final DataVorlagen dataVorlagen;
	private final Installation installation;

	Data(final File dataVerz) {
		this.dataVerz = dataVerz;
		dataVerz.mkdirs();
		tabellenSpalten = new TabellenSpalten(new File(dataVerz, "spalten.txt"));
		tabellenSortierungen = new TabellenSortierungen(new File(dataVerz, "sortierungen.txt"));
		einstellungen = new Einstellungen(new File(dataVerz, "einstellungen.txt"));
		dbEinstellungen = new Einstellungen(new File(dataVerz, "db_einstellungen.txt"));
		dataVorlagen = new DataVorlagen(new File(dataVerz, "vorlagen"));
		installation = new Installation(new File(dataVerz, "installation.txt"));
	}

	/** The data folder (internal helper of the stand-in). */
	public File getDataVerz() {
		return dataVerz;
	}

	/** Copies the classpath resource resourceDir+fileName into the data folder, unless it is there already. */
	public static void kopieDatei_nach_DataVerz(final Class c, final String resourceDir, final String fileName) {
		final File verz = TmTemplate.getDataVerz();
		if (verz == null) {
			TmLog.log("kopieDatei_nach_DataVerz: kein Datenverzeichnis, " + fileName + " nicht kopiert");
			return;
		}
		final File ziel = new File(verz, fileName);
		if (ziel.exists()) {
			return;
		}
		try (InputStream in = c.getResourceAsStream(resourceDir + fileName)) {
			if (in == null) {
				TmLog.log("kopieDatei_nach_DataVerz: Ressource fehlt: " + resourceDir + fileName);
				return;
			}
			verz.mkdirs();
			Files.copy(in, ziel.toPath());
		} catch (IOException e) {
			TmLog.log("kopieDatei_nach_DataVerz: " + fileName + ": " + e);
		}
	}

	private File tabDatei(final int tabNr) {
		return new File(dataVerz, "tab_" + tabNr + ".txt");
	}

	/** The stored rows of a table, loaded on first use. */
	private List<DataboxZeile> zeilen(final int tabNr) {
		List<DataboxZeile> l = tabellen.get(tabNr);
		if (l == null) {
			l = new ArrayList<>();
			for (final String[] f : DataDatei.lesen(tabDatei(tabNr))) {
				final DataboxZeile z = new DataboxZeile();
				z.setId(Integer.parseInt(f[0]));
				for (int i = 1; i < f.length; i++) {
					if (!f[i].isEmpty()) {
						z.set(i - 1, f[i]);
					}
				}
				l.add(z);
			}
			tabellen.put(tabNr, l);
		}
		return l;
	}

	private void speichern(final int tabNr) {
		final List<String[]> saetze = new ArrayList<>();
		for (final DataboxZeile z : zeilen(tabNr)) {
			final String[] f = new String[z.getAnzahlSpalten() + 1];
			f[0] = "" + z.getId();
			for (int i = 0; i < z.getAnzahlSpalten(); i++) {
				f[i + 1] = z.get(i);
			}
			saetze.add(f);
		}
		DataDatei.schreiben(tabDatei(tabNr), saetze);
	}

	/**
	 * The rows of table tabNr (copies; never null). The variant selects a layout only: the rows of a table
	 * number are the same for every variant.
	 */
	public synchronized DataboxTabelle getTabelle(final int tabNr, final int tabVariante) {
		final List<DataboxZeile> l = zeilen(tabNr);
		final List<DataboxZeile> kopie = new ArrayList<>(l.size());
		for (final DataboxZeile z : l) {
			kopie.add(new DataboxZeile(z));
		}
		return new DataboxTabelle(tabNr, kopie);
	}

	/** Adds the row; it keeps an id from newDto that the table does not hold yet, else gets a new one. */
	public synchronized void add(final int tabNr, final DataboxZeile zeile) {
		final List<DataboxZeile> l = zeilen(tabNr);
		final int id = zeile.getId();
		if (id <= 0 || l.stream().anyMatch(z -> z.getId() == id)) {
			zeile.setId(neueId());
		}
		if (zeile.get(0).isEmpty()) {
			zeile.set(0, TmTimestamp.getCurTimeStamp());
		}
		l.add(new DataboxZeile(zeile));
		speichern(tabNr);
	}

	/** A new id, unique in the whole data folder (ids of rows and of rows still being edited). */
	public synchronized int neueId() {
		final int id = Math.max(1, TmUtils.pars(dbEinstellungen.getEinstellung("naechste_id"), 1));
		dbEinstellungen.setEinstellung("naechste_id", "" + (id + 1));
		return id;
	}

	/** Replaces the stored row with the same id. */
	public synchronized void updateTabelle(final int tabNr, final DataboxZeile zeile) {
		final List<DataboxZeile> l = zeilen(tabNr);
		for (int i = 0; i < l.size(); i++) {
			if (l.get(i).getId() == zeile.getId()) {
				l.set(i, new DataboxZeile(zeile));
				speichern(tabNr);
				return;
			}
		}
		TmLog.log("updateTabelle: Zeile " + zeile.getId() + " nicht in Tabelle " + tabNr);
	}

	/** Deletes the stored row with the same id. */
	public synchronized void remove(final int tabNr, final DataboxZeile zeile) {
		if (zeilen(tabNr).removeIf(z -> z.getId() == zeile.getId())) {
			speichern(tabNr);
		}
	}

	public TabellenSpalten getTabellenSpalten() {
		return tabellenSpalten;
	}

	public TabellenSortierungen getTabellenSortierungen() {
		return tabellenSortierungen;
	}

	public Einstellungen getEinstellungen() {
		return einstellungen;
	}

	/** Settings kept with the data themselves (Controller.get/setDBEinstellung). */
	Einstellungen getDBEinstellungen() {
		return dbEinstellungen;
	}

	public DataVorlagen getDataVorlagen() {
		return dataVorlagen;
	}

	public Installation getInstallation() {
		return installation;
	}
}
