/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.text.NumberFormat;
import java.util.Locale;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;

/** Number formatting. */
public final class TmZahl {

	private TmZahl() {
	}

	/** Integer in the UI language's format ("1.234"). */
	public static String getZahlToString(final Controller c, final int n) {
		return NumberFormat.getIntegerInstance(Locale.forLanguageTag(TmTemplate.ARGS_LANG)).format(n);
	}
}
