/*
 * Drives the appointment calendar, its dialogs and the appointment list through Swing, using a
 * controller bound to a temporary data folder. setUp creates tables 1100, 1111 and 1120 in
 * variants 0 and 1, then adds three doctors, the third marked "N" in column 13, and one patient.
 * Each test adds appointment rows with termin, builds a calendar panel on its own or inside a
 * shown MainFrame, and acts on it through GuiTestSupport. Actions that open a modal dialog are
 * queued with later, so the test thread can go on to find that dialog. Saved results are checked
 * through stored, which reads the folder with a new controller, and tearDown disposes every window
 * left open.
 */
package quavalia.appointment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quavalia.GuiTestSupport.all;
import static quavalia.GuiTestSupport.click;
import static quavalia.GuiTestSupport.dialog;
import static quavalia.GuiTestSupport.edt;
import static quavalia.GuiTestSupport.later;
import static quavalia.GuiTestSupport.waitClosed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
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
import quavalia.gui.appointment.model.Entry;
import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

/** The appointments tab: day and multi-day grid, navigation, new appointments, context menu, doctors, list. */
class AppointmentsTest {

	/**
	 * Background expected for an appointment with an empty status (reserved); GRUEN goes with "S"
	 * and LILA with "X", as the day grid test shows.
	 */
	private static final Color GELB = new Color(255, 255, 0);
	private static final Color GRUEN = new Color(153, 255, 153);
	private static final Color LILA = new Color(204, 204, 255);

	private Path dir;
	private KranController c;
	private DataboxZeile arztA;
	private DataboxZeile arztB;
	private DataboxZeile patient;
	private Date heute;
	private Date morgen;
	/**
	 * Next appointment number that termin writes to column 4; it starts at 1 in each test
	 * instance.
	 */
	private int nummer = 1;

	@BeforeEach
	void setUp() throws Exception {
		dir = Files.createTempDirectory("appointments");
		c = GuiTestSupport.controllerOn(dir);
		for (int variante : new int[] { 0, 1 }) {
			KranPlan.updateTables(c, 1100, variante);
			CalendarRowBuilder.ensureTables(c, 1111, variante);
			EntrySummary.ensureTables(c, 1120, variante);
		}
		arztA = arzt("1", "Muster", "Innere", "J");
		arztB = arzt("2", "Berg", "Chirurgie", "J");
		arzt("3", "Weg", "HNO", "N");
		patient = c.newDto();
		patient.set(4, "P1");
		patient.set(6, "Huber");
		patient.set(7, "Anna");
		c.getData().add(1120, patient);
		heute = TmDatum.getCurDatum();
		morgen = TmDatum.getDatum_Plus(heute, Calendar.DATE, 1);
	}

	@AfterEach
	void tearDown() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	@Test
	void dayGridShowsTheAppointmentsOfAvailableDoctorsInTheirQuarterHoursWithStatusColours() throws Exception {
		DataboxZeile reserviert = termin(arztA, heute, 9, 0, 9, 30, "");
		DataboxZeile ueberschneidend = termin(arztA, heute, 9, 15, 10, 0, "S");
		DataboxZeile abgesagt = termin(arztB, heute, 11, 0, 11, 15, "X");
		termin(arztB, morgen, 9, 0, 9, 15, "");
		JTable t = calendar(null).appointmentTable;

		// two header rows, doctor A on two rows (overlapping appointments), B on one, doctor 3 not available
		assertEquals(5, t.getRowCount());
		// Doctor A's reserved appointment is in row 2 at column 39, because slot(9, 0) = 3 + 9 * 4
		// + 0.
		assertAppointment(t, 2, slot(9, 0), reserviert, GELB);
		assertAppointment(t, 3, slot(9, 15), ueberschneidend, GRUEN);
		assertAppointment(t, 4, slot(11, 0), abgesagt, LILA);
		// 09:00-09:30 is one cell over two quarter hours; doctor A's cells span both of his rows
		assertEquals(t.getCellRect(2, slot(9, 0), true), t.getCellRect(2, slot(9, 15), true));
		assertEquals(t.getCellRect(2, 1, true), t.getCellRect(3, 1, true));
		// tomorrow's appointment is not in today's grid
		assertEquals(24, entry(t, 4, slot(9, 0)).getId());
	}

