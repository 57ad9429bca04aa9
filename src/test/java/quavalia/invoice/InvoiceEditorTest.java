/*
 * Tests the invoice editor on one invoice row of table 10000 without a main window. setUp ensures
 * the invoice-related tables and seeds a patient, with address and e-mail rows and one entry in
 * each lookup table. It then builds an InvoiceEditPanel on the EDT and loads the invoice into it.
 * Tests press pick buttons, located by listener class or by titled box, choose rows in the picker
 * dialogs and save. They then compare columns of the stored invoice and of its 10001 item rows.
 * Modal option dialogs are answered by setting their JOptionPane value directly.
 */
package quavalia.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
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
import quavalia.StammdatenTabellen10032;
import quavalia.StammdatenTabellen10033;
import quavalia.editpanels.TableManager;
import quavalia.editpanels.TerminTabellen;

import tmtemplate.databox.DataboxZeile;

/** The invoice editor as the invoices tab opens it: an invoice row of 10000 in InvoiceEditPanel. */
class InvoiceEditorTest {

	private KranController c;
	private DataboxZeile patient;
	private DataboxZeile rechnung;
	private InvoiceEditPanel ep;

	@BeforeEach
	void setUp() throws Exception {
		c = GuiTestSupport.newController();
		KranScheduleBuilder.fillTableDefinitions(c, 10000, 0);
		KranStatusTable.updateStatusTable(c, 10006, 0);
		StammdatenTabellen10032.ensureTables(c, 10032, 0);
		// Versions 0 and 1 of each lookup table are prepared; 10000, 10006 and 10032 get only
		// version 0.
		for (int v = 0; v <= 1; v++) {
			EntrySummary.ensureTables(c, 1120, v);
			TerminTabellen.ensureTables(c, 1143, v);
			KranPlan.updateTables(c, 10005, v);
			CalendarRowBuilder.ensureTables(c, 10007, v);
			EntrySummary.ensureTables(c, 10008, v);
			BestellungEinstellungen.updateTables(c, 10009, v);
			BankverbindungTabelle.updateTables(c, 10010, v);
			TableManager.ensureTableLayout(c, 10011, v);
			TerminTabellen.ensureTables(c, 10012, v);
			StammdatenTabellen10033.ensureTables(c, 10033, v);
		}
		// Customer number P-7 in column 4 links the patient to the invoice's column 28.
		patient = row(1120, 4, "P-7", 5, "Herr", 6, "Muster", 7, "Max");
		// The address row is keyed by the patient id in column 0; the saved street joins columns 6
		// and 7, giving "Hauptstr. 5" in invoice column 31.
		row(1124, 0, "" + patient.getId(), 4, "Muster", 5, "Max", 6, "Hauptstr.", 7, "5", 8, "12345", 9, "Berlin", 12, "J");
		// The contact row's kind is the e-mail text; its value is expected in invoice column 37.
		row(1127, 0, "" + patient.getId(), 3, c.s("e-mail"), 4, "max@example.org", 6, "J");
		row(10005, 4, "N", 6, "Gutschrift");
		row(10007, 4, "N", 5, "Praxis", 6, "Praxis Dr. Heil", 16, "Praxis Dr. Heil, Am Markt 1");
		row(10008, 4, "N", 5, "Mahnung", 6, "Block eins", 7, "Block zwei");
		row(10009, 4, "N", 5, "Überweisung");
		row(10010, 4, "N", 5, "Sparkasse", 6, "Dr. Heil", 7, "DE02100500000054540402", 8, "BELADEBE", 9, "Sparkasse Berlin");
		row(10011, 4, "N", 5, "Zweispaltig", 6, "2", 7, "Spalte A", 8, "Spalte B");
		row(10018, 0, "-30", 4, "Praxislogo", 7, "N");
		// The invoice under test has only its number R-1 and customer P-7 set.
		rechnung = row(10000, 8, "R-1", 28, "P-7");
		GuiTestSupport.edt(() -> {
			// Built and filled on the EDT; setObjToGui loads the row into the editor's sub-panels.
			ep = new InvoiceEditPanel(c, null, rechnung);
			ep.setObjToGui(rechnung);
		});
	}

