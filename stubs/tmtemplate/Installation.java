/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tmtemplate.tmUtils.TmTimestamp;

/** Installation info of the data folder (installation.txt): start counter and time of the first start. */
public class Installation {

	private final File datei;
	private int starts;
	private String ersterStart = "";

	Installation(final File datei) {
		this.datei = datei;
		for (final String[] f : DataDatei.lesen(datei)) {
			if (f[0].equals("starts")) {
				starts = Integer.parseInt(f[1]);
			} else if (f[0].equals("erster_start")) {
				ersterStart = f[1];
			}
		}
	}

	/** Counts one program start and saves it. */
	synchronized void zaehleStart() {
		starts++;
		if (ersterStart.isEmpty()) {
			ersterStart = TmTimestamp.getCurTimeStamp();
		}
		final List<String[]> saetze = new ArrayList<>();
		saetze.add(new String[] { "starts", "" + starts });
		saetze.add(new String[] { "erster_start", ersterStart });
		DataDatei.schreiben(datei, saetze);
	}

	public synchronized InstallationInfo getInstallation() {
		return new InstallationInfo(starts);
	}
}