	@Test
	void multiDayGridCountsTheAppointmentsOfEachDoctorPerDay() throws Exception {
		// With tab.res.anz at 3 the multi-day view shows three days of five columns each, giving 3
		// + 3 * 5 = 18 columns.
		c.setEinstellung("tab.res.anz", 3);
		termin(arztA, heute, 9, 0, 9, 30, "");
		termin(arztA, heute, 10, 0, 10, 15, "S");
		termin(arztA, morgen, 9, 0, 9, 15, "");
		AppointmentCalendarPanel panel = calendar(null);
		edt(() -> radio(panel, c.s("mehrere_tage")).doClick());
		JTable t = panel.appointmentTable;

		// month, week, weekday and day rows, doctors A and B; yesterday, today, tomorrow with 5 columns each
		assertEquals(6, t.getRowCount());
		assertEquals(3 + 3 * 5, t.getColumnCount());
		// Each day block starts at column 3 + day * 5, so column 8 begins today's block, the
		// second one; row 3 is the day row and holds today's day of the month in orange.
		assertEquals(TmDatum.getDD_int_ausDate(heute) + "", entry(t, 3, 8).getName());
		assertEquals(Color.ORANGE, background(t, 3, 8));
		assertEquals(23, entry(t, 4, 3).getId());
		// Doctor A's cell for today shows his two appointments as the name "2"; column 13, the
		// start of tomorrow's block, shows one.
		assertEquals("2", entry(t, 4, 8).getName());
		assertEquals(GELB, background(t, 4, 8));
		assertEquals("1", entry(t, 4, 13).getName());
		// Doctor B has no appointment today, and his cell carries the same id 23 as A's
		// appointment-free yesterday in column 3.
		assertEquals(23, entry(t, 5, 8).getId());
		// A's day cell for today covers columns 8 to 12, the whole five-column block.
		assertEquals(t.getCellRect(4, 8, true), t.getCellRect(4, 12, true));
	}

	@Test
	void navigationMovesTheShownDateAndADayHeaderOpensThatDay() throws Exception {
		DataboxZeile morgenTermin = termin(arztA, morgen, 9, 0, 9, 15, "");
		AppointmentCalendarPanel panel = calendar(null);

		// clickAndWait lets the panel process the click before rangeEnd is read; "+ tag" moves to
		// morgen, where the day view shows the appointment's id as the title in A's row.
		clickAndWait(panel, "+ " + c.s("tag"));
		assertEquals(morgen, panel.rangeEnd);
		assertEquals(morgenTermin.getId() + "", entry(panel.appointmentTable, 2, slot(9, 0)).getTitle());
		clickAndWait(panel, "- " + c.s("monat"));
		assertEquals(TmDatum.getDatum_Plus(morgen, Calendar.MONTH, -1), panel.rangeEnd);
		clickAndWait(panel, c.s("heute"));
		assertEquals(heute, panel.rangeEnd);

		// multi-day view from yesterday: doctor B's appointment since three days ago opens yesterday from its first cell
		DataboxZeile seitVorgestern = termin(arztB, TmDatum.getDatum_Plus(heute, Calendar.DATE, -3), 9, 0, 9, 15, "");
		// Column 10 is the end date; setting it to today makes the appointment run from three days
		// ago to today, and updateTabelle stores that change.
		seitVorgestern.set(10, TmDatum.dateToDb(heute));
		c.getData().updateTabelle(1111, seitVorgestern);
		edt(() -> radio(panel, c.s("mehrere_tage")).doClick());
		// In this view row 5 is doctor B and column 3 is the start of yesterday's block.
		edt(() -> press(panel.appointmentTable, 5, 3));
		assertTrue(panel.singleDayRadio.isSelected());
		assertEquals(TmDatum.getDatum_Plus(heute, Calendar.DATE, -1), panel.rangeEnd);

		// the day header of tomorrow switches to tomorrow's day view
		edt(() -> radio(panel, c.s("mehrere_tage")).doClick());
		// Row 3 is the day row, and column 13 is the start of tomorrow's block (3 + 2 * 5).
		edt(() -> press(panel.appointmentTable, 3, 13));
		assertTrue(panel.singleDayRadio.isSelected());
		assertEquals(morgen, panel.rangeEnd);
	}

