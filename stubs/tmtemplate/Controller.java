/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmUtils;

/**
 * The central object of the program: data store of the data folder chosen by TmTemplate.parseArgs,
 * settings, UI texts (/lang/strings_LANG.properties, UTF-8), main window, cursors and error dialogs.
 */
public abstract class Controller {

	private final String projectName;
	private final String version;
	private final Data data;
	private JFrame gui;
	private Properties texte;
	private String texteLang;
	private Font otherFont;

	public Controller(final String projectName, final String version) {
		this.projectName = projectName;
		this.version = version;
		if (TmTemplate.getDataVerz() == null) {
			TmTemplate.parseArgs(new String[0], projectName);
		}
		this.data = new Data(TmTemplate.getDataVerz());
		data.getInstallation().zaehleStart();
		TmLog.log(projectName + " " + version + ": Daten in " + data.getDataVerz() + ", Start "
				+ data.getInstallation().getInstallation().getStarts());
	}

	/** Pages of the first-start wizard (DialogWizard); lang = also offer the language page. */
	public abstract List getWizardPanels(boolean lang);

	public static boolean isMacOs() {
		return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
	}

	public String getProjectName() {
		return projectName;
	}

	public String getVersion() {
		return version;
	}

	public Data getData() {
		return data;
	}

	/** UI text for key in the current language (then German); the key itself when there is none. */
	public String s(final String key) {
		if (key == null) {
			return "";
		}
		final String text = getTexte().getProperty(key);
		return text == null ? key : text;
	}

	/** Same as s() (used when seeding data rows). */
	public String translate(final String key) {
		return s(key);
	}

	private synchronized Properties getTexte() {
		final String lang = TmTemplate.ARGS_LANG;
		if (texte == null || !lang.equals(texteLang)) {
			final Properties de = new Properties();
			ladeTexte(de, "de");
			final Properties p = new Properties(de);
			if (!lang.equals("de")) {
				ladeTexte(p, lang);
			}
			texte = p;
			texteLang = lang;
		}
		return texte;
	}

	private static void ladeTexte(final Properties p, final String lang) {
		final String pfad = "/lang/strings_" + lang + ".properties";
		try (InputStream in = Controller.class.getResourceAsStream(pfad)) {
			if (in == null) {
				TmLog.log("Texte fehlen: " + pfad);
				return;
			}
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (Exception e) {
			TmLog.log("Texte nicht lesbar: " + pfad + ": " + e);
		}
	}

	/** Setting, or null when unset. */
	public String getEinstellung(final String key) {
		return data.getEinstellungen().getEinstellung(key);
	}

	/** Setting as int; 0 when unset or no number. */
	public int getEinstellungInt(final String key) {
		return TmUtils.pars(getEinstellung(key), 0);
	}

	public void setEinstellung(final String key, final String value) {
		data.getEinstellungen().setEinstellung(key, value);
	}

	public void setEinstellung(final String key, final int value) {
		setEinstellung(key, Integer.toString(value));
	}

	/** Setting kept with the data themselves, or null when unset. */
	public String getDBEinstellung(final String key) {
		return data.getDBEinstellungen().getEinstellung(key);
	}

	public void setDBEinstellung(final String key, final String value) {
		data.getDBEinstellungen().setEinstellung(key, value);
	}

	/** A new, empty row with a new id of its own, which Data.add keeps. */
	public DataboxZeile newDto() {
		final DataboxZeile zeile = new DataboxZeile();
		zeile.setId(getData().neueId());
		return zeile;
	}

	public JFrame getGui() {
		return gui;
	}

	public void setGui(final JFrame gui) {
		this.gui = gui;
	}

	public String getFormatTmZeitLang() {
		return "HH:mm";
	}

	/** Currency symbol (setting "waehrung.zeichen", "€" when unset). */
	public String getWaehrungszeichen() {
		final String z = getEinstellung("waehrung.zeichen");
		return z == null ? "€" : z;
	}

	/** true when the UI language needs a font of its own; none of the program's languages does. */
	public boolean showOtherFonts() {
		return !Arrays.asList("de", "en", "ru", "fr", "es", "it").contains(TmTemplate.ARGS_LANG);
	}

	/** The font for such languages: ARIALUNI.TTF of the data folder, else the logical font "Dialog". */
	public Font getOtherFont() {
		if (otherFont == null) {
			final File ttf = new File(data.getDataVerz(), "ARIALUNI.TTF");
			try {
				otherFont = Font.createFont(Font.TRUETYPE_FONT, ttf).deriveFont(Font.PLAIN, 12f);
			} catch (Exception e) {
				TmLog.log("Schrift nicht ladbar: " + ttf + ": " + e);
				otherFont = new Font(Font.DIALOG, Font.PLAIN, 12);
			}
		}
		return otherFont;
	}

	public void setCursorWait() {
		if (gui != null) {
			gui.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	public void setCursorDefault() {
		if (gui != null) {
			gui.setCursor(Cursor.getDefaultCursor());
		}
	}

	public void showFehler() {
		showFehler(s("es_ist_ein_fehler_aufgetreten"));
	}

	public void showFehler(final String message) {
		JOptionPane.showMessageDialog(gui, message, s("fehler"), JOptionPane.ERROR_MESSAGE);
	}

	public void showUnerwartetenFehler() {
		showFehler(s("unerwarteter_fehler"));
	}

	/**
	 * Loads the plug-ins: every *.jar in DATA/plugins whose manifest names a "Plugin-Class" with a (Controller)
	 * constructor; a plug-in that is a Component becomes a tab (title: manifest "Plugin-Name" or the jar name).
	 */
	public void loadPlugins(final JTabbedPane tabs) {
		final File[] jars = new File(data.getDataVerz(), "plugins").listFiles((d, n) -> n.toLowerCase().endsWith(".jar"));
		if (jars == null) {
			return;
		}
		Arrays.sort(jars);
		for (final File jar : jars) {
			try {
				final String klasse;
				String name;
				try (JarFile jf = new JarFile(jar)) {
					final Attributes a = jf.getManifest() == null ? null : jf.getManifest().getMainAttributes();
					klasse = a == null ? null : a.getValue("Plugin-Class");
					name = a == null ? null : a.getValue("Plugin-Name");
				}
				if (klasse == null) {
					TmLog.log("Plugin ohne Plugin-Class: " + jar);
					continue;
				}
				if (name == null) {
					name = jar.getName().substring(0, jar.getName().length() - 4);
				}
				final URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() },
						Controller.class.getClassLoader());
				final Object plugin = loader.loadClass(klasse).getConstructor(Controller.class).newInstance(this);
				if (plugin instanceof Component) {
					tabs.addTab(name, (Component) plugin);
				}
				TmLog.log("Plugin geladen: " + name);
			} catch (Exception | LinkageError e) {
				TmLog.log("Plugin nicht ladbar: " + jar + ": " + e);
			}
		}
	}
}
