/*
 * Checks the statistics panels against rows written directly into their tables on a fresh
 * controller. zeile stamps each row's column 0 with the 15th at noon of a month counted back from
 * the current one. The tests click a refresh button or checkbox on the event thread, then read the
 * results from the panels' JFreeChart datasets and table models. Buttons are found by the class of
 * their action listener, and the CSV and PDF exports are driven through the file chooser the
 * buttons open, with the written files read back.
 */
package quavalia.auswertung;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import quavalia.GuiTestSupport;
import quavalia.KranController;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmTimestamp;

/** The statistics panels count and sum the rows put into their tables, over their date ranges. */
@Timeout(30) // an unexpected error dialog fails the test instead of blocking it
class StatisticsTest {

	private KranController c;
	/**
	 * First day of the current month, the anchor for every monat offset.
	 */
	private Date monatsAnfang;

	@BeforeEach
	void setUp() throws Exception {
		c = GuiTestSupport.newController();
		Date heute = TmDatum.getCurDatum();
		monatsAnfang = TmDatum.getDateFrom_String("01", TmDatum.getMM_ausDate(heute), TmDatum.getYYYY_ausDate(heute));
	}

	/** The 15th, noon, of the month so many months before the current one. */
	private Date monat(final int zurueck) {
		// Counting back whole months from the 1st and then adding 14 days always lands on the
		// 15th, a day every month has; if the current month is March, monat(1) is 15 February at
		// 12:00.
		final Date monat = TmDatum.getDatum_Plus(monatsAnfang, Calendar.MONTH, -zurueck);
		return TmDatum.getDatum_Plus(TmDatum.getDatum_Plus(monat, Calendar.DATE, 14), Calendar.HOUR_OF_DAY, 12);
	}

	private String ts(final int zurueck) {
		return new java.text.SimpleDateFormat(TmTimestamp.FORMAT).format(monat(zurueck));
	}

	/** Adds a row created that many months ago with the given column/value pairs. */
	private void zeile(final int tabNr, final int zurueck, final Object... spaltenWerte) {
		// spaltenWerte alternates an Integer column and a String value; an odd count or other
		// types end in an exception.
		final DataboxZeile z = c.newDto();
		z.set(0, ts(zurueck));
		for (int i = 0; i < spaltenWerte.length; i += 2) {
			z.set((Integer) spaltenWerte[i], (String) spaltenWerte[i + 1]);
		}
		c.getData().add(tabNr, z);
	}

	private String monatKey(final int zurueck) {
		// The month label the charts use as a column key, built from the same date as the rows.
		return TmDatum.getMonat_Jahr_ausDate(c, monat(zurueck));
	}

	private static JFreeChart chart(final Container p, final int i) {
		return GuiTestSupport.all(p, ChartPanel.class).get(i).getChart();
	}

	private static PieDataset pie(final Container p, final int i) {
		return ((PiePlot) chart(p, i).getPlot()).getDataset();
	}

	private static CategoryDataset linien(final Container p) {
		return chart(p, 0).getCategoryPlot().getDataset();
	}

	private static JButton button(final Container p, final Class<? extends ActionListener> listener) {
		for (final JButton b : GuiTestSupport.all(p, JButton.class)) {
			// Matching by listener class finds a button without relying on its text or its
			// position.
			if (Arrays.stream(b.getActionListeners()).anyMatch(listener::isInstance)) {
				return b;
			}
		}
		throw new AssertionError("no button with " + listener.getSimpleName());
	}

	private static PieChartPanel tab(final Container p, final String titel) {
		return GuiTestSupport.all(p, PieChartPanel.class).stream().filter(t -> t.getTitle().equals(titel)).findFirst().get();
	}

	private static String zeilen(final TableModel m) {
		final StringBuilder sb = new StringBuilder();
		for (int r = 0; r < m.getRowCount(); r++) {
			// Each row becomes label=count with both cells trimmed, for example "Herr=2 Frau=1".
			sb.append(m.getValueAt(r, 0).toString().trim()).append('=').append(m.getValueAt(r, 1).toString().trim()).append(' ');
		}
		return sb.toString().trim();
	}

	/** Clicks the button, then saves into the file through the file chooser that it opens. */
	private static void speichernUnter(final JButton b, final File datei) throws Exception {
		// The file chooser opens as a dialog, so the click is queued; the test then sets the file
		// and approves it, and the trailing empty edt task lets the export finish before the file
		// is read.
		GuiTestSupport.later(b::doClick);
		final JDialog d = GuiTestSupport.dialog("");
		final JFileChooser fc = GuiTestSupport.all(d.getContentPane(), JFileChooser.class).get(0);
		GuiTestSupport.edt(() -> {
			fc.setSelectedFile(datei);
			fc.approveSelection();
		});
		GuiTestSupport.waitClosed(d);
		GuiTestSupport.edt(() -> { });
	}

