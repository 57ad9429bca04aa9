/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a data table: an id (assigned by Data.add) and text cells by column index.
 * Conventions of the callers: col 0 = creation timestamp, col 2 = update timestamp, domain data from col 4, flags "J"/"N".
 */
public class DataboxZeile {

	private int id;
	private final List<String> zellen = new ArrayList<>();

	public DataboxZeile() {
	}

	/** Copy of another row (id and cells). */
	public DataboxZeile(final DataboxZeile andere) {
		this.id = andere.id;
		this.zellen.addAll(andere.zellen);
	}

	/** Cell text; "" for a cell never set. */
	public String get(final int col) {
		if (col < 0 || col >= zellen.size()) {
			return "";
		}
		return zellen.get(col);
	}

	public void set(final int col, final String value) {
		while (zellen.size() <= col) {
			zellen.add("");
		}
		zellen.set(col, value == null ? "" : value);
	}

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	/** Number of cells held (highest set column + 1). */
	public int getAnzahlSpalten() {
		return zellen.size();
	}

	@Override
	public String toString() {
		return "DataboxZeile[" + id + "]" + zellen;
	}
}
