/*
 * Drives the whole program through its Swing windows from JUnit. One test runs a first start
 * through the setup wizard, then the toolbar, menus, CSV import, backup, the appointment dialogs,
 * a second start and a restore. The other tests check the trial-expiry message and the English tab
 * titles. Actions that open modal dialogs are posted with later, and the test thread then polls
 * for the dialog, since waiting on the event thread would block. Runs that end with System.exit go
 * through Lauf in a separate JVM whose output is captured.
 */
package quavalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quavalia.GuiTestSupport.all;
import static quavalia.GuiTestSupport.click;
import static quavalia.GuiTestSupport.controllerOn;
import static quavalia.GuiTestSupport.dialog;
import static quavalia.GuiTestSupport.edt;
import static quavalia.GuiTestSupport.later;
import static quavalia.GuiTestSupport.waitClosed;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

import quavalia.appointment.AppointmentsPanel;
import quavalia.appointment.TerminDialog;
import quavalia.auswertung.AuswertungPanel;
import quavalia.editpanels.JournalPanel;
import quavalia.editpanels.PatientDetailPanel;
import quavalia.editpanels.PatientEditPanel;
import quavalia.invoice.TabSteuerung;
import quavalia.settings.SettingsTreePanel;
import quavalia.ui.MainFrame;
import quavalia.ui.data.DataPanel;
import quavalia.ui.report.ReportPanel;
import quavalia.ui.wizard.WizardPanelKunde;

import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.gui.wizard.DialogWizard_Panel_Lang;

/** Start and main window as QuavaLia.main joins them: wizard, second start, trial expiry, toolbar and menus. */
class StartTest {

	@Test
	void firstStartWizardMainWindowToolbarMenusSecondStartBackupRestore() throws Exception {
		Path ordner = Files.createTempDirectory("quavalia");
		// first start: main() waits in the modal wizard
		Thread start = new Thread(() -> QuavaLia.main(new String[] { "--data=" + ordner }));
		start.start();
		// Waits for a displayable main window whose controller field is set and takes that
		// controller, whose s() supplies the localized texts the test matches against.
		KranController c = controller(warte(f -> f.isDisplayable() && controller(f) != null));
		JDialog wizard = dialog(c.s("einrichtungsassistent"));
		// The wizard must contain exactly one language page; the first text field of the practice
		// page is its name field, so filling it makes weiter store a row.
		assertEquals(1, all(wizard, DialogWizard_Panel_Lang.class).size());
		click(wizard, c.s("weiter") + " >");
		click(wizard, c.s("weiter") + " >");
		WizardPanelKunde kunde = all(wizard, WizardPanelKunde.class).get(0);
		edt(() -> all(kunde, JTextField.class).get(0).setText("Praxis Dr. Muster"));
		click(wizard, c.s("weiter") + " >");
		click(wizard, c.s("fertigstellen"));
		// Gives main up to 20 s to return after the wizard is finished.
		start.join(20000);
		MainFrame mf = warte(Frame::isShowing);
		JTabbedPane tabs = all(mf.getContentPane(), JTabbedPane.class).get(0);
		List<Class<?>> erwartet = Arrays.asList(AppointmentsPanel.class, JournalPanel.class, TabSteuerung.class,
				DataPanel.class, ReportPanel.class, AuswertungPanel.class, SettingsTreePanel.class);
		// Checks tab order by class, index by index, against the seven expected panels.
		for (int i = 0; i < erwartet.size(); i++) {
			assertEquals(erwartet.get(i), tabs.getComponentAt(i).getClass());
		}
		// The name entered in the wizard must come back as a 10007 row whose column 4 is "J".
		assertEquals("J", c.getData().getTabelle(10007, 0).suchen(5, "Praxis Dr. Muster").get(4));
		JMenuBar menu = mf.getJMenuBar();

		// toolbar "new patient" and F1: a patient file tab; saved from there
		JournalPanel journal = (JournalPanel) tabs.getComponentAt(1);
		// The click goes through edt and waits, because this button opens a tab rather than a
		// modal dialog. The new patient file is saved, and F1 then opens a second file in the
		// patients tab.
		edt(knopf(mf, c.s("neuer_patient"))::doClick);
		assertEquals(journal, tabs.getSelectedComponent());
		PatientEditPanel akte = all(journal, PatientEditPanel.class).get(0);
		edt(() -> ((JTextField) feld(all(akte, PatientDetailPanel.class).get(0), "nameField")).setText("Muster"));
		click(akte, c.s("speichern"));
		edt(() -> menuItem(menu, m -> KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0).equals(m.getAccelerator())).doClick());
		assertEquals(2, all(journal, PatientEditPanel.class).size());
		// The saved patient is kept so its id can be compared with the controller's current row
		// after each appointment path.
		DataboxZeile muster = c.getData().getTabelle(1120, 0).suchen(6, "Muster");