	@Test
	void appointmentFromAFreeSlotIsRefusedWithoutPatientAndStoredWithItsNumberOnceOneIsChosen() throws Exception {
		// The counter stands at 41, so the new appointment must get number 42 and write 42 back.
		c.setEinstellung(TerminDialog.NUMMER_KEY, 41);
		c.setEinstellung("tab.res.anz", 3);
		AppointmentCalendarPanel panel = calendar(mainFrame());

		// The press opens a modal dialog, so it goes through later while the test thread waits for
		// the dialog by its title.
		later(() -> press(panel.appointmentTable, 2, slot(14, 15)));
		JDialog d = dialog(c.s("anlegen"));
		// Saving without a patient brings up an error dialog; its first button closes it, the
		// appointment dialog stays open and table 1111 stays empty.
		click(d, c.s("speichern"));
		JDialog fehler = dialog(c.s("fehler"));
		later(all(fehler, JButton.class).get(0)::doClick);
		waitClosed(fehler);
		assertTrue(d.isShowing());
		assertEquals(0, c.getData().getTabelle(1111, 0).getZeilen().size());

		chooseThePatientAndSave(d);

		DataboxZeile neu = stored(1111).get(0);
		// Slot 14:15 in A's row gives today as the date in column 6, hour "14" in column 7, minute
		// "15" in column 8, doctor A in column 29 and the chosen patient in column 14.
		assertEquals("42", neu.get(4));
		assertEquals(arztA.getId() + "", neu.get(29));
		assertEquals(patient.getId() + "", neu.get(14));
		assertEquals(TmDatum.dateToDb(heute), neu.get(6));
		assertEquals("14", neu.get(7));
		assertEquals("15", neu.get(8));
		assertEquals(42, c.getEinstellungInt(TerminDialog.NUMMER_KEY));
		assertAppointment(panel.appointmentTable, 2, slot(14, 15), neu, GELB);

		// multi-day view from yesterday: doctor B's free day tomorrow opens the dialog on that day for B
		edt(() -> radio(panel, c.s("mehrere_tage")).doClick());
		later(() -> press(panel.appointmentTable, 5, 13));
		chooseThePatientAndSave(dialog(c.s("anlegen")));
		assertEquals(TmDatum.dateToDb(morgen), stored(1111).get(1).get(6));
		assertEquals(arztB.getId() + "", stored(1111).get(1).get(29));
		assertEquals("1", entry(panel.appointmentTable, 5, 13).getName());
	}

	@Test
	void contextMenuStoresStatusWithCommentInternalNoteAndResult() throws Exception {
		DataboxZeile termin = termin(arztA, heute, 9, 0, 9, 30, "");
		AppointmentCalendarPanel panel = calendar(mainFrame());

		// The status change comes first: "abgesagt" opens the status dialog, its comment is stored
		// in column 34, and the cell turns LILA.
		menu(panel, c.s("abgesagt"));
		JDialog status = dialog(c.s("neuer_status"));
		edt(() -> ((StatusDialog) status).commentField.setText("krank"));
		click(status, c.s("aendern"));
		waitClosed(status);
		assertEquals(LILA, background(panel.appointmentTable, 2, slot(9, 0)));

		menu(panel, c.s("interne_notiz"));
		NoteDialog notiz = (NoteDialog) dialog(c.s("interne_notiz"));
		edt(() -> notiz.noteArea.setText("Rueckruf"));
		click(notiz, c.s("aendern"));
		waitClosed(notiz);

		menu(panel, c.s("ergebnis"));
		ResultDialog ergebnis = (ResultDialog) dialog(c.s("ergebnis"));
		edt(() -> ergebnis.resultField.setText("gesund"));
		click(ergebnis, c.s("aendern"));
		waitClosed(ergebnis);

		// stored reopens the folder, so these checks see what the three dialogs saved on the same
		// row id: status code "X" in 21, its text in 22, the comment in 34, the note in 33 and the
		// result in 26.
		DataboxZeile gespeichert = stored(1111).get(0);
		assertEquals(termin.getId(), gespeichert.getId());
		assertEquals("X", gespeichert.get(21));
		assertEquals(c.s("abgesagt"), gespeichert.get(22));
		assertEquals("krank", gespeichert.get(34));
		assertEquals("Rueckruf", gespeichert.get(33));
		assertEquals("gesund", gespeichert.get(26));
	}

