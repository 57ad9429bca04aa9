/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox.tabelle;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;

/** Binds JTables to data tables: model, column settings menu, context menu, refresh. */
public final class TmTabelle {

	private TmTabelle() {
	}

	/** Builds the model of the table's rows (layout, sorting, filter), installs it on the JTable and returns it. */
	public static TabellenModell setTabMod(Controller c, int tabNr, int tabVariante, JTable table,
			PanelEinstellungListe_Filter_BenDef filter) {
		TabellenModell modell = new TabellenModell(c, tabNr, tabVariante, filter);
		modell.laden();
		table.setModel(modell);
		modell.setTable(table);
		spaltenAnwenden(modell, table);
		return modell;
	}

	/** Width and alignment of the layout's columns on the JTable. */
	static void spaltenAnwenden(TabellenModell modell, JTable table) {
		List<TabellenColumns.Spalte> spalten = modell.getSpalten();
		for (int i = 0; i < spalten.size() && i < table.getColumnModel().getColumnCount(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(spalten.get(i).getWidth());
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(spalten.get(i).getAlign());
			column.setCellRenderer(renderer);
		}
	}

	/**
	 * Menu items to show/hide the layout's columns (stored in the layout) and to reset them; with a button,
	 * the button opens them as a popup. Each call makes new items.
	 */
	public static List initEinstPopup(final Controller c, final JButton button, final int tabNr, final int tabVariante,
			final TabellenModell modell, final JTable table) {
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		TabellenColumns tc = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVariante);
		if (tc != null) {
			for (int i = 0; i < tc.getSpalten().size(); i++) {
				final TabellenColumns.Spalte s = tc.getSpalten().get(i);
				if (s.isHelperColumn()) {
					continue;
				}
				final int index = i;
				JCheckBoxMenuItem item = new JCheckBoxMenuItem(c.s(s.getName()));
				// the check mark always shows the stored layout
				item.setModel(new JToggleButton.ToggleButtonModel() {
					public boolean isSelected() {
						TabellenColumns.Spalte aktuell = spalte(c, tabNr, tabVariante, index);
						return aktuell != null && aktuell.getPosition() >= 0;
					}
				});
				item.addActionListener(e -> {
					spalteUmschalten(c, tabNr, tabVariante, index);
					refreshTabelle(modell, null, table);
				});
				items.add(item);
			}
		}
		JMenuItem zuruecksetzen = new JMenuItem(c.s("spalten_zuruecksetzen"));
		zuruecksetzen.addActionListener(e -> {
			spaltenZuruecksetzen(c, tabNr, tabVariante);
			refreshTabelle(modell, null, table);
		});
		items.add(zuruecksetzen);

		if (button != null) {
			final JPopupMenu popup = new JPopupMenu();
			for (JMenuItem item : items) {
				popup.add(item);
			}
			button.addActionListener(e -> popup.show(button, 0, button.getHeight()));
		}
		return items;
	}

