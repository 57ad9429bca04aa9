/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.standard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Common part of the embeddable sub-forms: the rows of one table that belong to an owner
 * (col 0 = owner id, as InvoicePanel and TerminDialog read addresses and contact data; col 1 created,
 * col 2 updated), shown as a list with new / edit / delete; edited in a small modal form.
 */
abstract class TmPanelUnterliste extends JPanel {

	/** One form field: a text field, an editable lookup combo (value in col 2 of the lookup) or a J/N check box. */
	static final class Feld {
		final int col;
		final String nameKey;
		final int lookupTab;
		final int lookupVar;
		final boolean jn;

		Feld(int col, String nameKey, int lookupTab, int lookupVar, boolean jn) {
			this.col = col;
			this.nameKey = nameKey;
			this.lookupTab = lookupTab;
			this.lookupVar = lookupVar;
			this.jn = jn;
		}
	}

	protected final Controller controller;
	protected final int objId;
	protected final int tabNr;
	protected final int tabVar;
	protected final List<Feld> felder = new ArrayList<Feld>();
	protected final List<DataboxZeile> zeilen = new ArrayList<DataboxZeile>();
	protected final JTable table = new JTable();
	protected final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final AbstractTableModel modell = new AbstractTableModel() {
		public int getRowCount() {
			return zeilen.size();
		}

		public int getColumnCount() {
			return getSpaltenAnzahl();
		}

		public String getColumnName(int spalte) {
			return getSpaltenName(spalte);
		}

		public Class<?> getColumnClass(int spalte) {
			return getSpaltenKlasse(spalte);
		}

		public Object getValueAt(int zeile, int spalte) {
			return getWert(zeilen.get(zeile), spalte);
		}
	};

	TmPanelUnterliste(Controller controller, int objId, int tabNr, int tabVar) {
		super(new BorderLayout());
		this.controller = controller;
		this.objId = objId;
		this.tabNr = tabNr;
		this.tabVar = tabVar;
	}

	protected final void addFeld(int col, String nameKey) {
		felder.add(new Feld(col, nameKey, -1, 0, false));
	}

	/** Field with a one-column lookup table; the lookup is created (with its default entries) if missing. */
	protected final void addFeldLookup(int col, String nameKey, int lookupTab, int lookupVar, List<String> vorgaben) {
		Databox_Combobox.initTabelleCombo(controller, lookupTab, lookupVar, "1.00", vorgaben);
		felder.add(new Feld(col, nameKey, lookupTab, lookupVar, false));
	}

	protected final void addFeldJN(int col, String nameKey) {
		felder.add(new Feld(col, nameKey, -1, 0, true));
	}

