/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox.tabelle;

import java.util.Arrays;
import java.util.List;

/** Default sort of a table (tabNr + variant) at a version: the keys in order, ascending or descending. */
public class TabellenSortierung {

	private final int tabNr;
	private final int tabVariante;
	private final String version;
	private final boolean aufsteigend;
	private final List<TabellenSortierungsFeld> felder;

	public TabellenSortierung(final int tabNr, final int tabVariante, final String version, final boolean aufsteigend,
			final TabellenSortierungsFeld[] felder) {
		this.tabNr = tabNr;
		this.tabVariante = tabVariante;
		this.version = version;
		this.aufsteigend = aufsteigend;
		this.felder = Arrays.asList(felder.clone());
	}

	public String getVersion() {
		return version;
	}

	public int getTabNr() {
		return tabNr;
	}

	public int getTabVariante() {
		return tabVariante;
	}

	public boolean isAufsteigend() {
		return aufsteigend;
	}

	public List<TabellenSortierungsFeld> getFelder() {
		return felder;
	}
}
