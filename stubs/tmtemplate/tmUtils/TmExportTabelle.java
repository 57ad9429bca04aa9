/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.JFileChooser;
import javax.swing.JTable;

import tmtemplate.Controller;

/** Writes the table as shown (headers and cell texts) into a CSV file the user chooses. */
public final class TmExportTabelle {

	private TmExportTabelle() {
	}

	public static void export(Controller c, JTable t, String name) {
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File(name + ".csv"));
		if (chooser.showSaveDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try {
			schreibeCsv(t, chooser.getSelectedFile());
		} catch (IOException e) {
			TmLog.log("Export: " + e);
			c.showFehler(e.getMessage());
		}
	}

	/** UTF-8, ';' separated, one line per shown row, in the table's view order. */
	public static void schreibeCsv(JTable t, File datei) throws IOException {
		try (PrintWriter out = new PrintWriter(datei, StandardCharsets.UTF_8)) {
			StringBuilder zeile = new StringBuilder();
			for (int s = 0; s < t.getColumnCount(); s++) {
				Object kopf = t.getColumnModel().getColumn(s).getHeaderValue(); // the header as shown
				zeile.append(s > 0 ? ";" : "").append(feld(kopf == null ? t.getColumnName(s) : kopf.toString()));
			}
			out.print(zeile + "\r\n");
			for (int z = 0; z < t.getRowCount(); z++) {
				zeile.setLength(0);
				for (int s = 0; s < t.getColumnCount(); s++) {
					Object wert = t.getValueAt(z, s);
					zeile.append(s > 0 ? ";" : "").append(feld(wert == null ? "" : wert.toString()));
				}
				out.print(zeile + "\r\n");
			}
		}
	}

	private static String feld(String text) {
		if (text.contains(";") || text.contains("\"") || text.contains("\n") || text.contains("\r")) {
			return "\"" + text.replace("\"", "\"\"") + "\"";
		}
		return text;
	}
}
