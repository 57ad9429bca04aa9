/*
 * Tests that records made on the settings pages reach the patient and invoice forms, and that
 * every page of the settings menu opens. Before each test, a new controller gets its table
 * definitions and combo tables, and a SettingsTreePanel is built whose page opener selects the
 * given index in that same panel's tree. The tests then work through the helpers: seiten flattens
 * the menu into page items, seite opens one page by its title, anlegen creates a record through
 * the page's dialog, neuerPatient builds an empty patient form, and feld reads a private field by
 * reflection.
 */
package quavalia.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quavalia.GuiTestSupport.all;
import static quavalia.GuiTestSupport.click;
import static quavalia.GuiTestSupport.dialog;
import static quavalia.GuiTestSupport.edt;
import static quavalia.GuiTestSupport.waitClosed;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quavalia.BankverbindungTabelle;
import quavalia.BestellungEinstellungen;
import quavalia.CalendarRowBuilder;
import quavalia.EntrySummary;
import quavalia.GuiTestSupport;
import quavalia.KranController;
import quavalia.KranPlan;
import quavalia.KranScheduleBuilder;
import quavalia.KranStatusTable;
import quavalia.StammdatenTabellen10022;
import quavalia.StammdatenTabellen10031;
import quavalia.StammdatenTabellen10032;
import quavalia.StammdatenTabellen10033;
import quavalia.editpanels.FormularFeldTabellen;
import quavalia.editpanels.PatientDetailPanel;
import quavalia.editpanels.PatientEditPanel;
import quavalia.editpanels.PatientenTabellen;
import quavalia.editpanels.TableManager;
import quavalia.editpanels.TerminTabellen;
import quavalia.invoice.InvoiceEditPanel;
import quavalia.invoice.PaymentPanel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;

/** The settings tab as the main window builds it, after the table set-up of QuavaLia.main. */
class SettingsTest {

	/**
	 * Both fields are rebuilt by setUp before every test, so no test sees another test's records
	 * or pages.
	 */
	private KranController c;
	private SettingsTreePanel baum;

	@BeforeEach
	void setUp() throws Exception {
		c = GuiTestSupport.newController();
		// Every table set-up call in this loop runs for variant 0 and again for variant 1, each
		// with the table number given beside it.
		for (int v = 0; v <= 1; v++) {
			KranPlan.updateTables(c, 1100, v);
			CalendarRowBuilder.ensureTables(c, 1111, v);
			EntrySummary.ensureTables(c, 1120, v);
			TableManager.ensureTableLayout(c, 1142, v);
			TerminTabellen.ensureTables(c, 1143, v);
			KranScheduleBuilder.fillTableDefinitions(c, 10000, v);
			KranPlan.updateTables(c, 10005, v);
			CalendarRowBuilder.ensureTables(c, 10007, v);
			EntrySummary.ensureTables(c, 10008, v);
			BestellungEinstellungen.updateTables(c, 10009, v);
			BankverbindungTabelle.updateTables(c, 10010, v);
			TableManager.ensureTableLayout(c, 10011, v);
			TerminTabellen.ensureTables(c, 10012, v);
			PatientenTabellen.ensureTables(c, 10016, v);
			FormularFeldTabellen.ensureTables(c, 10017, v);
			StammdatenTabellen10022.ensureTables(c, 10022, v);
			StammdatenTabellen10031.ensureTables(c, 10031, v);
			StammdatenTabellen10033.ensureTables(c, 10033, v);
		}
		// These two tables are set up for variant 0 only.
		KranStatusTable.updateStatusTable(c, 10006, 0);
		StammdatenTabellen10032.ensureTables(c, 10032, 0);
		// Each of these table numbers gets its combo table for variant 0, with the same "1.02" and
		// null arguments.
		for (int tabNr : new int[] { 1106, 1107, 1108, 1113, 1114, 1133, 1134, 1150, 1151, 1152, 1153, 1154, 1155, 1156,
				1158, 10014, 10015 }) {
			Databox_Combobox.initTabelleCombo(c, tabNr, 0, "1.02", null);
		}
		// the menu opens its pages through the opener, as MainFrame's SettingsTabOpener does
		edt(() -> baum = new SettingsTreePanel(c, index -> baum.selectInJTree1(index), null));
	}

