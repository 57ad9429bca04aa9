/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.menues;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;

/** Standard items of the "Datei" menu: CSV import into tables, backup and restore of the data folder, exit. */
public final class MenuFile {

	private MenuFile() {
	}

	/** the "Import" submenu; addTabelle adds its entries */
	public static JMenu getMenuImport(Controller c) {
		return new JMenu(c.s("import"));
	}

	/**
	 * adds an entry that imports a CSV file (';' separated, first line = headers) into table tabNr:
	 * the CSV columns are the visible columns of layout variant tabVariante in their position order
	 */
	public static void addTabelle(final Controller c, JMenu importMenu, final int tabNr, final int tabVariante,
			final String titel, Object extra) {
		JMenuItem item = new JMenuItem(titel + " ...");
		item.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle(c.s("import") + ": " + titel);
			chooser.setFileFilter(new FileNameExtensionFilter("CSV", "csv", "txt"));
			if (chooser.showOpenDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			c.setCursorWait();
			try {
				int anzahl = importCsv(c, chooser.getSelectedFile(), tabNr, tabVariante);
				c.setCursorDefault();
				JOptionPane.showMessageDialog(c.getGui(), c.s("importierte_zeilen") + ": " + anzahl, titel,
						JOptionPane.INFORMATION_MESSAGE);
			} catch (IOException ex) {
				c.setCursorDefault();
				TmLog.log("Import: " + ex);
				c.showFehler(ex.getMessage());
			}
		});
		importMenu.add(item);
	}

	/** imports the CSV file into the table; returns the number of rows added */
	public static int importCsv(Controller c, File datei, int tabNr, int tabVariante) throws IOException {
		TabellenColumns tc = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVariante);
		if (tc == null) {
			throw new IOException(c.s("keine_spalten_definiert") + ": " + tabNr + "/" + tabVariante);
		}
		List<TabellenColumns.Spalte> spalten = new ArrayList<>();
		for (TabellenColumns.Spalte s : tc.getSpalten()) {
			if (s.getPosition() >= 0) {
				spalten.add(s);
			}
		}
		spalten.sort(Comparator.comparingInt(TabellenColumns.Spalte::getPosition));

		String text = new String(Files.readAllBytes(datei.toPath()), StandardCharsets.UTF_8);
		if (text.startsWith("\uFEFF")) {
			text = text.substring(1);
		}
		List<List<String>> zeilen = parseCsv(text);
		int anzahl = 0;
		for (int z = 1; z < zeilen.size(); z++) {
			List<String> felder = zeilen.get(z);
			if (felder.size() == 1 && felder.get(0).trim().isEmpty()) {
				continue;
			}
			DataboxZeile zeile = c.newDto();
			String jetzt = TmTimestamp.getCurTimeStamp();
			zeile.set(0, jetzt);
			zeile.set(2, jetzt);
			for (int i = 0; i < spalten.size() && i < felder.size(); i++) {
				TabellenColumns.Spalte s = spalten.get(i);
				String wert = felder.get(i).trim();
				switch (s.getFormat()) {
				case 1:
				case 2:
					// date/time of the create/update timestamp: set above
					break;
				case 7:
					zeile.set(s.getCol(), wert.isEmpty() ? "" : TmBetrag.parseGuiToTmbetrag_OhneException(c, wert).getTmbetragToDb());
					break;
				case 5:
					zeile.set(s.getCol(), istJa(c, wert) ? "J" : "N");
					break;
				default:
					zeile.set(s.getCol(), wert);
				}
			}
			c.getData().add(tabNr, zeile);
			anzahl++;
		}
		return anzahl;
	}

	private static boolean istJa(Controller c, String wert) {
		return wert.equalsIgnoreCase("J") || wert.equalsIgnoreCase(c.s("ja")) || wert.equals("1")
				|| wert.equalsIgnoreCase("x") || wert.equalsIgnoreCase("true");
	}

	/** ';' separated lines; fields may be quoted with '"' ("" inside = one quote, line breaks allowed) */
	static List<List<String>> parseCsv(String text) {
		List<List<String>> zeilen = new ArrayList<>();
		List<String> felder = new ArrayList<>();
		StringBuilder feld = new StringBuilder();
		boolean inQuotes = false;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (inQuotes) {
				if (ch == '"') {
					if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
						feld.append('"');
						i++;
					} else {
						inQuotes = false;
					}
				} else {
					feld.append(ch);
				}
			} else if (ch == '"') {
				inQuotes = true;
			} else if (ch == ';') {
				felder.add(feld.toString());
				feld.setLength(0);
			} else if (ch == '\n' || ch == '\r') {
				if (ch == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
					i++;
				}
				felder.add(feld.toString());
				feld.setLength(0);
				zeilen.add(felder);
				felder = new ArrayList<>();
			} else {
				feld.append(ch);
			}
		}
		if (feld.length() > 0 || !felder.isEmpty()) {
			felder.add(feld.toString());
			zeilen.add(felder);
		}
		return zeilen;
	}

	/** "Sicherung" submenu: back up the data folder into a ZIP file, restore it from one */
	public static JMenuItem getMenuSicherung(final Controller c) {
		JMenu menu = new JMenu(c.s("sicherung"));

		JMenuItem erstellen = new JMenuItem(c.s("sicherung_erstellen") + " ...");
		erstellen.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle(c.s("sicherung_erstellen"));
			chooser.setFileFilter(new FileNameExtensionFilter("ZIP", "zip"));
			chooser.setSelectedFile(new File("quavalia_sicherung_" + TmTimestamp.getCurTimeStamp()
					.replaceAll("[^0-9]", "") + ".zip"));
			if (chooser.showSaveDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File ziel = chooser.getSelectedFile();
			if (!ziel.getName().toLowerCase().endsWith(".zip")) {
				ziel = new File(ziel.getParentFile(), ziel.getName() + ".zip");
			}
			c.setCursorWait();
			try {
				sichern(c.getData().getDataVerz(), ziel);
				c.setCursorDefault();
				JOptionPane.showMessageDialog(c.getGui(), c.s("sicherung_wurde_erstellt") + ":\n" + ziel.getAbsolutePath(),
						c.s("sicherung"), JOptionPane.INFORMATION_MESSAGE);
			} catch (IOException ex) {
				c.setCursorDefault();
				TmLog.log("Sicherung: " + ex);
				c.showFehler(ex.getMessage());
			}
		});
		menu.add(erstellen);

		JMenuItem wiederherstellen = new JMenuItem(c.s("sicherung_wiederherstellen") + " ...");
		wiederherstellen.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle(c.s("sicherung_wiederherstellen"));
			chooser.setFileFilter(new FileNameExtensionFilter("ZIP", "zip"));
			if (chooser.showOpenDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			if (JOptionPane.showConfirmDialog(c.getGui(), c.s("sicherung_wiederherstellen_frage"),
					c.s("sicherung_wiederherstellen"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
				return;
			}
			c.setCursorWait();
			try {
				wiederherstellen(chooser.getSelectedFile(), c.getData().getDataVerz());
				c.setCursorDefault();
			} catch (IOException ex) {
				c.setCursorDefault();
				TmLog.log("Wiederherstellen: " + ex);
				c.showFehler(ex.getMessage());
				return;
			}
			// the program's data in memory are those before the restore: end it without saving anything more
			JOptionPane.showMessageDialog(c.getGui(), c.s("sicherung_wurde_wiederhergestellt"),
					c.s("sicherung"), JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
		});
		menu.add(wiederherstellen);
		return menu;
	}

	/** writes every file of the data folder into the ZIP file (paths relative to the folder) */
	public static void sichern(File dataVerz, File zip) throws IOException {
		Path basis = dataVerz.toPath();
		Path zipPfad = zip.toPath().toAbsolutePath();
		List<Path> dateien = new ArrayList<>();
		try (Stream<Path> s = Files.walk(basis)) {
			s.filter(Files::isRegularFile).filter(p -> !p.toAbsolutePath().equals(zipPfad)).forEach(dateien::add);
		}
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
			for (Path p : dateien) {
				out.putNextEntry(new ZipEntry(basis.relativize(p).toString().replace(File.separatorChar, '/')));
				Files.copy(p, out);
				out.closeEntry();
			}
		}
	}

	/**
	 * replaces the content of the data folder with the backup: unpacked beside it first, so that a broken
	 * ZIP file leaves the data folder as it was
	 */
	public static void wiederherstellen(File zip, File dataVerz) throws IOException {
		Path basis = dataVerz.toPath().toAbsolutePath();
		Path neu = basis.resolveSibling(basis.getFileName() + ".wiederherstellen");
		loesche(neu);
		Files.createDirectories(neu);
		int anzahl = 0;
		try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
			ZipEntry eintrag;
			while ((eintrag = in.getNextEntry()) != null) {
				Path ziel = neu.resolve(eintrag.getName()).normalize();
				if (!ziel.startsWith(neu)) {
					throw new IOException("ZIP: " + eintrag.getName());
				}
				if (eintrag.isDirectory()) {
					Files.createDirectories(ziel);
				} else {
					Files.createDirectories(ziel.getParent());
					Files.copy(in, ziel, StandardCopyOption.REPLACE_EXISTING);
					anzahl++;
				}
			}
		} catch (IOException ex) {
			loesche(neu);
			throw ex;
		}
		if (anzahl == 0) {
			loesche(neu);
			throw new IOException(zip.getName() + ": ZIP");
		}
		loesche(basis);
		Files.move(neu, basis);
	}

	private static void loesche(Path p) throws IOException {
		if (!Files.exists(p)) {
			return;
		}
		try (Stream<Path> s = Files.walk(p)) {
			List<Path> alle = new ArrayList<>();
			s.forEach(alle::add);
			for (int i = alle.size() - 1; i >= 0; i--) {
				Files.delete(alle.get(i));
			}
		}
	}

	/** exit: closes the main window (which saves its size) and so ends the program */
	public static JMenuItem getMenuBeenden(final Controller c) {
		JMenuItem item = new JMenuItem(c.s("beenden"));
		item.addActionListener(e -> {
			JFrame frame = c.getGui();
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		});
		return item;
	}
}
