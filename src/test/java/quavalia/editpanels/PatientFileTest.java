/*
 * Drives one stored patient's file panel through its own Swing buttons and dialogs, then checks
 * what reached the data folder by starting a second controller on that folder. setUp creates a
 * temp folder and lays out the tables the file needs. It seeds two patients, plus one foreign row
 * per list table, so the list tests can prove that only the opened patient's rows change. oeffnen
 * opens the file through a JournalPanel, and GUI changes run via edt. Saves and deletes are
 * followed by an empty edt call, so queued event work finishes before stored rows are read.
 * Helpers find sub-panels by type, boxes by border title, and private form fields by reflection.
 */
package quavalia.editpanels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quavalia.GuiTestSupport.all;
import static quavalia.GuiTestSupport.click;
import static quavalia.GuiTestSupport.controllerOn;
import static quavalia.GuiTestSupport.dialog;
import static quavalia.GuiTestSupport.edt;
import static quavalia.GuiTestSupport.waitClosed;

import java.awt.Container;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quavalia.KranController;
import quavalia.StammdatenTabellen10030;
import quavalia.StammdatenTabellen10033;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;

/** The patient file's sub-panels: master data and the five lists of a patient, driven through their own buttons. */
class PatientFileTest {

	/**
	 * The patient's five list tables; setUp gives each one foreign row, and the list test checks
	 * that each still holds exactly that row at the end.
	 */
	private static final int[] LISTEN = { 1140, 1141, 1142, 1143, 1144 };

	/**
	 * Kept so gespeichert can open a second controller on the same folder and read what was
	 * written.
	 */
	private Path ordner;
	private KranController c;
	private DataboxZeile patient;
	private DataboxZeile anderer;

	@BeforeEach
	void setUp() throws Exception {
		// A fresh folder per test keeps stored rows from carrying over between tests.
		ordner = Files.createTempDirectory("quavalia");
		c = controllerOn(ordner);
		// Layouts are ensured before any row is added below, since zeile writes into these tables.
		TableManager.ensureTableLayout(c, 1142, 0);
		TerminTabellen.ensureTables(c, 1143, 0);
		StammdatenTabellen10030.ensureTables(c, 10030, 1);
		StammdatenTabellen10033.ensureTables(c, 10033, 0);
		Databox_Combobox.initTabelleCombo(c, 1134, 0, "1.02", null);
		// Patient rows hold their number in column 4 and surname in column 6; list rows point to a
		// patient id through column 6, which desPatienten filters on.
		patient = zeile(1120, 4, "1", 6, "Muster");
		anderer = zeile(1120, 4, "2", 6, "Beispiel");
		// Each list table gets a row owned by the other patient, with "fremd" in column 5, so a
		// wrong delete or filter shows up as a missing foreign row.
		for (int tabNr : LISTEN) {
			zeile(tabNr, 5, "fremd", 6, anderer.getId() + "");
		}
		// service catalogue: Massage 23,80 gross per unit at 19 %, Akupunktur 50,00 net
		zeile(10030, 4, "Massage", 5, "0", 6, "23.80", 7, "1.00", 10, "19.00");
		zeile(10030, 4, "Akupunktur", 5, "1", 6, "50.00", 7, "1.00", 10, "19.00");
		// The only insurer row, so row 0 of the insurer picker is this one, and masterDataStored
		// expects it in column 14.
		zeile(1134, 2, "AOK");
	}

	@Test
	void masterDataStored() throws Exception {
		PatientEditPanel akte = oeffnen();
		PatientDetailPanel stamm = all(akte, PatientDetailPanel.class).get(0);
		// Text is set on the EDT straight into private fields; the note is the first JTextArea
		// inside the first NotePanel.
		edt(() -> {
			this.<JTextField>feld(stamm, "vornameField").setText("Erika");
			this.<JTextField>feld(stamm, "geburtsdatumField").setText("01.02.1980");
			all(all(akte, NotePanel.class).get(0), JTextArea.class).get(0).setText("Allergie");
		});
		// health insurer from the dictionary picker
		click(stamm, c.s("auswaehlen..."));
		JDialog picker = dialog(c.s("krankenkassen"));
		JTable liste = all(picker, JTable.class).get(0);
		// Row 0 is the single insurer seeded in setUp.
		edt(() -> liste.setRowSelectionInterval(0, 0));
		click(picker, c.s("auswaehlen"));
		// The picker must be closed before saving, so the picked insurer is already in the form.
		waitClosed(picker);
		click(akte, c.s("speichern"));
		// The empty EDT task lets events queued by the save finish before the folder is read back.
		edt(() -> { });

		// Read through a new controller, so the columns checked are persisted ones: 7 first name,
		// 9 birth date, 14 insurer, 11 note.
		DataboxZeile gespeichert = desPatienten(1120).get(0);
		assertEquals("Erika", gespeichert.get(7));
		assertEquals("01.02.1980", gespeichert.get(9));
		assertEquals("AOK", gespeichert.get(14));
		assertEquals("Allergie", gespeichert.get(11));
	}

