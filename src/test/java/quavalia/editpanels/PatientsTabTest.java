/*
 * Drives the main window's patients and invoices tabs with a full MainFrame shown, working on the
 * controller's in-memory data. setUp ensures versions 0 and 1 of the tables involved and seeds one
 * patient and a doctor, whose id is stored as a setting. It then builds and shows the frame on the
 * EDT, and tearDown disposes it. Each test opens a patient file through the frame's JournalPanel,
 * presses the panels' own buttons, answers the dialogs that appear, and checks both the stored
 * rows and the visible tables.
 */
package quavalia.editpanels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quavalia.GuiTestSupport.all;
import static quavalia.GuiTestSupport.click;
import static quavalia.GuiTestSupport.dialog;
import static quavalia.GuiTestSupport.edt;
import static quavalia.GuiTestSupport.waitClosed;

import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quavalia.CalendarRowBuilder;
import quavalia.EntrySummary;
import quavalia.GuiTestSupport;
import quavalia.KranController;
import quavalia.KranPlan;
import quavalia.KranScheduleBuilder;
import quavalia.appointment.TerminDialog;
import quavalia.invoice.InvoiceEditPanel;
import quavalia.invoice.TabSteuerung;
import quavalia.ui.MainFrame;
import tmtemplate.databox.DataboxZeile;

/** The patients tab and the invoices tab of the main window, driven through their own buttons. */
class PatientsTabTest {

	private KranController c;
	private MainFrame frame;
	private JournalPanel journal;
	private DataboxZeile patient;

	@BeforeEach
	void setUp() throws Exception {
		c = GuiTestSupport.newController();
		// Versions 0 and 1 of each table are prepared; all reads below use version 0.
		for (int v = 0; v <= 1; v++) {
			KranPlan.updateTables(c, 1100, v);
			CalendarRowBuilder.ensureTables(c, 1111, v);
			EntrySummary.ensureTables(c, 1120, v);
			TerminTabellen.ensureTables(c, 1143, v);
			KranScheduleBuilder.fillTableDefinitions(c, 10000, v);
		}
		patient = zeile(1120, 4, "P-1", 6, "Muster");
		// The doctor row (column 13 "J") is added and its id stored under kran.last.arzt before
		// the frame is built.
		c.setEinstellung("kran.last.arzt", zeile(1100, 4, "A-1", 6, "Heil", 13, "J").getId());
		edt(() -> {
			frame = new MainFrame(c, null);
			frame.setVisible(true);
		});
		// The first JournalPanel in the frame's content pane is the one the tests drive.
		journal = all(frame.getContentPane(), JournalPanel.class).get(0);
	}

	@AfterEach
	void tearDown() throws Exception {
		// Disposed on the EDT, so each test starts with its own frame.
		edt(() -> frame.dispose());
	}

	@Test
	void patientCreatedInFileTabRefusedWithoutNameAndClosedWithSaveQuestion() throws Exception {
		// null opens an empty file for a new patient.
		PatientEditPanel akte = oeffnen(null);
		JTabbedPane reiter = all(journal, JTabbedPane.class).get(0);
		// without a name the file is not saved
		click(akte, c.s("speichern"));
		JDialog fehler = dialog(c.s("fehler"));
		click(fehler, all(fehler, JButton.class).get(0).getText());
		waitClosed(fehler);
		// Only the seeded patient is stored, because the save without a name was refused.
		assertEquals(1, gespeichert(1120).size());

		edt(() -> this.<JTextField>feld(stamm(akte), "nameField").setText("Neumann"));
		click(akte, c.s("speichern"));
		edt(() -> { });
		assertEquals(2, gespeichert(1120).size());
		// The file's tab is index 1; the journal's other tab stays after closing, which is why the
		// count below drops to 1.
		assertEquals("Neumann", reiter.getTitleAt(1));
		// The patient list, the journal's first JTable, shows the new surname somewhere among its
		// cells.
		assertTrue(zellen(all(journal, JTable.class).get(0)).contains("Neumann"));

		// a change, then the tab's close button: the save question answered with yes
		edt(() -> this.<JTextField>feld(stamm(akte), "vornameField").setText("Nora"));
		// The tab's close button is found by its label "x"; the unsaved change triggers the save
		// question.
		click(journal, "x");
		JDialog frage = dialog(c.s("bestaetigung"));
		click(frage, all(frage, JButton.class).get(0).getText());
		waitClosed(frage);
		edt(() -> { });
		assertEquals(1, reiter.getTabCount());
		// Answering yes saved the first-name change: the row found by surname in column 6 has
		// "Nora" in column 7.
		assertEquals("Nora", c.getData().getTabelle(1120, 0).suchen(6, "Neumann").get(7));
	}