	@Test
	void patientenVerteilungMitExportUndPdf() throws Exception {
		// Rows that are 30, 2 and 1 months old all count in the distributions below, so "Herr"
		// appears twice; the row without column 13 falls into the rest bucket of the country tab.
		zeile(1120, 30, 5, "Herr", 20, "0", 13, "Deutschland");
		zeile(1120, 2, 5, "Herr", 20, "0");
		zeile(1120, 1, 5, "Frau", 20, "1", 13, "Deutschland");
		final PatientsPanel panel = new PatientsPanel(c);
		GuiTestSupport.edt(() -> button(panel, RefreshActionListener.class).doClick());

		final PieChartPanel anrede = tab(panel, c.s("anrede"));
		assertEquals("Herr=2 Frau=1", zeilen(anrede.table.getModel()));
		assertEquals(2.0, pie(anrede, 0).getValue("Herr").doubleValue());
		assertEquals("0=2 1=1", zeilen(tab(panel, c.s("geschlecht")).table.getModel()));
		assertEquals("Deutschland=2 " + c.s("rest") + "=1", zeilen(tab(panel, c.s("land")).table.getModel()));

		final File csv = Files.createTempFile("anrede", ".csv").toFile();
		speichernUnter(button(anrede, ExportActionListener.class), csv);
		final List<String> csvZeilen = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
		// The CSV uses ";" as separator and has a header of the two column titles, and each value
		// keeps a leading and a trailing space.
		assertEquals(Arrays.asList(c.s("anrede") + ";" + c.s("anzahl"), " Herr; 2 ", " Frau; 1 "), csvZeilen);

		final File pdf = new File(Files.createTempDirectory("pdf").toFile(), "anrede.pdf");
		speichernUnter(button(anrede, PdfActionListener.class), pdf);
		try (PDDocument doc = PDDocument.load(pdf)) {
			final String text = new PDFTextStripper().getText(doc);
			assertTrue(text.contains(c.s("anzahl")) && text.contains("Herr") && text.contains("Frau"), text);
			assertTrue(text.contains(c.s("ab") + ":"), text);
		}
	}

	@Test
	void patientenUndTermineProMonat() throws Exception {
		zeile(1120, 20);
		zeile(1120, 3);
		zeile(1120, 3);
		zeile(1120, 1);
		zeile(1111, 0, 6, TmDatum.dateToDb(monat(1)));
		zeile(1111, 0, 6, TmDatum.dateToDb(monat(1)));
		zeile(1111, 0, 6, TmDatum.dateToDb(monat(30)));
		zeile(1111, 0, 6, TmDatum.dateToDb(TmDatum.getDatum_Plus(monatsAnfang, Calendar.MONTH, -1)));
		final PatientChartPanel panel = new PatientChartPanel(c);
		// Every checkbox is clicked once; after that, the three series read below are present in
		// the dataset.
		GuiTestSupport.edt(() -> GuiTestSupport.all(panel, JCheckBox.class).forEach(JCheckBox::doClick));

		final CategoryDataset ds = linien(panel);
		assertEquals(13, ds.getColumnCount());
		final String gesamt = c.s("anzahl_der_patienten");
		final String neu = c.s("anzahl_der_neuen_patienten");
		final String termine = c.s("anzahl_der_termine");
		// The patient total is cumulative per month: the row 20 months old gives 1 at month 4, the
		// two rows from month 3 raise it to 3, and the row from month 1 to 4. New patients count
		// only the month's own rows, which gives 2 at month 3 and 0 at month 2.
		assertEquals(1, ds.getValue(gesamt, monatKey(4)).intValue());
		assertEquals(3, ds.getValue(gesamt, monatKey(3)).intValue());
		assertEquals(4, ds.getValue(gesamt, monatKey(1)).intValue());
		assertEquals(2, ds.getValue(neu, monatKey(3)).intValue());
		assertEquals(0, ds.getValue(neu, monatKey(2)).intValue());
		// The appointment date in column 6 decides the month, not column 0: two rows on the 15th
		// and one on the 1st of last month make 3.
		assertEquals(3, ds.getValue(termine, monatKey(1)).intValue());
		assertEquals(0, ds.getValue(termine, monatKey(2)).intValue());
		int termineImBereich = 0;
		for (int i = 0; i < ds.getColumnCount(); i++) {
			termineImBereich += ds.getValue(termine, ds.getColumnKey(i)).intValue();
		}
		// The appointment 30 months back lies outside the 13 columns, so the total over the range
		// is still 3.
		assertEquals(3, termineImBereich);
	}