	@Test
	void emptyNameAndMalformedDateRefusedWithErrorDialog() throws Exception {
		PatientEditPanel akte = oeffnen();
		PatientDetailPanel stamm = all(akte, PatientDetailPanel.class).get(0);
		// A single space as name and a date containing a letter are entered together; the error
		// dialog must list both problems.
		edt(() -> this.<JTextField>feld(stamm, "nameField").setText(" "));
		edt(() -> this.<JTextField>feld(stamm, "geburtsdatumField").setText("11.12.26x"));
		click(akte, c.s("speichern"));
		JDialog fehler = dialog(c.s("fehler"));
		// The name message is matched by containment, the date message exactly as "feld_inkorrekt:
		// datum" from the controller's texts.
		assertTrue(all(fehler, JLabel.class).stream().anyMatch(l -> l.getText().contains(c.s("name1"))));
		String datumFalsch = c.s("feld_inkorrekt") + ": " + c.s("datum");
		assertTrue(all(fehler, JLabel.class).stream().anyMatch(l -> datumFalsch.equals(l.getText())));
		// The dialog's first button is clicked through its own text, whatever its label.
		click(fehler, all(fehler, JButton.class).get(0).getText());
		waitClosed(fehler);
		// The stored surname is still the seeded one, so the refused save wrote nothing.
		assertEquals("Muster", desPatienten(1120).get(0).get(6));
	}

	@Test
	void listsAddEditAndDeleteOnlyThisPatientsRows() throws Exception {
		PatientEditPanel akte = oeffnen();
		// Three lists are found by their titled boxes, and examinations and services by their
		// panel types; each call runs add, change and delete, with two values for the form's
		// combo.
		liste(box(akte, c.s("vorerkrankungen")), 1140, VorerkrankungPanel.class, "itemCombo", "Masern", "Mumps");
		liste(box(akte, c.s("beschwerden")), 1141, ComplaintEditPanel.class, "bezeichnungCombo", "Kopfschmerz", "Migräne");
		liste(box(akte, c.s("diagnosen")), 1144, DiagnoseEditPanel.class, "diagnoseBox", "Grippe", "Bronchitis");
		liste(all(akte, ListEditPanel.class).get(0), 1142, ExaminationEditPanel.class, "diagnostikBox", "EKG", "Röntgen");
		liste(all(akte, LeistungenPanel.class).get(0), 1143, LeistungEditPanel.class, "itemCombo", "Massage", "Akupunktur");
		// After every delete, each table holds only the other patient's seeded row, so nothing
		// outside the opened patient was touched.
		for (int tabNr : LISTEN) {
			List<DataboxZeile> rest = gespeichert(tabNr);
			assertEquals(1, rest.size(), "table " + tabNr);
			assertEquals("fremd", rest.get(0).get(5));
		}
	}

	@Test
	void serviceNetTaxAndGrossFromPriceQuantityAndTaxRate() throws Exception {
		LeistungenPanel leistungen = all(oeffnen(), LeistungenPanel.class).get(0);
		click(leistungen, c.s("hinzufuegen"));
		JDialog d = dialog(c.s("anlegen"));
		LeistungEditPanel form = all(d, LeistungEditPanel.class).get(0);
		// the catalogue picker: Massage, 23,80 gross at 19 % = 20,00 net
		click(form, c.s("auswaehlen..."));
		JDialog katalog = dialog(c.s("leistungen"));
		JTable liste = all(katalog, JTable.class).get(0);
		int massage = zeileMit(liste, "Massage");
		edt(() -> liste.setRowSelectionInterval(massage, massage));
		click(katalog, c.s("auswaehlen"));
		waitClosed(katalog);
		// Picked at 23.80 gross and 19 %, the net per unit is 23.80 / 1.19 = 20.00, shown with a
		// decimal comma.
		assertEquals("20,00", this.<JTextField>feld(form, "netField").getText());
		// Setting quantity 3 updates the derived fields at once: net 3 × 20.00 = 60.00, tax 60.00
		// × 0.19 = 11.40, gross 71.40.
		edt(() -> this.<JTextField>feld(form, "factorField").setText("3"));
		assertEquals("60,00", this.<JTextField>feld(form, "netField").getText());
		assertEquals("11,40", this.<JTextField>feld(form, "taxField").getText());
		assertEquals("71,40", this.<JTextField>feld(form, "totalField").getText());
		click(d, c.s("speichern"));
		waitClosed(d);

		// Stored with decimal points: column 12 is unit net, 13 the rate, 14 tax, 15 gross and 16
		// net total.
		DataboxZeile leistung = desPatienten(1143).get(0);
		assertEquals("Massage", leistung.get(5));
		assertEquals("20.00", leistung.get(12));
		assertEquals("19.00", leistung.get(13));
		assertEquals("11.40", leistung.get(14));
		assertEquals("71.40", leistung.get(15));
		assertEquals("60.00", leistung.get(16));
	}