	/** the page items of the settings menu, in menu order */
	private static List<JMenuItem> seiten(JMenu menu) {
		// Submenus are walked depth-first, so the page items of a submenu stand in the list where
		// that submenu stands in the menu.
		List<JMenuItem> l = new ArrayList<>();
		for (Component k : menu.getMenuComponents()) {
			if (k instanceof JMenu) {
				l.addAll(seiten((JMenu) k));
			} else {
				l.add((JMenuItem) k);
			}
		}
		return l;
	}

	/** chooses the first page of that title in the settings menu and returns the shown page */
	private JPanel seite(String titel) throws Exception {
		// The first item whose text equals the title is clicked. The page is read as the right
		// component of the first JSplitPane inside baum.
		for (JMenuItem item : seiten(baum.getMenu())) {
			if (item.getText().equals(titel)) {
				edt(item::doClick);
				return (JPanel) all(baum, JSplitPane.class).get(0).getRightComponent();
			}
		}
		throw new AssertionError("no page " + titel);
	}

	/** presses "Anlegen" on the list page, fills the form's text fields in order, saves */
	private void anlegen(JPanel seite, String... texte) throws Exception {
		// Presses the button labelled with the text for "anlegen" and takes the dialog it opens.
		click(seite, c.s("anlegen"));
		JDialog d = dialog("");
		// Texts go to the dialog's text fields by position: texte[i] fills field i. Fields after
		// the last text are left as they are, and more texts than fields fails with
		// IndexOutOfBoundsException.
		List<JTextField> felder = all(d.getContentPane(), JTextField.class);
		edt(() -> {
			for (int i = 0; i < texte.length; i++) {
				felder.get(i).setText(texte[i]);
			}
		});
		// The test waits for the dialog to close after saving, so the next step reads data the
		// save has stored.
		click(d, c.s("speichern"));
		waitClosed(d);
	}

	/** the new patient form, as the "new patient" menu opens it */
	private PatientDetailPanel neuerPatient() throws Exception {
		// A one-element array lets the lambda hand out the panel it builds, because a lambda may
		// only capture effectively final locals.
		PatientEditPanel[] akte = new PatientEditPanel[1];
		edt(() -> {
			akte[0] = new PatientEditPanel(c, null, null);
			akte[0].setObjToGui(null);
		});
		return all(akte[0], PatientDetailPanel.class).get(0);
	}