	private DataboxZeile row(int tabNr, Object... colWert) {
		DataboxZeile z = c.newDto();
		for (int i = 0; i < colWert.length; i += 2) {
			z.set((Integer) colWert[i], (String) colWert[i + 1]);
		}
		c.getData().add(tabNr, z);
		return z;
	}

	private <T> T sub(Class<T> type) {
		// Returns the first sub-panel of the type inside ep; the raw Class cast lets all() accept
		// the generic type.
		return (T) GuiTestSupport.all(ep, (Class) type).get(0);
	}

	private DataboxZeile gespeichert() {
		// Looks the invoice up again by its id string in table 10000, version 0.
		return c.getData().getTabelle(10000, 0).getObjById("" + rechnung.getId());
	}

	private List<DataboxZeile> positionen() {
		List<DataboxZeile> l = new ArrayList<>();
		for (DataboxZeile z : c.getData().getTabelle(10001, 0).getZeilen()) {
			// The items of this invoice are the 10001 rows whose column 3 equals the invoice id,
			// kept in table order.
			if (z.get(3).equals("" + rechnung.getId())) {
				l.add(z);
			}
		}
		return l;
	}

	/** the button wired to a listener of the given class */
	private static AbstractButton buttonWith(Container root, Class<? extends ActionListener> type) {
		// Returns the first button, in all() order, with any listener that is an instance of the
		// type; subclasses count.
		for (AbstractButton b : GuiTestSupport.all(root, AbstractButton.class)) {
			for (ActionListener l : b.getActionListeners()) {
				if (type.isInstance(l)) {
					return b;
				}
			}
		}
		throw new AssertionError("no button with " + type.getSimpleName());
	}

	/** the pick button in the box with the given title */
	private JButton buttonIn(Container root, String title) {
		// Within the first panel titled exactly so, takes the first button labelled
		// "auswaehlen..."; a panel without one throws NoSuchElementException.
		for (JPanel p : GuiTestSupport.all(root, JPanel.class)) {
			if (p.getBorder() instanceof TitledBorder && ((TitledBorder) p.getBorder()).getTitle().equals(title)) {
				return GuiTestSupport.all(p, JButton.class).stream().filter(b -> b.getText().equals(c.s("auswaehlen...")))
						.findFirst().get();
			}
		}
		throw new AssertionError("no box " + title);
	}

	/** presses the pick button, chooses the row showing the text in the picker and waits until it has closed */
	private void pick(AbstractButton button, String text) throws Exception {
		// Clicked via later, because the picker is modal and would block the test thread on the
		// EDT.
		GuiTestSupport.later(button::doClick);
		JDialog d = GuiTestSupport.dialog("");
		JTable t = GuiTestSupport.all(d.getContentPane(), JTable.class).get(0);
		GuiTestSupport.edt(() -> {
			// Every matching row is selected in turn, so the last match wins.
			for (int r = 0; r < t.getRowCount(); r++) {
				for (int col = 0; col < t.getColumnCount(); col++) {
					if (text.equals(String.valueOf(t.getValueAt(r, col)))) {
						t.setRowSelectionInterval(r, r);
					}
				}
			}
		});
		GuiTestSupport.click(d, c.s("auswaehlen"));
		GuiTestSupport.waitClosed(d);
	}

	private void speichern() throws Exception {
		GuiTestSupport.click(ep, c.s("speichern"));
		GuiTestSupport.edt(() -> { });
	}

	/** answers the option dialog with the given title */
	private static void antworten(String title, int value) throws Exception {
		JDialog d = GuiTestSupport.dialog(title);
		JOptionPane p = GuiTestSupport.all(d.getContentPane(), JOptionPane.class).get(0);
		// Setting the JOptionPane value closes its dialog just as pressing the button does; the
		// method then waits for the close.
		GuiTestSupport.edt(() -> p.setValue(value));
		GuiTestSupport.waitClosed(d);
	}

