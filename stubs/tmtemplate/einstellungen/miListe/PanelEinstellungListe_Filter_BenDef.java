/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen.miListe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/** Row filter: a row passes when it meets every condition "column equals one of the values". */
public class PanelEinstellungListe_Filter_BenDef {

	/** column -1 = the row's id */
	private static final class Bedingung {
		final int col;
		final List<String> werte;

		Bedingung(int col, List<String> werte) {
			this.col = col;
			this.werte = werte;
		}
	}

	private final List<Bedingung> bedingungen = new ArrayList<Bedingung>();

	public PanelEinstellungListe_Filter_BenDef(Controller c) {
	}

	/** keep rows with get(col).equals(wert) */
	public void addBedingung(int col, String wert) {
		bedingungen.add(new Bedingung(col, Collections.singletonList(wert)));
	}

	/** keep rows whose column (col -1: id) is one of the values */
	public void addBedingung(int col, List<String> werte) {
		bedingungen.add(new Bedingung(col, new ArrayList<String>(werte)));
	}

	public void removeAllBedingungen() {
		bedingungen.clear();
	}

	/** true if the row meets all conditions */
	public boolean passt(DataboxZeile zeile) {
		for (Bedingung b : bedingungen) {
			String wert = b.col == -1 ? String.valueOf(zeile.getId()) : zeile.get(b.col);
			if (!b.werte.contains(wert)) {
				return false;
			}
		}
		return true;
	}
}
