/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/** Lookup tables (one value per row) behind editable combo boxes. Lookup rows: col 1 = key of a seeded default, col 2 = value. */
public final class Databox_Combobox {

	private Databox_Combobox() {
	}

	/**
	 * Ensures the lookup table's layout and sort (column 2 "bezeichnung") at version; when the layout is created,
	 * the defaults (translation keys, may be null) are seeded translated.
	 */
	public static void initTabelleCombo(final Controller c, final int tabNr, final int tabVariante, final String version,
			final List<String> defaults) {
		TabellenColumns tc = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVariante);
		final boolean neu = tc == null;
		if (tc == null || !tc.getVersion().equals(version)) {
			tc = new TabellenColumns(tabNr, tabVariante, version);
			tc.addColumn(2, "bezeichnung", 0, 300, SwingConstants.LEFT, 0);
			c.getData().getTabellenSpalten().set(tc);
		}
		final TabellenSortierung ts = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabVariante);
		if (ts == null || !ts.getVersion().equals(version)) {
			c.getData().getTabellenSortierungen().set(new TabellenSortierung(tabNr, tabVariante, version, true,
					new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(2, 0) }));
		}
		if (neu && defaults != null) {
			final DataboxTabelle tabelle = c.getData().getTabelle(tabNr, tabVariante);
			for (final String key : defaults) {
				if (tabelle.suchen(1, key) == null) {
					final DataboxZeile zeile = c.newDto();
					zeile.set(0, TmTimestamp.getCurTimeStamp());
					zeile.set(1, key);
					zeile.set(2, c.translate(key));
					c.getData().add(tabNr, zeile);
				}
			}
		}
	}

	/** Items of the combo = an empty item, then the non-empty values of column col, each once. */
	public static void fillComboAusDatabox(final Controller c, final JComboBox combo, final int tabNr,
			final int tabVariante, final int col) {
		final Set<String> werte = new LinkedHashSet<>();
		for (final DataboxZeile zeile : c.getData().getTabelle(tabNr, tabVariante).getZeilen()) {
			if (!zeile.get(col).isEmpty()) {
				werte.add(zeile.get(col));
			}
		}
		combo.removeAllItems();
		// first item empty = no value (AddressLayoutPanel reads index 0 as "no logo")
		combo.addItem("");
		for (final String w : werte) {
			combo.addItem(w);
		}
	}

	/** Adds the combo's current text to the lookup table when it is not there yet. */
	public static void saveComboToDataboxLookup(final Controller c, final JComboBox combo, final int tabNr,
			final int tabVariante, final int col) {
		saveStringToDataboxLookup(c, TmUtils.getComboValue(combo), tabNr, tabVariante, col);
	}

	/** Adds value (column col) to the lookup table when it is not empty and not there yet. */
	public static void saveStringToDataboxLookup(final Controller c, final String value, final int tabNr,
			final int tabVariante, final int col) {
		if (value == null || value.trim().isEmpty()) {
			return;
		}
		if (c.getData().getTabelle(tabNr, tabVariante).suchen(col, value) != null) {
			return;
		}
		final DataboxZeile zeile = c.newDto();
		zeile.set(0, TmTimestamp.getCurTimeStamp());
		zeile.set(col, value);
		c.getData().add(tabNr, zeile);
	}
}
