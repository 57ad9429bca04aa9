/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox.tabelle;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmZeit;

/**
 * Model of a JTable over the rows of a data table: the visible columns of the layout (tabNr + variant) in
 * position order, the rows that pass the filter (and the search text), sorted by the table's sorting.
 * Created by TmTabelle.setTabMod; one model row per table row (no row sorter), so view row = model row.
 */
public class TabellenModell extends AbstractTableModel {

	private final Controller controller;
	private final int tabNr;
	private final int tabVariante;
	private final PanelEinstellungListe_Filter_BenDef filter;
	private JTable table;
	private List<TabellenColumns.Spalte> spalten = new ArrayList<TabellenColumns.Spalte>();
	private List<DataboxZeile> zeilen = new ArrayList<DataboxZeile>();
	private String suchText = "";
	private int suchSpalte = -1;

	TabellenModell(Controller c, int tabNr, int tabVariante, PanelEinstellungListe_Filter_BenDef filter) {
		this.controller = c;
		this.tabNr = tabNr;
		this.tabVariante = tabVariante;
		this.filter = filter;
	}

	public int getTabNr() {
		return tabNr;
	}

	public int getTabVariante() {
		return tabVariante;
	}

	void setTable(JTable table) {
		this.table = table;
	}

	/** Search: rows whose shown text contains text (ignoring case), in column spalte (view index) or in any (-1). */
	public void setSuche(String text, int spalte) {
		this.suchText = text == null ? "" : text.trim().toLowerCase();
		this.suchSpalte = spalte;
	}

	/** The visible columns in view order. */
	public List<TabellenColumns.Spalte> getSpalten() {
		return spalten;
	}

	/** Reads layout and rows again; column changes rebuild the table's columns. */
	public void laden() {
		List<TabellenColumns.Spalte> neu = new ArrayList<TabellenColumns.Spalte>();
		TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVariante);
		if (tc != null) {
			for (TabellenColumns.Spalte s : tc.getSpalten()) {
				if (s.getPosition() >= 0) {
					neu.add(s);
				}
			}
			neu.sort(Comparator.comparingInt(TabellenColumns.Spalte::getPosition));
		}
		boolean struktur = !neu.equals(spalten);
		spalten = neu;

		List<DataboxZeile> liste = new ArrayList<DataboxZeile>();
		for (DataboxZeile z : controller.getData().getTabelle(tabNr, tabVariante).getZeilen()) {
			if ((filter == null || filter.passt(z)) && passtSuche(z)) {
				liste.add(z);
			}
		}
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen()
				.getTabellenSortierungNachTabNr(tabNr, tabVariante);
		if (sortierung != null) {
			Comparator<DataboxZeile> vergleich = vergleich(sortierung);
			liste.sort(sortierung.isAufsteigend() ? vergleich : vergleich.reversed());
		}
		zeilen = liste;

		if (struktur) {
			fireTableStructureChanged();
			if (table != null) {
				TmTabelle.spaltenAnwenden(this, table);
			}
		} else {
			fireTableDataChanged();
		}
	}

	private boolean passtSuche(DataboxZeile z) {
		if (suchText.isEmpty()) {
			return true;
		}
		for (int i = 0; i < spalten.size(); i++) {
			if ((suchSpalte < 0 || suchSpalte == i) && getText(z, spalten.get(i)).toLowerCase().contains(suchText)) {
				return true;
			}
		}
		return false;
	}

	private static Comparator<DataboxZeile> vergleich(TabellenSortierung sortierung) {
		final Collator collator = Collator.getInstance(Locale.GERMAN);
		Comparator<DataboxZeile> ergebnis = (a, b) -> 0;
		for (TabellenSortierungsFeld f : sortierung.getFelder()) {
			final int col = f.getCol();
			final int typ = f.getTyp();
			ergebnis = ergebnis.thenComparing((a, b) -> vergleiche(collator, typ, a.get(col), b.get(col)));
		}
		return ergebnis;
	}

	/** Compares two cells by the sort type: 3 DB date, 6 number, 7 amount, otherwise text (timestamps sort as text). */
	private static int vergleiche(Collator collator, int typ, String a, String b) {
		if (typ == 3) {
			Date da = TmDatum.dbToDate(a);
			Date db = TmDatum.dbToDate(b);
			if (da != null && db != null) {
				return da.compareTo(db);
			}
			return da == null ? (db == null ? 0 : -1) : 1;
		}
		if (typ == 6) {
			BigDecimal za = zahl(a);
			BigDecimal zb = zahl(b);
			if (za != null && zb != null) {
				return za.compareTo(zb);
			}
			if (a.length() != b.length()) {
				return a.length() - b.length();
			}
			return a.compareTo(b);
		}
		if (typ == 7) {
			TmBetrag ba = TmBetrag.parseDbToTmbetrag_OhneException(a);
			TmBetrag bb = TmBetrag.parseDbToTmbetrag_OhneException(b);
			return ba.istKleiner(bb) ? -1 : (ba.istGroesse(bb) ? 1 : 0);
		}
		return collator.compare(a, b);
	}

	private static BigDecimal zahl(String s) {
		try {
			return new BigDecimal(s.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The cell text of a row in a display column, by the column's format. */
	public String getText(DataboxZeile z, TabellenColumns.Spalte s) {
		String wert = z.get(s.getCol());
		if (wert.isEmpty()) {
			return "";
		}
		switch (s.getFormat()) {
		case 1:
			return TmDatum.getGuiDatumAusTS(controller, wert);
		case 2:
			return TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), wert);
		case 3:
			return TmDatum.dbToGui(controller, wert);
		case 5:
			return wert.equals("J") ? controller.s("ja") : controller.s("nein");
		case 7:
			return TmBetrag.dbToGui(controller, wert);
		default:
			return wert;
		}
	}

	/** The row behind a table row index, or null. */
	public DataboxZeile getObjNachIndex(int viewRow) {
		if (viewRow < 0 || viewRow >= zeilen.size()) {
			return null;
		}
		return zeilen.get(viewRow);
	}

	/** Table row index of the row with this id, or -1. */
	public int getIndexVonId(int id) {
		for (int i = 0; i < zeilen.size(); i++) {
			if (zeilen.get(i).getId() == id) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getRowCount() {
		return zeilen.size();
	}

	@Override
	public int getColumnCount() {
		return spalten.size();
	}

	@Override
	public String getColumnName(int column) {
		TabellenColumns.Spalte s = spalten.get(column);
		return s.isHelperColumn() ? s.getName() : controller.s(s.getName());
	}

	@Override
	public Object getValueAt(int row, int column) {
		return getText(zeilen.get(row), spalten.get(column));
	}
}