	@Test
	void clickOnADoctorEditsTheDoctor() throws Exception {
		AppointmentCalendarPanel panel = calendar(mainFrame());

		// Row 2, column 1 is doctor A's cell; a press there opens the doctor dialog instead of an
		// appointment dialog.
		later(() -> press(panel.appointmentTable, 2, 1));
		JDialog d = dialog(c.s("arzt"));
		// The field is found by its current text, the specialisation set for doctor A in column
		// 11.
		edt(() -> textField(d, "Innere").setText("Kardiologie"));
		click(d, c.s("speichern"));
		waitClosed(d);

		assertEquals("Kardiologie", stored(1100).get(0).get(11));
		assertEquals("Kardiologie", panel.appointmentTable.getValueAt(2, 2).toString().trim());
	}

	@Test
	void listTabShowsTheAppointments() throws Exception {
		termin(arztA, heute, 9, 0, 9, 30, "");
		termin(arztB, morgen, 11, 0, 11, 15, "S");
		AppointmentsPanel[] panel = new AppointmentsPanel[1];
		edt(() -> panel[0] = new AppointmentsPanel(c));

		assertEquals(AppointmentListTab.title, panel[0].tabbedPane.getTitleAt(1));
		JTable liste = all((Container) panel[0].tabbedPane.getComponentAt(1), JTable.class).get(0);
		assertEquals(2, liste.getRowCount());

		// a later appointment (e.g. from the calendar) is listed when the tab is shown again
		termin(arztA, morgen, 14, 0, 14, 15, "");
		// Selecting the tab again makes the list show table 1111 anew; the empty edt task waits
		// for that work before the row count is read.
		edt(() -> panel[0].tabbedPane.setSelectedIndex(1));
		edt(() -> { });
		assertEquals(3, liste.getRowCount());
	}

	// ---------------------------------------------------------------------------------------------

	private DataboxZeile arzt(String nr, String name, String spezialisierung, String verfuegbar) {
		// Doctor row in table 1100: column 4 holds the number, 6 the name, 11 the specialisation
		// and 13 "J" or "N" for available.
		DataboxZeile z = c.newDto();
		z.set(4, nr);
		z.set(6, name);
		z.set(11, spezialisierung);
		z.set(13, verfuegbar);
		c.getData().add(1100, z);
		return z;
	}

	/**
	 * Appointment row in table 1111 within one day: columns 6 and 10 hold the same date, 7 and 8
	 * the start hour and minute, 9 the minute again, 11 and 12 the end, 14, 17 and 18 the
	 * patient's id, name and number, 21 the status code, and 29 the doctor id.
	 */
	private DataboxZeile termin(DataboxZeile arzt, Date tag, int h, int m, int bisH, int bisM, String status) {
		DataboxZeile z = c.newDto();
		z.set(4, "" + nummer++);
		z.set(6, TmDatum.dateToDb(tag));
		z.set(7, "" + h);
		z.set(8, "" + m);
		z.set(9, "" + m);
		z.set(10, TmDatum.dateToDb(tag));
		z.set(11, "" + bisH);
		z.set(12, "" + bisM);
		z.set(14, patient.getId() + "");
		z.set(17, patient.get(6));
		z.set(18, patient.get(4));
		z.set(21, status);
		// Status code to text: an empty code gives reserviert, "S" gives stattgefunden, and any
		// other code gives abgesagt.
		z.set(22, c.s(status.isEmpty() ? "reserviert" : status.equals("S") ? "stattgefunden" : "abgesagt"));
		z.set(29, arzt.getId() + "");
		c.getData().add(1111, z);
		return z;
	}

	/** Picks the patient in the appointment dialog and saves it. */
	private void chooseThePatientAndSave(JDialog d) throws Exception {
		// Opens the patient picker from the dialog, selects its first row and confirms; the dialog
		// must then save and close.
		click(d, c.s("auswaehlen"));
		JDialog liste = dialog(c.s("patienten"));
		edt(() -> all(liste, JTable.class).get(0).setRowSelectionInterval(0, 0));
		click(liste.getContentPane(), c.s("auswaehlen"));
		waitClosed(liste);
		click(d, c.s("speichern"));
		waitClosed(d);
	}