	/** Runs with another GUI date format than the DB format: the from/to fields are read in the format they are filled in. */
	@Test
	void beschwerdenUndDiagnosenImZeitraum() throws Exception {
		c.setEinstellung(TmDatum.KEY_FORMAT_DATUM, "yyyy-MM-dd");
		zeile(1141, 1, 5, "Kopfschmerz");
		zeile(1141, 1, 5, "Kopfschmerz");
		zeile(1141, 2, 5, "Rückenschmerz");
		zeile(1141, 20, 5, "Kopfschmerz");
		zeile(1144, 1, 5, "Migräne");
		zeile(1144, 20, 5, "Grippe");
		final ComplaintChartPanel panel = new ComplaintChartPanel(c);
		GuiTestSupport.edt(() -> button(panel, ComplaintRefreshListener.class).doClick());

		// The default range leaves out rows that are 20 months old, so Kopfschmerz counts 2, not
		// 3.
		assertEquals(Arrays.asList("Kopfschmerz", "Rückenschmerz"), pie(panel, 0).getKeys());
		assertEquals(2.0, pie(panel, 0).getValue("Kopfschmerz").doubleValue());
		assertEquals(Arrays.asList("Migräne"), pie(panel, 1).getKeys());

		final List<JTextField> felder = GuiTestSupport.all(panel, JTextField.class);
		GuiTestSupport.edt(() -> {
			// The from field is filled in the GUI format with the 1st of last month, which leaves
			// out the complaint from two months ago.
			felder.get(0).setText(TmDatum.dateToGui(c, TmDatum.getDatum_Plus(monatsAnfang, Calendar.MONTH, -1)));
			button(panel, ComplaintRefreshListener.class).doClick();
		});
		assertEquals(Arrays.asList("Kopfschmerz"), pie(panel, 0).getKeys());
	}

	@Test
	void diagnostikenImZeitraum() throws Exception {
		// Columns 5, 8 and 9 feed three tabs; the row 20 months old is outside the default range,
		// so none of the counts below include it.
		zeile(1142, 1, 5, "Röntgen", 8, "Praxis", 9, "Dr. A");
		zeile(1142, 2, 5, "Röntgen", 8, "Klinik", 9, "Dr. A");
		zeile(1142, 1, 5, "MRT", 8, "Klinik", 9, "Dr. B");
		zeile(1142, 20, 5, "MRT", 8, "Klinik", 9, "Dr. B");
		final DiagnosticPanel panel = new DiagnosticPanel(c);
		GuiTestSupport.edt(() -> GuiTestSupport.all(panel, JButton.class).get(0).doClick());

		assertEquals("Röntgen=2 MRT=1", zeilen(tab(panel, c.s("diagnostik")).table.getModel()));
		assertEquals("Klinik=2 Praxis=1", zeilen(tab(panel, c.s("wo_ist_gemacht")).table.getModel()));
		assertEquals("Dr. A=2 Dr. B=1", zeilen(tab(panel, c.s("wer_hat_gemacht")).table.getModel()));
	}

	@Test
	void umsatzProMonatUndSchalterDerReihen() throws Exception {
		// Column 6 is the date, 45 the amount and 9 "J" or "N"; a row without column 9 counts as
		// unpaid below.
		zeile(10000, 0, 6, TmDatum.dateToDb(monat(1)), 45, "100.50", 9, "J");
		zeile(10000, 0, 6, TmDatum.dateToDb(monat(1)), 45, "50.00", 9, "N");
		zeile(10000, 0, 6, TmDatum.dateToDb(monat(2)), 45, "20.00");
		zeile(10000, 0, 6, TmDatum.dateToDb(monat(20)), 45, "999.00", 9, "N");
		final RevenueChartPanel panel = new RevenueChartPanel(c);
		final List<JCheckBox> boxen = GuiTestSupport.all(panel, JCheckBox.class);
		final String einnahmen = c.s("einnahmen");
		final String offen = c.s("nicht_bezahlt");

		GuiTestSupport.edt(() -> boxen.get(0).doClick());
		assertEquals(Arrays.asList(einnahmen), linien(panel).getRowKeys());
		// Earnings add every row of the month, whatever column 9 holds: 100.50 + 50.00 = 150.5.
		assertEquals(150.5, linien(panel).getValue(einnahmen, monatKey(1)).doubleValue());
		assertEquals(20.0, linien(panel).getValue(einnahmen, monatKey(2)).doubleValue());

		GuiTestSupport.edt(() -> boxen.get(1).doClick());
		assertEquals(Arrays.asList(einnahmen, offen), linien(panel).getRowKeys());
		// Unpaid sums only rows not marked "J": 50.00 in month 1, and the 20.00 row without column
		// 9 in month 2.
		assertEquals(50.0, linien(panel).getValue(offen, monatKey(1)).doubleValue());
		assertEquals(20.0, linien(panel).getValue(offen, monatKey(2)).doubleValue());

		// Clicking the first box again removes its series and leaves only the unpaid one; the row
		// 20 months back has no month column.
		GuiTestSupport.edt(() -> boxen.get(0).doClick());
		assertEquals(Arrays.asList(offen), linien(panel).getRowKeys());
		assertFalse(linien(panel).getColumnKeys().contains(monatKey(20)));
	}
}
