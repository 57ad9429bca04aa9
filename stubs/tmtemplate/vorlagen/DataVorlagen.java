/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.vorlagen;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmString;

/** Document templates: one UTF-8 file NAME.vorlage per template in the folder DATA/vorlagen. */
public class DataVorlagen {

	private static final String ENDUNG = ".vorlage";

	private final File verz;

	public DataVorlagen(final File verz) {
		this.verz = verz;
	}

	private File datei(final String name) {
		return new File(verz, name + ENDUNG);
	}

	/** Registers the program's templates: each one missing in the data folder is created with its built-in text. */
	public void initVorlagen(final Controller c, final List<TmString> vorlagen) {
		for (final TmString v : vorlagen) {
			if (!datei(v.getName()).isFile()) {
				set(v.getName(), v.getValue());
			}
		}
	}

	/** Names of the stored templates, sorted. */
	public List<String> getNamen() {
		final List<String> namen = new ArrayList<>();
		final File[] dateien = verz.listFiles((d, n) -> n.endsWith(ENDUNG));
		if (dateien != null) {
			for (final File f : dateien) {
				namen.add(f.getName().substring(0, f.getName().length() - ENDUNG.length()));
			}
		}
		Collections.sort(namen);
		return namen;
	}

	/** Text of a template, or null if there is none of that name. */
	public String get(final String name) {
		final File f = datei(name);
		if (!f.isFile()) {
			return null;
		}
		try {
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			TmLog.log("Vorlage nicht lesbar: " + f + ": " + e);
			return null;
		}
	}

	/** Stores the text of a template. */
	public void set(final String name, final String text) {
		verz.mkdirs();
		try {
			Files.write(datei(name).toPath(), (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("Vorlage nicht schreibbar: " + name, e);
		}
	}
}