	private static TabellenColumns.Spalte spalte(Controller c, int tabNr, int tabVariante, int index) {
		TabellenColumns tc = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVariante);
		if (tc == null || index >= tc.getSpalten().size()) {
			return null;
		}
		return tc.getSpalten().get(index);
	}

	/** Setting that keeps the program's positions of a layout from before the user's first change. */
	private static String standardKey(int tabNr, int tabVariante) {
		return "tabelle.standard." + tabNr + "." + tabVariante;
	}

	/** Hides a shown column, or shows a hidden one as the last column; stores the layout. */
	private static void spalteUmschalten(Controller c, int tabNr, int tabVariante, int index) {
		TabellenColumns tc = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVariante);
		if (tc == null || index >= tc.getSpalten().size()) {
			return;
		}
		String gemerkt = c.getEinstellung(standardKey(tabNr, tabVariante));
		if (gemerkt == null || !gemerkt.startsWith(tc.getVersion() + "|")) {
			StringBuilder positionen = new StringBuilder(tc.getVersion() + "|");
			for (TabellenColumns.Spalte s : tc.getSpalten()) {
				positionen.append(s.getPosition()).append(',');
			}
			c.setEinstellung(standardKey(tabNr, tabVariante), positionen.toString());
		}
		TabellenColumns.Spalte spalte = tc.getSpalten().get(index);
		if (spalte.getPosition() >= 0) {
			spalte.setPosition(-1);
		} else {
			int max = -1;
			for (TabellenColumns.Spalte s : tc.getSpalten()) {
				max = Math.max(max, s.getPosition());
			}
			spalte.setPosition(max + 1);
		}
		c.getData().getTabellenSpalten().set(tc);
	}

	/** Back to the program's positions of the layout's version. */
	private static void spaltenZuruecksetzen(Controller c, int tabNr, int tabVariante) {
		TabellenColumns tc = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabVariante);
		String gemerkt = c.getEinstellung(standardKey(tabNr, tabVariante));
		if (tc == null || gemerkt == null || !gemerkt.startsWith(tc.getVersion() + "|")) {
			return;
		}
		String[] positionen = gemerkt.substring(tc.getVersion().length() + 1).split(",");
		for (int i = 0; i < positionen.length && i < tc.getSpalten().size(); i++) {
			tc.getSpalten().get(i).setPosition(Integer.parseInt(positionen[i]));
		}
		c.getData().getTabellenSpalten().set(tc);
	}

	/**
	 * Context menu (right click) with the given buttons' actions under their texts and the settings items;
	 * delete and open buttons are enabled only while rows are selected; double click presses the open button.
	 */
	public static void setBE_und_DoppelClick(final JTable table, List popupItems, final JButton newBtn, String newText,
			final JButton delBtn, String delText, final JButton openBtn, String openText, JButton settingsBtn,
			String settingsText) {
		final JPopupMenu kontext = new JPopupMenu();
		final List<JMenuItem> knopfItems = new ArrayList<JMenuItem>();
		JButton[] knoepfe = { newBtn, openBtn, delBtn };
		String[] texte = { newText, openText, delText };
		for (int i = 0; i < knoepfe.length; i++) {
			final AbstractButton knopf = knoepfe[i];
			if (knopf != null) {
				JMenuItem item = new JMenuItem(texte[i], knopf.getIcon());
				item.putClientProperty(JButton.class, knopf);
				item.addActionListener(e -> knopf.doClick());
				kontext.add(item);
				knopfItems.add(item);
			}
		}
		if (popupItems != null && !popupItems.isEmpty()) {
			JMenu einstellungen = new JMenu(settingsText);
			if (settingsBtn != null) {
				einstellungen.setIcon(settingsBtn.getIcon());
			}
			for (Object item : popupItems) {
				einstellungen.add((JMenuItem) item);
			}
			if (kontext.getComponentCount() > 0) {
				kontext.addSeparator();
			}
			kontext.add(einstellungen);
		}

		table.getSelectionModel().addListSelectionListener(e -> knoepfeAktivieren(table, delBtn, openBtn));
		knoepfeAktivieren(table, delBtn, openBtn);

		table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				zeigen(e);
			}

			public void mouseReleased(MouseEvent e) {
				zeigen(e);
			}

			private void zeigen(MouseEvent e) {
				if (!e.isPopupTrigger()) {
					return;
				}
				int zeile = table.rowAtPoint(e.getPoint());
				if (zeile >= 0 && !table.isRowSelected(zeile)) {
					table.setRowSelectionInterval(zeile, zeile);
				}
				for (JMenuItem item : knopfItems) {
					item.setEnabled(((JButton) item.getClientProperty(JButton.class)).isEnabled());
				}
				kontext.show(table, e.getX(), e.getY());
			}

			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && openBtn != null
						&& openBtn.isEnabled() && table.rowAtPoint(e.getPoint()) >= 0) {
					openBtn.doClick();
				}
			}
		});
	}

	private static void knoepfeAktivieren(JTable table, JButton delBtn, JButton openBtn) {
		boolean auswahl = table.getSelectedRowCount() > 0;
		if (delBtn != null) {
			delBtn.setEnabled(auswahl);
		}
		if (openBtn != null) {
			openBtn.setEnabled(auswahl);
		}
	}

	/** Reloads the rows; selects the row select (by id), or else again the rows selected before. */
	public static void refreshTabelle(TabellenModell modell, DataboxZeile select, JTable table) {
		List<Integer> ids = new ArrayList<Integer>();
		if (select != null) {
			ids.add(select.getId());
		} else {
			for (int zeile : table.getSelectedRows()) {
				DataboxZeile z = modell.getObjNachIndex(zeile);
				if (z != null) {
					ids.add(z.getId());
				}
			}
		}
		modell.laden();
		table.clearSelection();
		for (int id : ids) {
			int index = modell.getIndexVonId(id);
			if (index >= 0) {
				table.addRowSelectionInterval(index, index);
				Rectangle r = table.getCellRect(index, 0, true);
				table.scrollRectToVisible(r);
			}
		}
	}
}