	@Test
	void generalDataPickedAndSaved() throws Exception {
		InvoicePanel general = sub(InvoicePanel.class);
		// The three pick buttons are told apart by their listener classes.
		pick(buttonWith(general, CustomerNrPickButtonListener.class), "Muster");
		pick(buttonWith(general, DescriptionPickButtonListener.class), "Gutschrift");
		pick(buttonWith(general, StatusPickButtonListener.class), c.s("abgeschlossen"));
		speichern();

		DataboxZeile z = gespeichert();
		assertEquals("Gutschrift", z.get(4));
		assertEquals(c.s("abgeschlossen"), z.get(27));
		assertEquals("P-7", z.get(28));
		assertEquals("Muster", z.get(29));
		assertEquals("Hauptstr. 5", z.get(31));
		assertEquals("Berlin", z.get(33));
		assertEquals("max@example.org", z.get(37));
	}

	@Test
	void itemsFromServicesAndExtraItemWithTotals() throws Exception {
		InvoicePanel general = sub(InvoicePanel.class);
		// A unit net price of 10.00 with 19 % tax gives 1.90 tax and 11.90 gross.
		DataboxZeile offen = row(1143, 5, "Massage", 6, "" + patient.getId(), 11, "1.00", 12, "10.00",
				13, "19.00", 14, "1.90", 15, "11.90", 16, "10.00");
		// One already billed row (column 9 "J") and one row of another patient; neither may become
		// an item.
		DataboxZeile abgerechnet = row(1143, 5, "Alt", 6, "" + patient.getId(), 9, "J", 16, "50.00");
		DataboxZeile fremd = row(1143, 5, "Fremd", 6, "" + (patient.getId() + 1000), 16, "70.00");

		// unbilled services of the patient become items and are marked billed
		GuiTestSupport.edt(buttonWith(general, UnbilledSelectListener.class)::doClick);
		assertEquals(1, positionen().size());
		assertEquals("Massage", positionen().get(0).get(5));
		DataboxZeile leistung = c.getData().getTabelle(1143, 0).getObjById("" + offen.getId());
		assertEquals("J", leistung.get(9));
		// The taken service is marked billed, with the invoice number in column 10; the foreign
		// row's column 9 stays empty.
		assertEquals("R-1", leistung.get(10));
		assertEquals("", c.getData().getTabelle(1143, 0).getObjById("" + fremd.getId()).get(9));
		assertEquals("10,00", general.nettoField.getText());

		// an extra item: a wrong price is refused, then net, tax and gross are computed
		GuiTestSupport.later(buttonWith(general, ExtraItemListener.class)::doClick);
		InvoiceItemDialog d = (InvoiceItemDialog) GuiTestSupport.dialog(c.s("hinzufuegen"));
		GuiTestSupport.edt(() -> {
			d.positionField.setText("Beratung");
			d.netRadio.setSelected(true);
			d.quantityField.setText("2");
			d.taxRateBox.setSelectedItem("19,00");
			// The price "abc" is refused; after the error is answered, the dialog stays open and
			// no item is added.
			d.priceField.setText("abc");
		});
		GuiTestSupport.click(d, c.s("speichern"));
		antworten(c.s("fehler"), JOptionPane.OK_OPTION);
		assertTrue(d.isShowing());
		assertEquals(1, positionen().size());
		GuiTestSupport.edt(() -> d.priceField.setText("100,00"));
		GuiTestSupport.click(d, c.s("speichern"));
		GuiTestSupport.waitClosed(d);
		assertEquals(2, positionen().size());
		DataboxZeile extra = positionen().get(1);
		// 2 × 100,00 net = 200.00, tax 19 % = 38.00, gross 238.00; the invoice totals become 10.00
		// + 200.00 = 210,00 net and 11.90 + 238.00 = 249,90 gross.
		assertEquals("200.00", extra.get(11));
		assertEquals("38.00", extra.get(13));
		assertEquals("238.00", extra.get(14));
		assertEquals("210,00", general.nettoField.getText());
		assertEquals("249,90", general.bruttoField.getText());

		// deleting the service's item leaves the extra item and bills the service no more
		JTable t = GuiTestSupport.all(general, JTable.class).stream().filter(x -> x.getModel() == general.tableModel)
				.findFirst().get();
		GuiTestSupport.edt(() -> {
			for (int r = 0; r < t.getRowCount(); r++) {
				if (general.tableModel.getObjNachIndex(r).get(5).equals("Massage")) {
					t.setRowSelectionInterval(r, r);
				}
			}
		});
		GuiTestSupport.later(buttonWith(general, DeleteItemActionListener.class)::doClick);
		antworten(c.s("bestaetigung"), JOptionPane.YES_OPTION);
		GuiTestSupport.edt(() -> { });
		assertEquals(1, positionen().size());
		assertEquals("Beratung", positionen().get(0).get(5));
		// Deleting the item resets the service to "N", while the already billed row keeps "J"; net
		// falls to 200,00.
		assertEquals("N", c.getData().getTabelle(1143, 0).getObjById("" + offen.getId()).get(9));
		assertEquals("J", c.getData().getTabelle(1143, 0).getObjById("" + abgerechnet.getId()).get(9));
		assertEquals("200,00", general.nettoField.getText());

		speichern();
		// Saved totals go to column 44 (net) and column 45 (gross).
		assertEquals("200.00", gespeichert().get(44));
		assertEquals("238.00", gespeichert().get(45));
	}

