package quavalia.modules.numbering;

/**
 * Einstellungen des Nummernkreises der Aerzte (Tabelle 1100).
 */
public final class DoctorNumbering {

	public static final String PREFIX_KEY = "num.praefix.1100";
	public static final String NUMMER_KEY = "num.nummer.1100";

	private DoctorNumbering() {
	}
}
