/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.andere;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmLog;

/**
 * Prints a JTable with a title and a comment (e.g. the date range) through the printer dialog,
 * or writes them as a PDF file (Apache PDFBox; the Unicode font ARIALUNI.TTF of the data folder
 * is used when it can be loaded, otherwise Helvetica).
 */
public class DialogPrintPdf {
	private static final float RAND = 40f;
	private static final float GROESSE = 9f;
	private static final float ZEILE = 13f;

	private final Controller controller;
	private final JTable table;
	private final String titel;
	private final InterfaceWaitCursor waitTarget;
	private String kommentar = "";

	public DialogPrintPdf(Controller controller, JTable table, String titel, InterfaceWaitCursor waitTarget) {
		this.controller = controller;
		this.table = table;
		this.titel = titel == null ? "" : titel;
		this.waitTarget = waitTarget;
	}

	public void setKommentar(String kommentar) {
		this.kommentar = kommentar == null ? "" : kommentar;
	}

	/** Prints the table (title in the header, comment and page number in the footer) via the printer dialog. */
	public void drucken() {
		try {
			String fuss = kommentar.isEmpty() ? "{0}" : quote(kommentar.replace('\n', ' ')) + "   {0}";
			table.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(quote(titel)), new MessageFormat(fuss), true, null, true);
		} catch (Exception e) {
			TmLog.log(e.toString());
			controller.showFehler(e.getMessage());
		}
	}

	private static String quote(String text) {
		return text.replace("'", "''").replace("{", "'{'").replace("}", "'}'");
	}

	/** Asks for a file name and writes the PDF there. */
	public void speichernAlsPdf() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("PDF", "pdf"));
		chooser.setSelectedFile(new File(titel.replaceAll("[\\\\/:*?\"<>|]", "_") + ".pdf"));
		if (chooser.showSaveDialog(controller.getGui()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File datei = chooser.getSelectedFile();
		if (!datei.getName().toLowerCase().endsWith(".pdf")) {
			datei = new File(datei.getPath() + ".pdf");
		}
		if (datei.exists() && JOptionPane.showConfirmDialog(controller.getGui(), controller.s("datei_ueberschreiben?") + "\n"
				+ datei.getPath(), "PDF", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		setCursor(true);
		try {
			schreibePdf(datei);
		} catch (Exception e) {
			TmLog.log(e.toString());
			controller.showFehler(e.getMessage());
		} finally {
			setCursor(false);
		}
	}

	private void setCursor(boolean warten) {
		if (waitTarget == null) {
			return;
		}
		if (warten) {
			waitTarget.setCursorWait();
		} else {
			waitTarget.setCursorDefault();
		}
	}

	/** Writes title, comment and the table's visible rows (as shown, column widths in proportion) into a PDF file. */
	public void schreibePdf(File datei) throws IOException {
		try (PDDocument doc = new PDDocument()) {
			PDFont schrift = PDType1Font.HELVETICA;
			PDFont fett = PDType1Font.HELVETICA_BOLD;
			File ttf = new File(controller.getData().getDataVerz(), "ARIALUNI.TTF");
			if (ttf.isFile()) {
				try {
					schrift = PDType0Font.load(doc, ttf);
					fett = schrift;
				} catch (Exception e) {
					TmLog.log("ARIALUNI.TTF: " + e);
				}
			}
			int spalten = table.getColumnCount();
			float gesamt = 0;
			for (int c = 0; c < spalten; c++) {
				gesamt += table.getColumnModel().getColumn(c).getWidth() > 0 ? table.getColumnModel().getColumn(c).getWidth() : 75;
			}
			PDRectangle format = gesamt > 700 ? new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()) : PDRectangle.A4;
			float breite = format.getWidth() - 2 * RAND;
			float[] breiten = new float[spalten];
			for (int c = 0; c < spalten; c++) {
				int w = table.getColumnModel().getColumn(c).getWidth();
				breiten[c] = (w > 0 ? w : 75) * breite / Math.max(1, gesamt);
			}

			PDPage seite = new PDPage(format);
			doc.addPage(seite);
			PDPageContentStream cs = new PDPageContentStream(doc, seite);
			float y = format.getHeight() - RAND;
			text(cs, fett, 14f, RAND, y, titel, breite, SwingConstants.LEFT);
			y -= 20;
			for (String z : kommentar.split("\n")) {
				if (!z.isEmpty()) {
					text(cs, schrift, 10f, RAND, y, z, breite, SwingConstants.LEFT);
					y -= ZEILE;
				}
			}
			y -= 6;
			boolean kopf = true;
			for (int r = 0; r < table.getRowCount(); r++) {
				if (y < RAND + ZEILE) {
					cs.close();
					seite = new PDPage(format);
					doc.addPage(seite);
					cs = new PDPageContentStream(doc, seite);
					y = format.getHeight() - RAND;
					kopf = true;
				}
				if (kopf) {
					float x = RAND;
					for (int c = 0; c < spalten; c++) {
						Object kopfText = table.getColumnModel().getColumn(c).getHeaderValue(); // the header as shown
						text(cs, fett, GROESSE, x, y, kopfText == null ? table.getColumnName(c) : kopfText.toString(), breiten[c] - 4, SwingConstants.LEFT);
						x += breiten[c];
					}
					cs.moveTo(RAND, y - 3);
					cs.lineTo(RAND + breite, y - 3);
					cs.stroke();
					y -= ZEILE + 2;
					kopf = false;
				}
				float x = RAND;
				for (int c = 0; c < spalten; c++) {
					String wert;
					int ausrichtung = SwingConstants.LEFT;
					Component comp = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
					if (comp instanceof JLabel) {
						wert = ((JLabel) comp).getText();
						ausrichtung = ((JLabel) comp).getHorizontalAlignment();
					} else {
						Object o = table.getValueAt(r, c);
						wert = o == null ? "" : o.toString();
					}
					text(cs, schrift, GROESSE, x, y, wert, breiten[c] - 4, ausrichtung);
					x += breiten[c];
				}
				y -= ZEILE;
			}
			cs.close();
			doc.save(datei);
		}
	}

	/** One line of text, cut to the given width, left or right aligned; characters the font lacks become '?'. */
	private static void text(PDPageContentStream cs, PDFont font, float groesse, float x, float y, String s, float max,
			int ausrichtung) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (char ch : (s == null ? "" : s).toCharArray()) {
			String z = Character.isISOControl(ch) ? " " : String.valueOf(ch);
			try {
				font.encode(z);
			} catch (Exception e) {
				z = "?";
			}
			sb.append(z);
		}
		String t = sb.toString();
		while (!t.isEmpty() && font.getStringWidth(t) / 1000 * groesse > max) {
			t = t.substring(0, t.length() - 1);
		}
		float w = font.getStringWidth(t) / 1000 * groesse;
		boolean rechts = ausrichtung == SwingConstants.RIGHT || ausrichtung == SwingConstants.TRAILING;
		cs.beginText();
		cs.setFont(font, groesse);
		cs.newLineAtOffset(rechts ? x + max - w : x, y);
		cs.showText(t);
		cs.endText();
	}
}
