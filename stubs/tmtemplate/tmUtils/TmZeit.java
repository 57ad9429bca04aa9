/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Time helpers. */
public final class TmZeit {

	private TmZeit() {
	}

	/** Time of a DB timestamp in the pattern format (Controller.getFormatTmZeitLang()); "" if invalid. */
	public static String getGuiZeitAusTS(final String format, final String timestamp) {
		final Date d = TmTimestamp.getDateFromTimeStamp(timestamp);
		return d == null ? "" : new SimpleDateFormat(format).format(d);
	}
}
