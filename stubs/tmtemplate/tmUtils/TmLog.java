/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/** Log: each line to standard error and, once TmTemplate.initStandard chose it, to the run's log file. */
public final class TmLog {

	private static PrintWriter datei;

	private TmLog() {
	}

	/** Starts a new log file (internal helper of the stand-in). */
	public static synchronized void setDatei(final File f) {
		if (datei != null) {
			datei.close();
		}
		try {
			datei = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f, false), StandardCharsets.UTF_8), true);
		} catch (IOException e) {
			datei = null;
			System.err.println("Log-Datei nicht schreibbar: " + f + ": " + e);
		}
	}

	public static synchronized void log(final String msg) {
		final String zeile = TmTimestamp.getCurTimeStamp() + " " + msg;
		System.err.println(zeile);
		if (datei != null) {
			datei.println(zeile);
		}
	}
}
