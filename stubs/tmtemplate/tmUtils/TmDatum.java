/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tmtemplate.Controller;

/**
 * Date helpers. DB date text is "dd.MM.yyyy"; the GUI format is the setting "format.datum" (same pattern by default).
 * Months are counted as the month combo of TmUtils.fillComboMitMonaten counts them: index 0..11.
 * Weekdays: 1 = Monday .. 7 = Sunday.
 */
public final class TmDatum {

	/** Storage format of dates. */
	public static final String DB_FORMAT = "dd.MM.yyyy";
	/** Setting holding the GUI date pattern (SimpleDateFormat). */
	public static final String KEY_FORMAT_DATUM = "format.datum";

	private static final String[] MONATE = { "januar", "februar", "maerz", "april", "mai", "juni", "juli", "august",
			"september", "oktober", "november", "dezember" };
	private static final String[] WOCHENTAGE_KURZ = { "mo", "di", "mi", "do", "fr", "sa", "so" };

	private TmDatum() {
	}

	/** The GUI date pattern (setting "format.datum", default "dd.MM.yyyy"). */
	public static String getGuiFormat(final Controller c) {
		final String f = c.getEinstellung(KEY_FORMAT_DATUM);
		return f == null || f.isEmpty() ? DB_FORMAT : f;
	}

	/** Translation key of a month (index 0..11). */
	public static String getMonatKey(final int monat) {
		return MONATE[monat];
	}

	private static Date parse(final String text, final String pattern) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		sdf.setLenient(false);
		final ParsePosition pos = new ParsePosition(0);
		final Date d = sdf.parse(text.trim(), pos);
		return pos.getIndex() == text.trim().length() ? d : null;
	}

	private static Calendar cal(final Date d) {
		final Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c;
	}

	/** Today at 00:00 (the calendar compares it with dbToDate results and with itself by equals). */
	public static Date getCurDatum() {
		final Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/** Today as GUI text. */
	public static String getCurDatum(final Controller c) {
		return dateToGui(c, new Date());
	}

	/** d plus amount units of the Calendar field (2 = MONTH, 5 = DATE, 12 = MINUTE ...). */
	public static Date getDatum_Plus(final Date d, final int calendarField, final int amount) {
		final Calendar c = cal(d);
		c.add(calendarField, amount);
		return c.getTime();
	}

	public static String dateToDb(final Date d) {
		return d == null ? "" : new SimpleDateFormat(DB_FORMAT).format(d);
	}

	/** DB date text to Date; also takes a DB timestamp; null if empty or invalid. */
	public static Date dbToDate(final String db) {
		final Date d = parse(db, DB_FORMAT);
		return d != null ? d : TmTimestamp.getDateFromTimeStamp(db);
	}

	/** DB date text to GUI text; "" if empty or invalid. */
	public static String dbToGui(final Controller c, final String db) {
		final Date d = dbToDate(db);
		return d == null ? "" : dateToGui(c, d);
	}

	public static String dateToGui(final Controller c, final Date d) {
		return d == null ? "" : new SimpleDateFormat(getGuiFormat(c)).format(d);
	}

	/** GUI date text to DB text; null if invalid ("" stays ""). */
	public static String guiToDb(final Controller c, final String gui) {
		if (gui == null || gui.trim().isEmpty()) {
			return "";
		}
		final Date d = parse(gui, getGuiFormat(c));
		return d == null ? null : dateToDb(d);
	}

	/** As guiToDb, but "" instead of null. */
	public static String guiToDb_onheNull(final Controller c, final String gui) {
		final String db = guiToDb(c, gui);
		return db == null ? "" : db;
	}

	/** Date part of a DB timestamp as GUI text ("" if invalid). */
	public static String getGuiDatumAusTS(final Controller c, final String timestamp) {
		return dateToGui(c, TmTimestamp.getDateFromTimeStamp(timestamp));
	}

	/** Date from day, month (index 0..11) and year text; null if they make no date. */
	public static Date getDateFrom_String(final String dd, final String mm, final String yyyy) {
		return getDateFrom_String(dd, mm, yyyy, "0", "0");
	}

	/** Date and time from day, month (index 0..11), year, hour and minute text; null if they make no date. */
	public static Date getDateFrom_String(final String dd, final String mm, final String yyyy, final String hh,
			final String min) {
		try {
			final Calendar c = Calendar.getInstance();
			c.clear();
			c.setLenient(false);
			c.set(Integer.parseInt(yyyy.trim()), Integer.parseInt(mm.trim()), Integer.parseInt(dd.trim()),
					Integer.parseInt(hh.trim().isEmpty() ? "0" : hh.trim()),
					Integer.parseInt(min.trim().isEmpty() ? "0" : min.trim()), 0);
			return c.getTime();
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static int getDD_int_ausDate(final Date d) {
		return cal(d).get(Calendar.DAY_OF_MONTH);
	}

	/** Month as combo index 0..11. */
	public static int getMM_int_ausDate(final Date d) {
		return cal(d).get(Calendar.MONTH);
	}

	/** 1 = Monday .. 7 = Sunday. */
	public static int getWochentag_int_ausDate(final Date d) {
		final int w = cal(d).get(Calendar.DAY_OF_WEEK);
		return w == Calendar.SUNDAY ? 7 : w - 1;
	}

	public static String getdd_ausDate(final Date d) {
		return new SimpleDateFormat("dd").format(d);
	}

	/** Month as combo index text ("0".."11"), as getDateFrom_String takes it. */
	public static String getMM_ausDate(final Date d) {
		return Integer.toString(getMM_int_ausDate(d));
	}

	public static String getYYYY_ausDate(final Date d) {
		return new SimpleDateFormat("yyyy").format(d);
	}

	public static String getHH_ausDate(final Date d) {
		return new SimpleDateFormat("HH").format(d);
	}

	public static String getMIN_ausDate(final Date d) {
		return new SimpleDateFormat("mm").format(d);
	}

	/** Calendar week label, e.g. "KW 42" (ISO weeks). */
	public static String getKw(final Controller c, final Date d) {
		final Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setMinimalDaysInFirstWeek(4);
		cal.setTime(d);
		return c.s("kw") + " " + cal.get(Calendar.WEEK_OF_YEAR);
	}

	/** "Oktober 2014". */
	public static String getMonat_Jahr_ausDate(final Controller c, final Date d) {
		return c.s(MONATE[getMM_int_ausDate(d)]) + " " + getYYYY_ausDate(d);
	}

	/** Short weekday, e.g. "Mo". */
	public static String getWochentagKurz_ausDate(final Controller c, final Date d) {
		return c.s(WOCHENTAGE_KURZ[getWochentag_int_ausDate(d) - 1]);
	}

	/** "23. Oktober 2014". */
	public static String toDatumAusgeschrieben(final Controller c, final Date d) {
		return getDD_int_ausDate(d) + ". " + getMonat_Jahr_ausDate(c, d);
	}
}
