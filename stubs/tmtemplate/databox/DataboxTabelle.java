/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox;

import java.util.List;

/** The rows of one data table, as read from the store (copies: changes are saved through Data.add/updateTabelle/remove). */
public class DataboxTabelle {

	private final int tabNr;
	private final List<DataboxZeile> zeilen;

	public DataboxTabelle(final int tabNr, final List<DataboxZeile> zeilen) {
		this.tabNr = tabNr;
		this.zeilen = zeilen;
	}

	public int getTabNr() {
		return tabNr;
	}

	/** All rows, in the order they were added. */
	public List<DataboxZeile> getZeilen() {
		return zeilen;
	}

	/** First row whose cell col equals value, or null. */
	public DataboxZeile suchen(final int col, final String value) {
		for (final DataboxZeile z : zeilen) {
			if (z.get(col).equals(value)) {
				return z;
			}
		}
		return null;
	}

	/** Row with the id given as text, or null (also for text that is no number). */
	public DataboxZeile getObjById(final String id) {
		final int nr;
		try {
			nr = Integer.parseInt(id.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return null;
		}
		for (final DataboxZeile z : zeilen) {
			if (z.getId() == nr) {
				return z;
			}
		}
		return null;
	}
}