	@SuppressWarnings("unchecked")
	private static <T> T feld(Object o, String name) throws Exception {
		// getDeclaredField searches only the runtime class itself. A field declared in a
		// superclass throws NoSuchFieldException, and a field of the wrong type fails with
		// ClassCastException where the caller assigns the result.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	@Test
	void everyPageOfTheMenuOpensItsOwnPage() throws Exception {
		// Pages are keyed by identity rather than equals, so two items that show the same panel
		// object count once and make the size check below fail.
		Map<Component, String> gezeigt = new IdentityHashMap<>();
		List<JMenuItem> items = seiten(baum.getMenu());
		for (JMenuItem item : items) {
			edt(item::doClick);
			JTree tree = all(baum, JTree.class).get(0);
			// The tree's selected node must carry the same text as the clicked item.
			assertEquals(item.getText(), String.valueOf(tree.getLastSelectedPathComponent()));
			Component seite = all(baum, JSplitPane.class).get(0).getRightComponent();
			assertNotNull(seite, item.getText());
			gezeigt.put(seite, item.getText());
		}
		assertEquals(items.size(), gezeigt.size());
	}

	@Test
	void insurerAddedInTheDictionaryIsOfferedInThePatientFile() throws Exception {
		// Creates "Barmer" on the insurers page, then expects it among the insurer combo entries
		// of a fresh patient form.
		anlegen(seite(c.s("krankenkassen")), "Barmer");
		JComboBox<?> combo = feld(neuerPatient(), "krankenkasseCombo");
		List<Object> angeboten = new ArrayList<>();
		for (int i = 0; i < combo.getItemCount(); i++) {
			angeboten.add(combo.getItemAt(i));
		}
		assertTrue(angeboten.contains("Barmer"), angeboten.toString());
	}

	@Test
	void patientNumberingIsUsedForTheNextNewPatient() throws Exception {
		JPanel seite = seite(c.s("nummerierung"));
		// lines: doctors, appointments, patients, invoices; each prefix and last number
		List<JTextField> felder = all(seite, JTextField.class);
		edt(() -> {
			// Each line has two fields, prefix then last number, so the patients line holds fields
			// 4 and 5. Prefix "P-" with last number 41 makes the next patient "P-42", and the one
			// after that "P-43".
			felder.get(4).setText("P-");
			felder.get(5).setText("41");
		});
		click(seite, c.s("speichern"));
		edt(() -> { });
		JTextField nummer = feld(neuerPatient(), "nummerField");
		assertEquals("P-42", nummer.getText());
		assertEquals("P-43", ((JTextField) feld(neuerPatient(), "nummerField")).getText());
	}

	@Test
	void bankAccountAddedInSettingsIsOfferedInTheInvoiceEditorsPicker() throws Exception {
		// the documents' bank account page is the invoice editor's picker list (BankDataSettingsPanel), and with it
		// footers, text templates and invoice types: one class each for page and picker
		JPanel seite = seite(c.s("bankverbindungen"));
		// The three texts fill the dialog's first three fields. The last one is the IBAN that the
		// payment panel must show at the end.
		anlegen(seite, "Volksbank", "Dr. Heil", "DE89370400440532013000");

		DataboxZeile rechnung = c.newDto();
		rechnung.set(8, "R-1");
		c.getData().add(10000, rechnung);
		InvoiceEditPanel[] ep = new InvoiceEditPanel[1];
		edt(() -> {
			ep[0] = new InvoiceEditPanel(c, null, rechnung);
			ep[0].setObjToGui(rechnung);
		});
		PaymentPanel zahlung = all(ep[0], PaymentPanel.class).get(0);
		JButton auswahl = null;
		// The loop does not break, so the last panel titled with the "bankdaten" text wins. If no
		// panel matches, auswahl stays null and auswahl::doClick throws NullPointerException. A
		// missing button makes get() throw NoSuchElementException.
		for (JPanel p : all(zahlung, JPanel.class)) {
			if (p.getBorder() instanceof TitledBorder && ((TitledBorder) p.getBorder()).getTitle().equals(c.s("bankdaten"))) {
				auswahl = all(p, JButton.class).stream().filter(b -> b.getText().equals(c.s("auswaehlen..."))).findFirst().get();
			}
		}
		// The click goes through later rather than edt, and dialog("") then fetches the picker
		// that the click opens.
		GuiTestSupport.later(auswahl::doClick);
		JDialog picker = dialog("");
		JTable liste = all(picker.getContentPane(), JTable.class).get(0);
		List<Object> angeboten = new ArrayList<>();
		edt(() -> {
			for (int r = 0; r < liste.getRowCount(); r++) {
				angeboten.add(liste.getValueAt(r, 0));
			}
			// If "Volksbank" is not listed, indexOf gives -1 and setRowSelectionInterval throws
			// IllegalArgumentException.
			liste.setRowSelectionInterval(angeboten.indexOf("Volksbank"), angeboten.indexOf("Volksbank"));
		});
		click(picker, c.s("auswaehlen"));
		waitClosed(picker);
		// Choosing the Volksbank row must copy its IBAN into the payment panel's ibanField.
		assertEquals("DE89370400440532013000", ((JTextField) feld(zahlung, "ibanField")).getText());
	}
}
