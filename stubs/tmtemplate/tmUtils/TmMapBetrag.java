/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Named sum (chart slices/bars). */
public class TmMapBetrag {

	private final String name;
	private TmBetrag betrag = new TmBetrag();

	public TmMapBetrag(final String name) {
		this.name = name;
	}

	public void plus(final TmBetrag b) {
		betrag = betrag.plus(b);
	}

	public TmBetrag getBetrag() {
		return betrag;
	}

	public String getName() {
		return name;
	}

	/** The map's values, highest sum first. */
	public static List<TmMapBetrag> getListeSortNachBetrDesc(final Map<String, TmMapBetrag> map) {
		final List<TmMapBetrag> liste = new ArrayList<>(map.values());
		liste.sort((a, b) -> Double.compare(b.getBetrag().toDouble(), a.getBetrag().toDouble()));
		return liste;
	}
}