		// toolbar "today's appointments", settings menu
		edt(knopf(mf, c.s("termine_heute"))::doClick);
		assertEquals(AppointmentsPanel.class, tabs.getSelectedComponent().getClass());
		edt(() -> menuItem(menu.getMenu(2), m -> true).doClick());
		assertEquals(SettingsTreePanel.class, tabs.getSelectedComponent().getClass());

		// Datei: import of doctors (layout 1100/100: created, number, salutation, name, first name, speciality ...)
		File csv = ordner.resolveSibling(ordner.getFileName() + "_aerzte.csv").toFile();
		// The CSV is written beside the data folder, not inside it. Its header and single data row
		// follow the doctor layout, and column 11 of the imported row must hold the speciality.
		Files.write(csv.toPath(), "erstellt;nummer;anrede;name;vorname;spezialisierung\n;A1;Herr;Weber;Hans;Chirurgie\n"
				.getBytes(StandardCharsets.UTF_8));
		// A menu item that opens a file chooser is clicked with later; the test thread then
		// answers the chooser and confirms the result message.
		later(menuItem(menu, m -> m.getText().startsWith(c.s("aerzte")))::doClick);
		datei(dialog(c.s("import")), csv);
		ok(dialog(c.s("aerzte")));
		assertEquals("Chirurgie", c.getData().getTabelle(1100, 0).suchen(6, "Weber").get(11));

		// Datei: backup (restored further below)
		File zip = ordner.resolveSibling(ordner.getFileName() + "_sicherung.zip").toFile();
		later(menuItem(menu, m -> m.getText().startsWith(c.s("sicherung_erstellen")))::doClick);
		datei(dialog(c.s("sicherung_erstellen")), zip);
		ok(dialog(c.s("sicherung")));

