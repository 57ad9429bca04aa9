/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox.tabelle;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.DataDatei;

/** Registry of the sort definitions, kept in the data folder (sortierungen.txt). */
public class TabellenSortierungen {

	private final File datei;
	private final Map<String, TabellenSortierung> sortierungen = new LinkedHashMap<>();

	public TabellenSortierungen(final File datei) {
		this.datei = datei;
		String[] kopf = null;
		final List<TabellenSortierungsFeld> felder = new ArrayList<>();
		for (final String[] f : DataDatei.lesen(datei)) {
			if (f[0].equals("S")) {
				merken(kopf, felder);
				kopf = f;
				felder.clear();
			} else if (f[0].equals("F")) {
				felder.add(new TabellenSortierungsFeld(Integer.parseInt(f[1]), Integer.parseInt(f[2])));
			}
		}
		merken(kopf, felder);
	}

	private void merken(final String[] kopf, final List<TabellenSortierungsFeld> felder) {
		if (kopf == null) {
			return;
		}
		final TabellenSortierung ts = new TabellenSortierung(Integer.parseInt(kopf[1]), Integer.parseInt(kopf[2]),
				kopf[3], Boolean.parseBoolean(kopf[4]), felder.toArray(new TabellenSortierungsFeld[0]));
		sortierungen.put(key(ts.getTabNr(), ts.getTabVariante()), ts);
	}

	private static String key(final int tabNr, final int tabVariante) {
		return tabNr + "_" + tabVariante;
	}

	/** Stored sort, or null. */
	public synchronized TabellenSortierung getTabellenSortierungNachTabNr(final int tabNr, final int tabVariante) {
		return sortierungen.get(key(tabNr, tabVariante));
	}

	/** Stores or replaces the sort of its table + variant and saves the registry. */
	public synchronized void set(final TabellenSortierung ts) {
		sortierungen.put(key(ts.getTabNr(), ts.getTabVariante()), ts);
		final List<String[]> saetze = new ArrayList<>();
		for (final TabellenSortierung t : sortierungen.values()) {
			saetze.add(new String[] { "S", "" + t.getTabNr(), "" + t.getTabVariante(), t.getVersion(),
					"" + t.isAufsteigend() });
			for (final TabellenSortierungsFeld f : t.getFelder()) {
				saetze.add(new String[] { "F", "" + f.getCol(), "" + f.getTyp() });
			}
		}
		DataDatei.schreiben(datei, saetze);
	}
}