	/** The rows of the table as a fresh start of the program reads them from the data folder. */
	private List<DataboxZeile> stored(int tabelle) {
		// A new controller on the same folder reads the stored state rather than the in-memory
		// rows of c.
		return new ArrayList<>(GuiTestSupport.controllerOn(dir).getData().getTabelle(tabelle, 0).getZeilen());
	}

	private MainFrame mainFrame() throws Exception {
		MainFrame[] frame = new MainFrame[1];
		edt(() -> {
			frame[0] = new MainFrame(c, null);
			frame[0].setVisible(true);
		});
		return frame[0];
	}

	/** The calendar of the main window, or a new one when there is none. */
	private AppointmentCalendarPanel calendar(MainFrame frame) throws Exception {
		if (frame != null) {
			return all(frame.getContentPane(), AppointmentCalendarPanel.class).get(0);
		}
		AppointmentCalendarPanel[] panel = new AppointmentCalendarPanel[1];
		edt(() -> panel[0] = new AppointmentCalendarPanel(c));
		return panel[0];
	}

	private static int slot(int h, int m) {
		// Grid column for a start time: three leading columns, then four per hour; 9:00 gives 39,
		// 14:15 gives 60, and minutes that are not on a quarter hour round down through m / 15.
		return 3 + h * 4 + m / 15;
	}

	private static Entry entry(JTable t, int row, int column) {
		return (Entry) t.getValueAt(row, column);
	}

	private static Component rendered(JTable t, int row, int column) throws Exception {
		Component[] cell = new Component[1];
		// prepareRenderer returns the component as it would be painted, so its background and
		// tooltip reflect the renderer's status colours.
		edt(() -> cell[0] = t.prepareRenderer(t.getCellRenderer(row, column), row, column));
		return cell[0];
	}

	private static Color background(JTable t, int row, int column) throws Exception {
		return rendered(t, row, column).getBackground();
	}

	private static void assertAppointment(JTable t, int row, int column, DataboxZeile termin, Color farbe)
			throws Exception {
		// Appointment cells carry id 100 and the row id as their title, and the tooltip must name
		// the patient, Huber.
		assertEquals(100, entry(t, row, column).getId());
		assertEquals(termin.getId() + "", entry(t, row, column).getTitle());
		assertEquals(farbe, background(t, row, column));
		assertTrue(((JComponent) rendered(t, row, column)).getToolTipText().contains("Huber"));
	}

	private static void press(JTable t, int row, int column) {
		Rectangle r = t.getCellRect(row, column, false);
		// A synthetic left-button press at the centre of the cell, with click count 1 and no popup
		// trigger; the panel reacts to the press itself, which is also how menu opens the context
		// menu.
		t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
	}

	private static void clickAndWait(Container root, String text) throws Exception {
		click(root, text);
		edt(() -> {
		});
	}

	private static JRadioButton radio(Container root, String text) {
		for (JRadioButton r : all(root, JRadioButton.class)) {
			if (r.getText().equals(text)) {
				return r;
			}
		}
		throw new AssertionError("no radio " + text);
	}

	private static JTextField textField(Container root, String text) {
		for (JTextField f : all(root, JTextField.class)) {
			if (f.getText().equals(text)) {
				return f;
			}
		}
		throw new AssertionError("no field " + text);
	}

	/** Opens the context menu of the appointment at 09:00 of doctor A and chooses the item. */
	private void menu(AppointmentCalendarPanel panel, String item) throws Exception {
		// The press runs on the event thread; the popup it opens is then searched for in every
		// window, and isShowing skips menus left hidden by earlier calls.
		edt(() -> press(panel.appointmentTable, 2, slot(9, 0)));
		for (Window w : Window.getWindows()) {
			for (JPopupMenu menu : all(w, JPopupMenu.class)) {
				for (JMenuItem mi : all(menu, JMenuItem.class)) {
					if (menu.isShowing() && mi.getText().equals(item)) {
						// The menu is hidden before doClick, and the click is queued with later
						// because the chosen item opens a modal dialog.
						later(() -> {
							menu.setVisible(false);
							mi.doClick();
						});
						return;
					}
				}
			}
		}
		throw new AssertionError("no menu item " + item);
	}
}
