/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Timestamps of the rows (col 0 created, col 2 updated): "yyyy.MM.dd HH:mm:ss". */
public final class TmTimestamp {

	public static final String FORMAT = "yyyy.MM.dd HH:mm:ss";

	private TmTimestamp() {
	}

	public static String getCurTimeStamp() {
		return new SimpleDateFormat(FORMAT).format(new Date());
	}

	/** Parses a DB timestamp; null if empty or invalid. */
	public static Date getDateFromTimeStamp(final String ts) {
		return getDateFromTimeStamp(ts, FORMAT);
	}

	/** Parses ts with the SimpleDateFormat pattern; null if empty or invalid. */
	public static Date getDateFromTimeStamp(final String ts, final String pattern) {
		if (ts == null || ts.trim().isEmpty()) {
			return null;
		}
		final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		sdf.setLenient(false);
		try {
			return sdf.parse(ts.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