	/** Builds list and buttons; called by the subclass once its fields are defined. */
	protected final void initGui() {
		table.setModel(modell);
		table.setAutoCreateRowSorter(true);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		JButton neuButton = new JButton(controller.s("neu"));
		JButton bearbeitenButton = new JButton(controller.s("bearbeiten"));
		JButton loeschenButton = new JButton(controller.s("loeschen"));
		neuButton.addActionListener(e -> neu());
		bearbeitenButton.addActionListener(e -> bearbeiten(getAuswahl()));
		loeschenButton.addActionListener(e -> loeschen(getAuswahl()));
		buttonPanel.add(neuButton);
		buttonPanel.add(bearbeitenButton);
		buttonPanel.add(loeschenButton);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
					bearbeiten(getAuswahl());
				}
			}
		});
		refresh();
	}

	/** Adds this sub-form into the holder panel of the calling form. */
	public final void integrateIn(JPanel holder) {
		holder.removeAll();
		holder.setLayout(new BorderLayout());
		holder.add(this, BorderLayout.CENTER);
		holder.revalidate();
	}

	/** Reloads the owner's rows. */
	protected final void refresh() {
		zeilen.clear();
		for (DataboxZeile z : controller.getData().getTabelle(tabNr, tabVar).getZeilen()) {
			if (TmUtils.pars(z.get(0), -1) == objId) {
				zeilen.add(z);
			}
		}
		modell.fireTableDataChanged();
	}

	protected final DataboxZeile getAuswahl() {
		int i = table.getSelectedRow();
		if (i < 0) {
			return null;
		}
		return zeilen.get(table.convertRowIndexToModel(i));
	}

	protected int getSpaltenAnzahl() {
		return felder.size();
	}

	protected String getSpaltenName(int spalte) {
		return controller.s(felder.get(spalte).nameKey);
	}

	protected Class<?> getSpaltenKlasse(int spalte) {
		return felder.get(spalte).jn ? Boolean.class : String.class;
	}

	protected Object getWert(DataboxZeile z, int spalte) {
		Feld f = felder.get(spalte);
		if (f.jn) {
			return Boolean.valueOf(z.get(f.col).equals("J"));
		}
		return z.get(f.col);
	}

	protected void neu() {
		bearbeiten(null, controller.s("neu"));
	}

	protected final void bearbeiten(DataboxZeile zeile) {
		if (zeile != null) {
			bearbeiten(zeile, controller.s("bearbeiten"));
		}
	}

	/** Modal form over the fields; OK stores the row (new rows get the owner id) and the new lookup entries. */
	protected final void bearbeiten(DataboxZeile zeile, String titel) {
		JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), titel, JDialog.DEFAULT_MODALITY_TYPE);
		JPanel form = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(3, 5, 3, 5);
		gc.anchor = GridBagConstraints.WEST;
		List<JComponent> felderGui = new ArrayList<JComponent>();
		for (int i = 0; i < felder.size(); i++) {
			Feld f = felder.get(i);
			String wert = zeile == null ? "" : zeile.get(f.col);
			JComponent feld;
			if (f.jn) {
				feld = new JCheckBox("", wert.equals("J"));
			} else if (f.lookupTab >= 0) {
				JComboBox combo = new JComboBox();
				combo.setEditable(true);
				Databox_Combobox.fillComboAusDatabox(controller, combo, f.lookupTab, f.lookupVar, 2);
				TmUtils.setComboItem(wert, combo);
				feld = combo;
			} else {
				feld = new JTextField(wert, 25);
			}
			felderGui.add(feld);
			gc.gridy = i;
			gc.gridx = 0;
			gc.fill = GridBagConstraints.NONE;
			form.add(new JLabel(controller.s(f.nameKey)), gc);
			gc.gridx = 1;
			gc.fill = GridBagConstraints.HORIZONTAL;
			form.add(feld, gc);
		}
		final boolean[] ok = { false };
		JButton okButton = new JButton(controller.s("speichern"));
		JButton abbrechenButton = new JButton(controller.s("abbrechen"));
		okButton.addActionListener(e -> {
			ok[0] = true;
			dialog.dispose();
		});
		abbrechenButton.addActionListener(e -> dialog.dispose());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(okButton);
		knoepfe.add(abbrechenButton);
		dialog.getRootPane().setDefaultButton(okButton);
		dialog.getContentPane().add(form, BorderLayout.CENTER);
		dialog.getContentPane().add(knoepfe, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		if (!ok[0]) {
			return;
		}
		boolean neu = zeile == null;
		if (neu) {
			zeile = controller.newDto();
			zeile.set(0, objId + "");
			zeile.set(1, TmTimestamp.getCurTimeStamp());
		}
		zeile.set(2, TmTimestamp.getCurTimeStamp());
		for (int i = 0; i < felder.size(); i++) {
			Feld f = felder.get(i);
			JComponent feld = felderGui.get(i);
			if (f.jn) {
				zeile.set(f.col, ((JCheckBox) feld).isSelected() ? "J" : "N");
			} else if (f.lookupTab >= 0) {
				JComboBox combo = (JComboBox) feld;
				zeile.set(f.col, TmUtils.getComboValue(combo));
				Databox_Combobox.saveComboToDataboxLookup(controller, combo, f.lookupTab, f.lookupVar, 2);
			} else {
				zeile.set(f.col, ((JTextField) feld).getText());
			}
		}
		speichern(zeile, neu);
	}

	protected final void speichern(DataboxZeile zeile, boolean neu) {
		if (neu) {
			controller.getData().add(tabNr, zeile);
		} else {
			controller.getData().updateTabelle(tabNr, zeile);
		}
		refresh();
	}

	/** Deletes the row after asking; true if it was deleted. */
	protected boolean loeschen(DataboxZeile zeile) {
		if (zeile == null || JOptionPane.showConfirmDialog(this, controller.s("wollen_sie_den_eintrag_loeschen"),
				controller.s("loeschen"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return false;
		}
		controller.getData().remove(tabNr, zeile);
		refresh();
		return true;
	}
}
