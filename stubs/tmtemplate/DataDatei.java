/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Internal helper of the stand-in: the plain file format of the data folder.
 * UTF-8 text, one record per line, fields separated by TAB; backslash, TAB and line breaks inside a field are escaped.
 */
public final class DataDatei {

	private DataDatei() {
	}

	/** Reads all records of a file; an absent file gives an empty list. */
	public static List<String[]> lesen(final File datei) {
		final List<String[]> ergebnis = new ArrayList<>();
		if (!datei.isFile()) {
			return ergebnis;
		}
		try (BufferedReader br = Files.newBufferedReader(datei.toPath(), StandardCharsets.UTF_8)) {
			String zeile;
			while ((zeile = br.readLine()) != null) {
				if (zeile.isEmpty()) {
					continue;
				}
				final String[] felder = zeile.split("\t", -1);
				for (int i = 0; i < felder.length; i++) {
					felder[i] = unescape(felder[i]);
				}
				ergebnis.add(felder);
			}
		} catch (IOException e) {
			throw new IllegalStateException("Datei nicht lesbar: " + datei, e);
		}
		return ergebnis;
	}

	/** Writes all records (to a temporary file first, then moved over the old one). */
	public static void schreiben(final File datei, final List<String[]> saetze) {
		final File tmp = new File(datei.getParentFile(), datei.getName() + ".tmp");
		try {
			datei.getParentFile().mkdirs();
			try (BufferedWriter bw = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
				for (final String[] felder : saetze) {
					for (int i = 0; i < felder.length; i++) {
						if (i > 0) {
							bw.write('\t');
						}
						bw.write(escape(felder[i]));
					}
					bw.write('\n');
				}
			}
			try {
				Files.move(tmp.toPath(), datei.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
			} catch (AtomicMoveNotSupportedException e) {
				Files.move(tmp.toPath(), datei.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new IllegalStateException("Datei nicht schreibbar: " + datei, e);
		}
	}

	private static String escape(final String s) {
		if (s == null) {
			return "";
		}
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			final char ch = s.charAt(i);
			switch (ch) {
			case '\\': sb.append("\\\\"); break;
			case '\t': sb.append("\\t"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	private static String unescape(final String s) {
		if (s.indexOf('\\') < 0) {
			return s;
		}
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			final char ch = s.charAt(i);
			if (ch == '\\' && i + 1 < s.length()) {
				final char n = s.charAt(++i);
				switch (n) {
				case 't': sb.append('\t'); break;
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				default: sb.append(n);
				}
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}
}
