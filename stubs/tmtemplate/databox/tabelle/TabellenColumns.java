/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox.tabelle;

import java.util.ArrayList;
import java.util.List;

/**
 * Column layout of a table (tabNr + variant) at a version. Each display column shows data column col,
 * header s(name), at position (-1 = hidden), width in px, align (SwingConstants: 2 LEFT, 4 RIGHT),
 * format (0 text, 1 date of timestamp, 2 time of timestamp, 3 DB date, 5 J/N, 6 number, 7 amount).
 */
public class TabellenColumns {

	/** One display column. */
	public static final class Spalte {
		private final int col;
		private final String name;
		private int position;
		private int width;
		private final int align;
		private final int format;
		private final boolean helperColumn;

		public Spalte(final int col, final String name, final int position, final int width, final int align,
				final int format, final boolean helperColumn) {
			this.col = col;
			this.name = name;
			this.position = position;
			this.width = width;
			this.align = align;
			this.format = format;
			this.helperColumn = helperColumn;
		}

		public int getCol() {
			return col;
		}

		public String getName() {
			return name;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(final int position) {
			this.position = position;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(final int width) {
			this.width = width;
		}

		public int getAlign() {
			return align;
		}

		public int getFormat() {
			return format;
		}

		/** true for internal helper columns (header not translated, not offered to the user). */
		public boolean isHelperColumn() {
			return helperColumn;
		}
	}

	private final int tabNr;
	private final int tabVariante;
	private final String version;
	private final List<Spalte> spalten = new ArrayList<>();

	public TabellenColumns(final int tabNr, final int tabVariante, final String version) {
		this.tabNr = tabNr;
		this.tabVariante = tabVariante;
		this.version = version;
	}

	public void addColumn(final int col, final String name, final int position, final int width, final int align,
			final int format) {
		addColumn(col, name, position, width, align, format, false);
	}

	public void addColumn(final int col, final String name, final int position, final int width, final int align,
			final int format, final boolean helperColumn) {
		spalten.add(new Spalte(col, name, position, width, align, format, helperColumn));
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

	/** The display columns in the order they were added (live list). */
	public List<Spalte> getSpalten() {
		return spalten;
	}
}
