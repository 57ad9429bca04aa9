/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.standard.rechnungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;

/**
 * Evaluation list of the invoices (table 10000) in the given layout variant (10: date, number, name, net, gross;
 * sorted by invoice date), limited to an invoice-date range (col 6), with the sums of net (col 44)
 * and gross (col 45) of the shown invoices.
 */
public class PanelAusw_Rechnungen extends JPanel {
	public static String K_NAME = "rechnungen";

	private final Controller controller;
	private final int variante;
	private final IListener onOpenRow;
	private final IListener onOpenRelated;
	private final PanelEinstellungListe_Filter_BenDef filter;
	private final JTable table = new JTable();
	private final JTextField vonField = new JTextField(10);
	private final JTextField bisField = new JTextField(10);
	private final JLabel summeLabel = new JLabel();
	private TabellenModell modell;
	private boolean geladen = false;

	public PanelAusw_Rechnungen(Controller controller, int variante, IListener onOpenRow, IListener onOpenRelated) {
		super(new BorderLayout());
		this.controller = controller;
		this.variante = variante;
		this.onOpenRow = onOpenRow;
		this.onOpenRelated = onOpenRelated;
		this.filter = new PanelEinstellungListe_Filter_BenDef(controller);
		K_NAME = controller.s("rechnungen");

		JButton aktualisierenButton = new JButton(controller.s("aktualisieren"));
		aktualisierenButton.addActionListener(e -> laden());
		JPanel oben = new JPanel(new FlowLayout(FlowLayout.LEFT));
		oben.add(new JLabel(controller.s("rechnungsdatum") + " " + controller.s("ab")));
		oben.add(vonField);
		oben.add(new JLabel(controller.s("bis")));
		oben.add(bisField);
		oben.add(aktualisierenButton);

		JButton rechnungButton = new JButton(controller.s("rechnung_oeffnen"));
		JButton patientButton = new JButton(controller.s("patient_oeffnen"));
		rechnungButton.addActionListener(e -> oeffnen(this.onOpenRow));
		patientButton.addActionListener(e -> oeffnen(this.onOpenRelated));
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					oeffnen(PanelAusw_Rechnungen.this.onOpenRow);
				}
			}
		});
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(rechnungButton);
		knoepfe.add(patientButton);
		JPanel unten = new JPanel(new BorderLayout());
		unten.add(summeLabel, BorderLayout.WEST);
		unten.add(knoepfe, BorderLayout.EAST);

		add(oben, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(unten, BorderLayout.SOUTH);
	}

	/** Loads the list the first time the tab is shown. */
	public void refreshFallsLeer() {
		if (!geladen) {
			laden();
		}
	}

	private void laden() {
		Date von = null;
		Date bis = null;
		if (!vonField.getText().trim().isEmpty()) {
			von = guiToDate(vonField.getText().trim());
		}
		if (!bisField.getText().trim().isEmpty()) {
			bis = guiToDate(bisField.getText().trim());
		}
		if ((von == null && !vonField.getText().trim().isEmpty()) || (bis == null && !bisField.getText().trim().isEmpty())) {
			controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
			return;
		}
		controller.setCursorWait();
		filter.removeAllBedingungen();
		if (von != null || bis != null) {
			List<String> ids = new ArrayList<String>();
			for (DataboxZeile z : controller.getData().getTabelle(10000, variante).getZeilen()) {
				Date d = TmDatum.dbToDate(z.get(6));
				if (d != null && (von == null || !d.before(von)) && (bis == null || !d.after(bis))) {
					ids.add(z.getId() + "");
				}
			}
			filter.addBedingung(-1, ids);
		}
		modell = TmTabelle.setTabMod(controller, 10000, variante, table, filter);
		TmBetrag netto = new TmBetrag();
		TmBetrag brutto = new TmBetrag();
		for (int i = 0; i < modell.getRowCount(); i++) {
			DataboxZeile z = modell.getObjNachIndex(i);
			netto = netto.plus(TmBetrag.parseDbToTmbetrag_OhneException(z.get(44)));
			brutto = brutto.plus(TmBetrag.parseDbToTmbetrag_OhneException(z.get(45)));
		}
		String w = " " + controller.getWaehrungszeichen();
		summeLabel.setText(" " + controller.s("summe") + " [" + modell.getRowCount() + "]:   " + controller.s("netto") + " "
				+ netto.getTmbetragToGui(controller) + w + "   " + controller.s("brutto") + " "
				+ brutto.getTmbetragToGui(controller) + w);
		geladen = true;
		controller.setCursorDefault();
	}

	private Date guiToDate(String gui) {
		String db = TmDatum.guiToDb(controller, gui);
		return db == null ? null : TmDatum.dbToDate(db);
	}

	private void oeffnen(IListener listener) {
		int i = table.getSelectedRow();
		if (modell == null || i < 0) {
			return;
		}
		listener.updateListener(modell.getObjNachIndex(i));
	}
}
