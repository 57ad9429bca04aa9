/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import tmtemplate.Controller;

/**
 * Decimal amount (money, quantities, tax rates, counters), exact (BigDecimal). Text forms have two decimals:
 * DB text with a point ("19.00"), GUI text with a comma ("19,00").
 */
public class TmBetrag implements Cloneable {

	/** Decimal places kept by a division. */
	private static final int DIV_SCALE = 10;

	private BigDecimal wert;

	public TmBetrag() {
		this(BigDecimal.ZERO);
	}

	/** Whole units: new TmBetrag(100L) = 100. */
	public TmBetrag(final long value) {
		this(BigDecimal.valueOf(value));
	}

	private TmBetrag(final BigDecimal wert) {
		this.wert = wert;
	}

	@Override
	public TmBetrag clone() {
		return new TmBetrag(wert);
	}

	/** Parses GUI text ("1234,56", also "1.234,56" or "12.5"); throws NumberFormatException if invalid. */
	public static TmBetrag getGuiToTmbetrag(final Controller c, final String gui) {
		String s = gui == null ? "" : gui.trim().replace(" ", "").replace("\u00a0", "");
		if (c != null) {
			s = s.replace(c.getWaehrungszeichen(), "");
		}
		if (s.indexOf(',') >= 0) {
			s = s.replace(".", "").replace(',', '.');
		}
		return new TmBetrag(new BigDecimal(s));
	}

	/** As getGuiToTmbetrag, zero for invalid text. */
	public static TmBetrag parseGuiToTmbetrag_OhneException(final Controller c, final String gui) {
		try {
			return getGuiToTmbetrag(c, gui);
		} catch (RuntimeException e) {
			return new TmBetrag();
		}
	}

	/** Parses DB text ("19.00"); throws NumberFormatException if invalid. */
	public static TmBetrag getDbToTmbetrag(final String db) {
		return new TmBetrag(new BigDecimal(db == null ? "" : db.trim()));
	}

	/** As getDbToTmbetrag, zero for invalid text. */
	public static TmBetrag parseDbToTmbetrag_OhneException(final String db) {
		try {
			return getDbToTmbetrag(db);
		} catch (RuntimeException e) {
			return new TmBetrag();
		}
	}

	/** DB text to GUI text; "" for empty or invalid text. */
	public static String dbToGui(final Controller c, final String db) {
		try {
			return getDbToTmbetrag(db).getTmbetragToGui(c);
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** Gross = net * (100 + rate) / 100. */
	public static TmBetrag getBrutto(final TmBetrag steuersatz, final TmBetrag netto) {
		return netto.multiplizieren(steuersatz.plus(new TmBetrag(100L))).dividieren(100L);
	}

	/** Net = gross * 100 / (100 + rate). */
	public static TmBetrag getNetto(final TmBetrag steuersatz, final TmBetrag brutto) {
		return brutto.multiplizieren(100L).dividieren(steuersatz.plus(new TmBetrag(100L)));
	}

	/** Tax = gross - net. */
	public static TmBetrag getUst(final TmBetrag netto, final TmBetrag brutto) {
		return brutto.minus(netto);
	}

	private String text() {
		return wert.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	public String getTmbetragToDb() {
		return text();
	}

	public String getTmbetragToGui(final Controller c) {
		return text().replace('.', ',');
	}

	public TmBetrag plus(final TmBetrag b) {
		return new TmBetrag(wert.add(b.wert));
	}

	public TmBetrag minus(final TmBetrag b) {
		return new TmBetrag(wert.subtract(b.wert));
	}

	public TmBetrag multiplizieren(final TmBetrag b) {
		return new TmBetrag(wert.multiply(b.wert));
	}

	public TmBetrag multiplizieren(final long n) {
		return new TmBetrag(wert.multiply(BigDecimal.valueOf(n)));
	}

	/** this / b; ArithmeticException when b is zero. */
	public TmBetrag dividieren(final TmBetrag b) {
		return new TmBetrag(wert.divide(b.wert, DIV_SCALE, RoundingMode.HALF_UP).stripTrailingZeros());
	}

	public TmBetrag dividieren(final long n) {
		return dividieren(new TmBetrag(n));
	}

	/** this > b. */
	public boolean istGroesse(final TmBetrag b) {
		return wert.compareTo(b.wert) > 0;
	}

	/** this < b. */
	public boolean istKleiner(final TmBetrag b) {
		return wert.compareTo(b.wert) < 0;
	}

	/** Sign: negative for a value < 0, else positive. */
	public void setZeichen(final int zeichen) {
		wert = zeichen < 0 ? wert.abs().negate() : wert.abs();
	}

	public double toDouble() {
		return wert.doubleValue();
	}

	/** Whole units (fraction cut off). */
	public long getEuro() {
		return wert.longValue();
	}

	@Override
	public String toString() {
		return text();
	}
}