	@Test
	void appointmentAddedEditedGivenResultAndDeletedInPatientFile() throws Exception {
		AppointmentPanel termine = all(oeffnen(patient), AppointmentPanel.class).get(0);
		JTable tabelle = all(termine, JTable.class).get(0);
		click(termine, c.s("neuer_termin"));
		// The new appointment dialog is saved unchanged; the stored 1111 row links to the patient
		// through column 14.
		click(dialog(c.s("anlegen")), c.s("speichern"));
		edt(() -> { });
		assertEquals("" + patient.getId(), gespeichert(1111).get(0).get(14));
		assertEquals(1, tabelle.getRowCount());

		edt(() -> tabelle.setRowSelectionInterval(0, 0));
		click(termine, c.s("aendern"));
		JDialog d = dialog(c.s("aendern"));
		// The purpose field is a private field of the dialog itself, read reflectively.
		edt(() -> this.<JTextField>feld(d, "terminzweckField").setText("Kontrolle"));
		click(d, c.s("speichern"));
		waitClosed(d);

		edt(() -> tabelle.setRowSelectionInterval(0, 0));
		click(termine, c.s("ergebnis"));
		JDialog ergebnis = dialog(c.s("ergebnis"));
		edt(() -> all(ergebnis, JTextField.class).get(0).setText("ohne Befund"));
		// The result dialog is confirmed with its "aendern" button; purpose lands in column 25 and
		// result in column 26.
		click(ergebnis, c.s("aendern"));
		waitClosed(ergebnis);
		assertEquals("Kontrolle", gespeichert(1111).get(0).get(25));
		assertEquals("ohne Befund", gespeichert(1111).get(0).get(26));

		edt(() -> tabelle.setRowSelectionInterval(0, 0));
		click(termine, c.s("loeschen"));
		JDialog frage = dialog(c.s("bestaetigung"));
		click(frage, all(frage, JButton.class).get(0).getText());
		waitClosed(frage);
		edt(() -> { });
		assertEquals(0, gespeichert(1111).size());
		assertEquals(0, tabelle.getRowCount());
	}

