/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmLog;

/**
 * Start-up of the program: arguments (--data=DIR chooses the data folder, --lang=xx the language,
 * --uwp marks a Windows-Store start), language, look and feel, translation of seeded rows, trial check.
 */
public final class TmTemplate {

	/** Edition marker ("demo" = trial version). */
	public static String DEMO_PRO = "demo";
	/** UI language code. */
	public static String ARGS_LANG = "de";

	private static File dataVerz;
	private static boolean uwpStart;

	private TmTemplate() {
	}

	/** The data folder chosen by parseArgs (null before). */
	static File getDataVerz() {
		return dataVerz;
	}

	/** Reads the arguments; the data folder is --data=DIR, else USER_HOME/dataDir. Creates the folder. */
	public static void parseArgs(final String[] args, final String dataDir) {
		File verz = new File(System.getProperty("user.home"), dataDir);
		String lang = null;
		if (args != null) {
			for (final String a : args) {
				if (a.startsWith("--data=")) {
					verz = new File(a.substring("--data=".length()));
				} else if (a.startsWith("--lang=")) {
					lang = a.substring("--lang=".length());
				} else if (a.equals("--uwp")) {
					uwpStart = true;
				}
			}
		}
		verz = verz.getAbsoluteFile();
		verz.mkdirs();
		dataVerz = verz;
		// the language chosen in the wizard (setting "programm.sprache") unless an argument names one
		if (lang == null) {
			lang = new tmtemplate.einstellungen.Einstellungen(new File(verz, "einstellungen.txt")).getEinstellung("programm.sprache");
		}
		if (lang != null) {
			ARGS_LANG = lang;
		}
	}

	/** Log file of this run, look and feel of the system and the locale of the UI language. */
	public static void initStandard(final String appKey) {
		if (dataVerz != null) {
			TmLog.setDatei(new File(dataVerz, appKey + ".log"));
		}
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			TmLog.log("Look and feel: " + e);
		}
		JComponent.setDefaultLocale(Locale.forLanguageTag(ARGS_LANG));
	}

	public static boolean isUwpStart() {
		return uwpStart;
	}

	/** Lets the user choose the UI language among the codes; keeps the current one when cancelled or headless. */
	public static void selectLang(final List<String> languages) {
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		final Object wahl = JOptionPane.showInputDialog(null, "Sprache / Language", "QuavaLia",
				JOptionPane.QUESTION_MESSAGE, null, languages.toArray(), ARGS_LANG);
		if (wahl != null) {
			ARGS_LANG = wahl.toString();
			JComponent.setDefaultLocale(Locale.forLanguageTag(ARGS_LANG));
		}
	}

	/** For every row with a key in colKey: colText = translation of the key; changed rows are saved. */
	public static void translateDataboxTabelle(final Controller c, final int tabNr, final int tabVariante,
			final int colKey, final int colText) {
		for (final DataboxZeile zeile : c.getData().getTabelle(tabNr, tabVariante).getZeilen()) {
			final String key = zeile.get(colKey);
			if (key.isEmpty()) {
				continue;
			}
			final String text = c.translate(key);
			if (!text.equals(zeile.get(colText))) {
				zeile.set(colText, text);
				c.getData().updateTabelle(tabNr, zeile);
			}
		}
	}

	/** true for the trial edition. */
	public static boolean istTestVersion(final Controller c) {
		return "demo".equals(DEMO_PRO);
	}
}
