/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox.tabelle;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.DataDatei;

/** Registry of the column layouts, kept in the data folder (spalten.txt). */
public class TabellenSpalten {

	private final File datei;
	private final Map<String, TabellenColumns> layouts = new LinkedHashMap<>();

	public TabellenSpalten(final File datei) {
		this.datei = datei;
		TabellenColumns tc = null;
		for (final String[] f : DataDatei.lesen(datei)) {
			if (f[0].equals("T")) {
				tc = new TabellenColumns(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3]);
				layouts.put(key(tc.getTabNr(), tc.getTabVariante()), tc);
			} else if (f[0].equals("C") && tc != null) {
				tc.addColumn(Integer.parseInt(f[1]), f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4]),
						Integer.parseInt(f[5]), Integer.parseInt(f[6]), Boolean.parseBoolean(f[7]));
			}
		}
	}

	private static String key(final int tabNr, final int tabVariante) {
		return tabNr + "_" + tabVariante;
	}

	/** Stored layout, or null. */
	public synchronized TabellenColumns getTabellenColumnNachTabNr(final int tabNr, final int tabVariante) {
		return layouts.get(key(tabNr, tabVariante));
	}

	/** Stores or replaces the layout of its table + variant and saves the registry. */
	public synchronized void set(final TabellenColumns tc) {
		layouts.put(key(tc.getTabNr(), tc.getTabVariante()), tc);
		final List<String[]> saetze = new ArrayList<>();
		for (final TabellenColumns t : layouts.values()) {
			saetze.add(new String[] { "T", "" + t.getTabNr(), "" + t.getTabVariante(), t.getVersion() });
			for (final TabellenColumns.Spalte s : t.getSpalten()) {
				saetze.add(new String[] { "C", "" + s.getCol(), s.getName(), "" + s.getPosition(), "" + s.getWidth(),
						"" + s.getAlign(), "" + s.getFormat(), "" + s.isHelperColumn() });
			}
		}
		DataDatei.schreiben(datei, saetze);
	}
}
