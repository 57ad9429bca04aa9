/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox.tabelle;

/** One sort key: data column + compare type (0 text, 1/3 date, 6 number, 7 amount; as the layout formats). */
public class TabellenSortierungsFeld {

	private final int col;
	private final int typ;

	public TabellenSortierungsFeld(final int col, final int typ) {
		this.col = col;
		this.typ = typ;
	}

	public int getCol() {
		return col;
	}

	public int getTyp() {
		return typ;
	}
}