		// new appointment for a chosen patient: toolbar popup and F3, then "pick a time" in the calendar
		AbstractButton neuerTermin = knopf(mf, c.s("neuer_termin"));
		// Presses the mouse on the toolbar button to open its popup, then clicks the item whose
		// text selects patients; the isShowing check skips popups that are not on screen.
		Runnable popup = () -> {
			neuerTermin.dispatchEvent(new MouseEvent(neuerTermin, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
			for (Window w : Window.getWindows()) {
				for (JPopupMenu p : all(w, JPopupMenu.class)) {
					for (Component item : p.getComponents()) {
						if (p.isShowing() && c.s("patienten_auswaehlen").equals(((JMenuItem) item).getText())) {
							later(((JMenuItem) item)::doClick);
						}
					}
				}
			}
		};
		Runnable f3 = menuItem(menu, m -> KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0).equals(m.getAccelerator()))::doClick;
		// Both paths start from the patients tab. Each must end in the appointments tab with the
		// chosen patient as the controller's current row, which is reset before the next path.
		for (Runnable weg : Arrays.asList(popup, f3)) {
			edt(() -> tabs.setSelectedIndex(1));
			later(weg);
			waehle(dialog(c.s("patienten")), "Muster", c.s("auswaehlen"));
			JDialog frage = dialog(c.s("neuer_termin"));
			click(frage, c.s("zeitpunkt_auswaehlen"));
			waitClosed(frage);
			// An empty task on the event thread waits until the events queued by the closing
			// dialog have run, and only then is the tab checked.
			edt(() -> { });
			assertEquals(AppointmentsPanel.class, tabs.getSelectedComponent().getClass());
			assertEquals(muster.getId(), c.getZeile().getId());
			c.setZeile(null);
		}

		// F2: a new patient in the dialog, then a new appointment for that patient with the imported doctor
		later(menuItem(menu, m -> KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0).equals(m.getAccelerator()))::doClick);
		JDialog patientDialog = dialog(c.s("neuer_patient"));
		edt(() -> ((JTextField) feld(all(patientDialog, PatientDetailPanel.class).get(0), "nameField")).setText("Beispiel"));
		List<JButton> speichern = all(patientDialog, JButton.class);
		speichern.removeIf(b -> !c.s("speichern").equals(b.getText()));
		// the dialog's own "save", below the patient file's
		later(speichern.get(speichern.size() - 1)::doClick);
		// After saving, a dialog titled like "new appointment" offers the appointment form; the
		// doctor is picked through the form's private button field.
		click(dialog(c.s("neuer_termin")), c.s("neuer_termin"));
		TerminDialog termin = (TerminDialog) dialog(c.s("anlegen"));
		later(((JButton) feld(termin, "arztAuswahlButton"))::doClick);
		waehle(dialog(c.s("aerzte")), "Weber", c.s("auswaehlen"));
		click(termin, c.s("speichern"));
		waitClosed(termin);
		DataboxZeile beispiel = c.getData().getTabelle(1120, 0).suchen(6, "Beispiel");
		DataboxZeile gespeichert = c.getData().getTabelle(1111, 0).suchen(14, beispiel.getId() + "");
		// The stored row of table 1111 is found by the patient id in column 14 and must carry the
		// doctor's name in column 31.
		assertEquals("Weber", gespeichert.get(31));

