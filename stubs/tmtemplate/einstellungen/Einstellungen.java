/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tmtemplate.DataDatei;

/** Key/value settings, kept in a file of the data folder (one "key TAB value" line each). */
public class Einstellungen {

	private final File datei;
	private final Map<String, String> werte = new TreeMap<>();

	public Einstellungen(final File datei) {
		this.datei = datei;
		for (final String[] f : DataDatei.lesen(datei)) {
			werte.put(f[0], f.length > 1 ? f[1] : "");
		}
	}

	/** Value, or null when unset. */
	public synchronized String getEinstellung(final String key) {
		return werte.get(key);
	}

	public synchronized void setEinstellung(final String key, final String value) {
		if (value == null) {
			werte.remove(key);
		} else {
			werte.put(key, value);
		}
		speichern();
	}

	public synchronized void deleteEinstellungDto(final String key) {
		if (werte.remove(key) != null) {
			speichern();
		}
	}

	private void speichern() {
		final List<String[]> saetze = new ArrayList<>();
		for (final Map.Entry<String, String> e : werte.entrySet()) {
			saetze.add(new String[] { e.getKey(), e.getValue() });
		}
		DataDatei.schreiben(datei, saetze);
	}
}