	@Test
	void paymentLayoutAndTextPickedAndSaved() throws Exception {
		PaymentPanel payment = sub(PaymentPanel.class);
		// The bank pick fills columns 49, 51 and 53 from columns 5, 7 and 9 of the 10010 row; the
		// method pick fills column 47.
		pick(buttonIn(payment, c.s("bankdaten")), "Sparkasse");
		pick(buttonIn(payment, c.s("zahlungsmethode")), "Überweisung");

		AddressLayoutPanel layout = sub(AddressLayoutPanel.class);
		pick(buttonIn(layout, c.s("eigene_adresse")), "Praxis");
		pick(buttonIn(layout, c.s("fusszeile")), "Zweispaltig");
		pick(buttonIn(layout, c.s("logo")), "Praxislogo");

		InvoiceTemplatePanel text = sub(InvoiceTemplatePanel.class);
		pick(buttonWith(text, TemplateSelectActionListener.class), "Mahnung");
		GuiTestSupport.edt(() -> {
			// The help toggle brings up the parameter table, and a single click at (5,5) on row 0
			// is dispatched. Copy then puts that parameter on the clipboard, and paste inserts it
			// at the start of block 1.
			buttonWith(text, TemplateHelpToggleListener.class).doClick();
			text.parameterTable.setRowSelectionInterval(0, 0);
			text.parameterTable.dispatchEvent(new MouseEvent(text.parameterTable, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			buttonWith(text, CopyParameterActionListener.class).doClick();
			text.block1Area.setCaretPosition(0);
			text.block1Area.paste();
		});
		// The system clipboard holds the parameter text copied from row 0.
		assertEquals("!salutation!", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		speichern();

		DataboxZeile z = gespeichert();
		assertEquals("Überweisung", z.get(47));
		assertEquals("Sparkasse", z.get(49));
		assertEquals("DE02100500000054540402", z.get(51));
		assertEquals("Sparkasse Berlin", z.get(53));
		assertEquals("Praxis", z.get(15));
		assertEquals("Praxis Dr. Heil", z.get(16));
		// The window address in column 5 comes from column 16 of the picked sender row.
		assertEquals("Praxis Dr. Heil, Am Markt 1", z.get(5));
		assertEquals("Zweispaltig", z.get(55));
		// The footer's column count goes to 56, and its second column text to 58.
		assertEquals("2", z.get(56));
		assertEquals("Spalte B", z.get(58));
		assertEquals("Praxislogo", z.get(13));
		assertEquals("Mahnung", z.get(41));
		// Block 1 is the template's first block with the pasted parameter in front; block 2 is
		// taken unchanged.
		assertEquals("!salutation!Block eins", z.get(42));
		assertEquals("Block zwei", z.get(43));

		// opened again while a default address is stored, it keeps its own window address
		row(10007, 4, "J", 5, "Zentrale", 16, "Zentrale, Ring 2");
		// The new 10007 row has column 4 "J", and the invoice gets its own column 5 before a new
		// editor is built on it.
		z.set(5, "Dr. Heil, Postfach 9");
		GuiTestSupport.edt(() -> {
			ep = new InvoiceEditPanel(c, null, z);
			ep.setObjToGui(z);
		});
		// The field shows the invoice's stored column 5, not the newly added row's address.
		assertEquals("Dr. Heil, Postfach 9", sub(AddressLayoutPanel.class).windowAddressField.getText());
	}
}