		// second start on the same data: the main window directly, the data read back
		edt(mf::dispose);
		// Here main is called on the test thread and returns, because this data folder has already
		// been set up; no wizard dialog may show.
		QuavaLia.main(new String[] { "--data=" + ordner });
		MainFrame zweites = warte(f -> f != mf && f.isShowing());
		assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof DialogWizard && w.isShowing()));
		JournalPanel liste = (JournalPanel) all(zweites.getContentPane(), JTabbedPane.class).get(0).getComponentAt(1);
		JTable patienten = all(liste, JTable.class).get(0);
		// The patient created in the dialog must appear in some cell of the patients table once
		// the data has been read back.
		assertTrue(IntStream.range(0, patienten.getRowCount()).anyMatch(r -> IntStream.range(0,
				patienten.getColumnCount()).anyMatch(k -> "Beispiel".equals(patienten.getValueAt(r, k)))));
		edt(zweites::dispose);

		// restore of the backup (ends the program) and exit, each in a JVM of its own
		Lauf.Ergebnis restore = Lauf.starte(ordner, "sicherung_wiederherstellen", zip);
		assertEquals(0, restore.exit, restore.ausgabe);
		KranController danach = controllerOn(ordner);
		assertNotNull(danach.getData().getTabelle(1100, 0).suchen(6, "Weber"));
		assertNull(danach.getData().getTabelle(1120, 0).suchen(6, "Beispiel"));
		assertTrue(danach.getData().getTabelle(1111, 0).getZeilen().isEmpty());
		// Picking the exit menu item must end the separate JVM with status 0.
		assertEquals(0, Lauf.starte(ordner, "beenden", null).exit);
	}

	@Test
	void trialExpiredOneMonthAfterFirstStartEndsWithMessage() throws Exception {
		Path ordner = Files.createTempDirectory("quavalia");
		KranController c = controllerOn(ordner);
		// 62 days back lies beyond any one-month period, so the start must print the expiry
		// message and still exit with 0.
		Date vorZweiMonaten = new Date(System.currentTimeMillis() - 62L * 24 * 3600 * 1000);
		c.setDBEinstellung("es_dt", new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(vorZweiMonaten));
		Lauf.Ergebnis lauf = Lauf.starte(ordner, null, null);
		assertEquals(0, lauf.exit);
		assertTrue(lauf.ausgabe.contains("MELDUNG: " + c.s("demo_v")), lauf.ausgabe);
	}

	@Test
	void startWithEnglishChosenInTheWizardShowsEnglishTabTitles() throws Exception {
		Path ordner = Files.createTempDirectory("quavalia");
		// the first start's wizard stored the choice
		controllerOn(ordner).setEinstellung(DialogWizard_Panel_Lang.KEY_SPRACHE, "en");
		try {
			QuavaLia.main(new String[] { "--data=" + ordner });
			MainFrame mf = warte(Frame::isShowing);
			JTabbedPane tabs = all(mf.getContentPane(), JTabbedPane.class).get(0);
			assertEquals(Arrays.asList("Doctor appointments", "Patients", "Invoices", "Master data", "Documents",
					"Reports", "Settings"), IntStream.range(0, 7).mapToObj(tabs::getTitleAt).toList());
			edt(mf::dispose);
		} finally {
			// Resets the static language field, even if an assertion fails, so later tests in the
			// same JVM start in German.
			TmTemplate.ARGS_LANG = "de";
		}
	}

	/**
	 * The program in a JVM of its own (it ends with System.exit): answers file choosers with the file of
	 * "lauf.datei", messages and questions with their first button (OK, Ja), printing each message; after the
	 * start it picks the menu item whose text begins with s("lauf.menu").
	 */
	public static final class Lauf {
		static final class Ergebnis {
			int exit;
			String ausgabe;
		}

		public static void main(String[] args) throws Exception {
			// A daemon thread polls the windows every 100 ms; being a daemon, it does not keep the
			// JVM alive and ends with System.exit.
			Thread antworten = new Thread(() -> {
				while (true) {
					for (Window w : Window.getWindows()) {
						if (!(w instanceof JDialog) || !w.isShowing()) {
							continue;
						}
						try {
							if (!all(w, JFileChooser.class).isEmpty()) {
								datei((JDialog) w, new File(System.getProperty("lauf.datei")));
							} else if (!all(w, JOptionPane.class).isEmpty()) {
								System.out.println("MELDUNG: " + all(w, JOptionPane.class).get(0).getMessage());
								// The first button is taken as the confirming one, and each
								// message is printed with the prefix the trial test searches for.
								edt(all(w, JButton.class).get(0)::doClick);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			});
			antworten.setDaemon(true);
			antworten.start();
			// Once main has returned, the menu item named by lauf.menu is clicked on the event
			// thread.
			QuavaLia.main(args);
			String menu = System.getProperty("lauf.menu");
			if (menu != null) {
				MainFrame mf = warte(Frame::isShowing);
				String text = controller(mf).s(menu);
				later(menuItem(mf.getJMenuBar(), m -> m.getText().startsWith(text))::doClick);
			}
		}

		static Ergebnis starte(Path ordner, String menu, File datei) throws Exception {
			StringBuilder cp = new StringBuilder(System.getProperty("java.class.path"));
			// Adds the URLs of every URLClassLoader up the parent chain, so the child JVM sees the
			// test runner's classes even when they are not on java.class.path.
			for (ClassLoader l = StartTest.class.getClassLoader(); l != null; l = l.getParent()) {
				if (l instanceof URLClassLoader) {
					for (java.net.URL u : ((URLClassLoader) l).getURLs()) {
						cp.append(File.pathSeparator).append(new File(u.toURI()).getPath());
					}
				}
			}
			List<String> befehl = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
					cp.toString(), "-Dlauf.datei=" + datei));
			if (menu != null) {
				befehl.add("-Dlauf.menu=" + menu);
			}
			befehl.addAll(Arrays.asList(Lauf.class.getName(), "--data=" + ordner));
			File log = File.createTempFile("quavalia_lauf", ".txt");
			// Output and errors both go to one temporary file, which is read after the process
			// ends.
			Process p = new ProcessBuilder(befehl).redirectErrorStream(true).redirectOutput(log).start();
			// A run still alive after 120 s is killed, and the assertion below then fails with its
			// output so far.
			boolean fertig = p.waitFor(120, TimeUnit.SECONDS);
			if (!fertig) {
				p.destroyForcibly();
			}
			Ergebnis e = new Ergebnis();
			e.ausgabe = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
			assertTrue(fertig, "the program did not end: " + e.ausgabe);
			e.exit = p.exitValue();
			return e;
		}
	}

	/** the program's main window (waits up to 20 s for one that satisfies the condition) */
	static MainFrame warte(Predicate<MainFrame> bedingung) throws Exception {
		for (int i = 0; i < 400; i++) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof MainFrame && bedingung.test((MainFrame) f)) {
					return (MainFrame) f;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no main window");
	}

	static KranController controller(MainFrame mf) {
		return (KranController) feld(mf, "controller");
	}

	/**
	 * Reads only a field declared by the object's own class, not one from a superclass; a missing
	 * field fails the test.
	 */
	static Object feld(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** a button of the main window's toolbar */
	static AbstractButton knopf(MainFrame mf, String text) {
		// Searches only the direct children of the content pane, so toolbar buttons must sit there
		// unwrapped.
		for (Component k : mf.getContentPane().getComponents()) {
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) {
				return (AbstractButton) k;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** the first menu item below the menu bar / menu that satisfies the condition */
	static JMenuItem menuItem(Object menu, Predicate<JMenuItem> bedingung) {
		// Descends into submenus depth-first. Only the call on the menu bar fails when nothing
		// matches; nested calls return null so the search can go on.
		Component[] teile = menu instanceof JMenuBar ? ((JMenuBar) menu).getComponents() : ((JMenu) menu).getMenuComponents();
		for (Component k : teile) {
			JMenuItem gefunden = null;
			if (k instanceof JMenu) {
				gefunden = menuItem(k, bedingung);
			} else if (k instanceof JMenuItem && bedingung.test((JMenuItem) k)) {
				gefunden = (JMenuItem) k;
			}
			if (gefunden != null) {
				return gefunden;
			}
		}
		if (menu instanceof JMenuBar) {
			throw new AssertionError("no menu item");
		}
		return null;
	}

	/** answers the file chooser dialog with the file */
	static void datei(JDialog d, File datei) throws Exception {
		JFileChooser fc = all(d, JFileChooser.class).get(0);
		// Selecting and approving on the event thread closes the chooser as if the user had
		// confirmed the file.
		edt(() -> {
			fc.setSelectedFile(datei);
			fc.approveSelection();
		});
	}

	static void ok(JDialog meldung) throws Exception {
		// Clicks the first button without waiting, then polls the dialog until it has closed.
		later(all(meldung, JButton.class).get(0)::doClick);
		waitClosed(meldung);
	}

	/** chooses the row containing the text in a picker dialog */
	static void waehle(JDialog picker, String text, String auswaehlen) throws Exception {
		JTable t = all(picker, JTable.class).get(0);
		edt(() -> {
			// Every matching cell selects its row, so with several matches the last one stays
			// selected.
			for (int r = 0; r < t.getRowCount(); r++) {
				for (int s = 0; s < t.getColumnCount(); s++) {
					if (text.equals(String.valueOf(t.getValueAt(r, s)))) {
						t.setRowSelectionInterval(r, r);
					}
				}
			}
		});
		click(picker.getContentPane(), auswaehlen);
		waitClosed(picker);
	}
}