	@Test
	void invoiceFromUnbilledServicesShownForPatientAndInInvoicesTabThenDeleted() throws Exception {
		// A catalogue entry, so the services combo offers "Massage".
		zeile(10030, 4, "Massage", 5, "1", 6, "20.00", 7, "1.00", 10, "19.00");
		// An invoice for customer P-2, so the lookups by "P-1" below must skip it.
		zeile(10000, 8, "R-0", 28, "P-2");
		PatientEditPanel akte = oeffnen(patient);
		LeistungenPanel leistungen = all(akte, LeistungenPanel.class).get(0);
		click(leistungen, c.s("hinzufuegen"));
		JDialog d = dialog(c.s("anlegen"));
		JComboBox<?> leistung = feld(all(d, LeistungEditPanel.class).get(0), "itemCombo");
		edt(() -> leistung.setSelectedItem("Massage"));
		click(d, c.s("speichern"));
		waitClosed(d);

		// new invoice from the services tab: opened in the invoices tab, takes the unbilled service
		click(leistungen, c.s("neue_rechnung"));
		edt(() -> { });
		TabSteuerung rechnungen = frame.getInvoicesPanel();
		// Opening the new invoice adds a tab, giving two in the invoices panel.
		assertEquals(2, all(rechnungen, JTabbedPane.class).get(0).getTabCount());
		// Takes the patient's unbilled service into the invoice; after the save, column 9 of the
		// service reads "J".
		click(rechnungen, c.s("nicht_abgerechnete_leistungen"));
		click(all(rechnungen, InvoiceEditPanel.class).get(0), c.s("speichern"));
		edt(() -> { });
		// The new invoice is found by customer number P-1 in column 28; its id is the column 3
		// link of the 10001 item named "Massage".
		DataboxZeile rechnung = c.getData().getTabelle(10000, 0).suchen(28, "P-1");
		assertEquals("J", gespeichert(1143).get(0).get(9));
		assertEquals("Massage", c.getData().getTabelle(10001, 0).suchen(3, "" + rechnung.getId()).get(5));

		// the patient's invoices and the invoices tab filtered by the patient show it
		InvoicePanel rechnungenDesPatienten = all(akte, InvoicePanel.class).get(0);
		click(rechnungenDesPatienten, c.s("aktualisieren"));
		// Filters the invoices tab by customer P-1; both lists must then show only this invoice's
		// number from column 8.
		edt(() -> TerminDialog.openRechnungenTab(c, "P-1"));
		JTable liste = all(rechnungen, JTable.class).get(0);
		assertEquals(List.of(rechnung.get(8)), spalte(liste, c.s("nummer")));
		JTable tabelle = rechnungenDesPatienten.table;
		assertEquals(List.of(rechnung.get(8)), spalte(tabelle, c.s("nummer")));

		// deleted from the patient's invoices after the question
		edt(() -> tabelle.setRowSelectionInterval(0, 0));
		click(rechnungenDesPatienten, c.s("loeschen"));
		JDialog frage = dialog(c.s("bestaetigung"));
		click(frage, all(frage, JButton.class).get(0).getText());
		waitClosed(frage);
		edt(() -> { });
		// suchen gives null once no invoice with P-1 remains.
		assertEquals(null, c.getData().getTabelle(10000, 0).suchen(28, "P-1"));
		assertEquals(0, tabelle.getRowCount());
	}

	/** The patient's file as a double click in the list opens it (null: a new patient). */
	private PatientEditPanel oeffnen(DataboxZeile zeile) throws Exception {
		// Opens on the EDT, then returns the first PatientEditPanel in the journal.
		edt(() -> journal.openTab(zeile));
		return all(journal, PatientEditPanel.class).get(0);
	}

	private static PatientDetailPanel stamm(PatientEditPanel akte) {
		return all(akte, PatientDetailPanel.class).get(0);
	}

	private DataboxZeile zeile(int tabNr, Object... colWert) {
		DataboxZeile z = c.newDto();
		// Alternating Integer column and String value; the row is added to the controller's data
		// and returned.
		for (int i = 0; i < colWert.length; i += 2) {
			z.set((Integer) colWert[i], (String) colWert[i + 1]);
		}
		c.getData().add(tabNr, z);
		return z;
	}

	private List<DataboxZeile> gespeichert(int tabNr) {
		// Copied into a new list, so later table changes do not alter a list being asserted.
		return new ArrayList<>(c.getData().getTabelle(tabNr, 0).getZeilen());
	}

	private static List<String> zellen(JTable t) {
		List<String> l = new ArrayList<>();
		// Collects every cell as text, row by row, for a presence check anywhere in the table.
		for (int r = 0; r < t.getRowCount(); r++) {
			for (int s = 0; s < t.getColumnCount(); s++) {
				l.add(String.valueOf(t.getValueAt(r, s)));
			}
		}
		return l;
	}

	private static List<String> spalte(JTable t, String kopf) {
		List<String> l = new ArrayList<>();
		for (int r = 0; r < t.getRowCount(); r++) {
			// The column is found by header text through the column model; an unknown header makes
			// getColumnIndex throw IllegalArgumentException.
			l.add(String.valueOf(t.getValueAt(r, t.getColumnModel().getColumnIndex(kopf))));
		}
		return l;
	}

	@SuppressWarnings("unchecked")
	private <T> T feld(Container owner, String name) {
		try {
			// Looks only at fields declared on the owner's runtime class; a missing field fails
			// the test.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