	/** One list: a row added, changed and deleted through the list's buttons and its edit dialog. */
	private void liste(Container box, int tabNr, Class<? extends JPanel> formular, String feldName, String neu,
			String geaendert) throws Exception {
		// The list's table is fetched once and checked after each step, so it must refresh in
		// place.
		JTable tabelle = all(box, JTable.class).get(0);
		click(box, c.s("hinzufuegen"));
		formularSpeichern(c.s("anlegen"), formular, feldName, neu);
		// After the add, the patient has exactly one stored row, holding the new value in column
		// 5.
		assertEquals(List.of(neu), werteDesPatienten(tabNr));
		assertEquals(1, tabelle.getRowCount());

		// Change and delete act on the selected row, so row 0 (the patient's only row) is selected
		// first.
		edt(() -> tabelle.setRowSelectionInterval(0, 0));
		click(box, c.s("aendern"));
		formularSpeichern(c.s("aendern"), formular, feldName, geaendert);
		assertEquals(List.of(geaendert), werteDesPatienten(tabNr));

		edt(() -> tabelle.setRowSelectionInterval(0, 0));
		click(box, c.s("loeschen"));
		JDialog frage = dialog(c.s("bestaetigung"));
		// The confirmation's first button is taken as the yes answer.
		click(frage, all(frage, JButton.class).get(0).getText());
		waitClosed(frage);
		edt(() -> { });
		// Both the stored rows and the visible table must be empty after the delete.
		assertEquals(List.of(), werteDesPatienten(tabNr));
		assertEquals(0, tabelle.getRowCount());
	}

	private void formularSpeichern(String titel, Class<? extends JPanel> formular, String feldName, String wert)
			throws Exception {
		// Finds the dialog by title and the combo by field name in the first form panel of the
		// given type, then saves and waits for the close and for queued events.
		JDialog d = dialog(titel);
		JComboBox<?> combo = feld(all(d, formular).get(0), feldName);
		edt(() -> combo.setSelectedItem(wert));
		click(d, c.s("speichern"));
		waitClosed(d);
		edt(() -> { });
	}

	/** The patient's file opened from the patient list, as a double click on the row does. */
	private PatientEditPanel oeffnen() throws Exception {
		// Each call builds a new JournalPanel on the same controller; openTab runs on the EDT, and
		// the first PatientEditPanel inside it is returned.
		JournalPanel journal = new JournalPanel(c);
		edt(() -> journal.openTab(patient));
		return all(journal, PatientEditPanel.class).get(0);
	}

	/** The titled box of a list in the master data panel. */
	private static JPanel box(Container root, String titel) {
		// The first panel, in all() order, whose TitledBorder title matches exactly wins; none
		// found fails the test.
		for (JPanel p : all(root, JPanel.class)) {
			if (p.getBorder() instanceof TitledBorder && ((TitledBorder) p.getBorder()).getTitle().equals(titel)) {
				return p;
			}
		}
		throw new AssertionError("no box " + titel);
	}

	private static int zeileMit(JTable tabelle, String text) {
		// Returns the first row with any cell whose String.valueOf equals the text; no match fails
		// the test.
		for (int r = 0; r < tabelle.getRowCount(); r++) {
			for (int s = 0; s < tabelle.getColumnCount(); s++) {
				if (text.equals(String.valueOf(tabelle.getValueAt(r, s)))) {
					return r;
				}
			}
		}
		throw new AssertionError(text);
	}

	/** The patient's values in column 5 as stored. */
	private List<String> werteDesPatienten(int tabNr) {
		List<String> werte = new ArrayList<>();
		for (DataboxZeile z : desPatienten(tabNr)) {
			werte.add(z.get(5));
		}
		return werte;
	}

	/** The patient's rows (1120: the patient's own row) as stored in the data folder, read by a new start on it. */
	private List<DataboxZeile> desPatienten(int tabNr) {
		List<DataboxZeile> zeilen = new ArrayList<>();
		for (DataboxZeile z : gespeichert(tabNr)) {
			// For 1120 the row's own id identifies the patient; list tables carry the owning
			// patient's id as text in column 6, so patient id 5 keeps rows whose column 6 is "5".
			if ((tabNr == 1120 ? z.getId() + "" : z.get(6)).equals(patient.getId() + "")) {
				zeilen.add(z);
			}
		}
		return zeilen;
	}

	private List<DataboxZeile> gespeichert(int tabNr) {
		// Reads through a second controller on the folder, so only data that reached the folder
		// counts.
		return controllerOn(ordner).getData().getTabelle(tabNr, 0).getZeilen();
	}

	/**
	 * Arguments alternate an Integer column and a String value; a wrong type throws
	 * ClassCastException, and an odd count throws an index error.
	 */
	private DataboxZeile zeile(int tabNr, Object... spaltenUndWerte) {
		DataboxZeile z = c.newDto();
		for (int i = 0; i < spaltenUndWerte.length; i += 2) {
			z.set((Integer) spaltenUndWerte[i], (String) spaltenUndWerte[i + 1]);
		}
		c.getData().add(tabNr, z);
		return z;
	}

	@SuppressWarnings("unchecked")
	private <T> T feld(Object form, String name) {
		try {
			Field f = form.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(form);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
