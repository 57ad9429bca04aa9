/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmZahl;

/**
 * The list panel of a PE_TAB page: buttons and search over the table of the configured table + variant,
 * the detail panel below. New and edit open the detail's edit form in DialogEinstellung_Edit, or in the
 * tab host (InterfaceOpenReiter) when there is one.
 */
public class PanelEinstellungListe extends JPanel implements TabellenRefreshListener {

	private final Controller controller;
	private final InterfacePanelEinstellungen_Detail detail;
	private final PanelEinstellungListeConfig config;
	private final InterfaceOpenReiter reiter;
	private final JTable table = new JTable() {
		// fills the width when narrower than the view, scrolls when wider
		public boolean getScrollableTracksViewportWidth() {
			return getParent() != null && getPreferredSize().width < getParent().getWidth();
		}
	};
	private final TabellenModell modell;
	private final JButton neuButton = new JButton();
	private final JButton bearbeitenButton;
	private final JButton loeschenButton;
	private final JButton duplizierenButton;
	/** pressed by double click: chooses the row in a picker, otherwise edits it */
	private final JButton oeffnenButton = new JButton();
	private final JTextField suchFeld = new JTextField(15);
	private final JComboBox<String> spaltenCombo = new JComboBox<String>();
	private final JLabel anzahlLabel = new JLabel();
	private IListener auswahlListener;
	/** true while the column choice is refilled (its events are no search) */
	private boolean comboFuellen;

	public PanelEinstellungListe(Controller c, InterfacePanelEinstellungen_Detail detail,
			PanelEinstellungListe_Filter_BenDef filter, InterfaceOpenReiter reiter) {
		super(new BorderLayout());
		this.controller = c;
		this.detail = detail;
		this.config = detail.getConfig();
		this.reiter = reiter != null ? reiter : config.getReiterListener();
		int tabNr = config.getTabelleNummer();
		int variante = config.getTabellenVariante();

		modell = TmTabelle.setTabMod(c, tabNr, variante, table, filter);
		table.setSelectionMode(config.isMultiSelect() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);

		JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel filterLeiste = new JPanel(new FlowLayout(FlowLayout.LEFT));
		if (!config.isButtonCreateKeinText()) {
			neuButton.setText(c.s("anlegen"));
		}
		if (config.isButtonCreateShowPlus()) {
			neuButton.setText(("+ " + neuButton.getText()).trim());
		}
		neuButton.setToolTipText(config.getButtonCreateToolTipText());
		neuButton.addActionListener(e -> oeffnen(null));
		bearbeitenButton = knopf(leiste, "aendern", !config.isButtonEditHide(), () -> oeffnen(getAusgewaehlteZeile()));
		loeschenButton = knopf(leiste, "loeschen", !config.isButtonDeleteHide(), this::loeschen);
		duplizierenButton = knopf(leiste, "duplizieren", !config.isButtonDublHide(), this::duplizieren);
		if (!config.isButtonCreateHide()) {
			leiste.add(neuButton, 0);
		}
		knopf(leiste, "aktualisieren", !config.isButtonRefreshHide(), () -> refreshTabelle(null));
		knopf(leiste, "drucken", !config.isButtonPrintHide(),
				() -> new DialogPrintPdf(controller, table, config.getJtreeName(), null).drucken());
		knopf(leiste, "pdf", !config.isButtonPDFHide(),
				() -> new DialogPrintPdf(controller, table, config.getJtreeName(), null).speichernAlsPdf());
		knopf(leiste, "exportieren", !config.isButtonExportHide(),
				() -> TmExportTabelle.export(controller, table, config.getJtreeName()));
		JButton einstellungenButton = new JButton(c.s("einstellungen"));
		leiste.add(einstellungenButton);
		TmTabelle.initEinstPopup(c, einstellungenButton, tabNr, variante, modell, table);
		oeffnenButton.addActionListener(e -> {
			if (auswahlListener != null) {
				auswahlListener.updateListener(getAusgewaehlteZeile());
			} else if (!config.isButtonEditHide()) {
				bearbeitenButton.doClick();
			}
		});
		TmTabelle.setBE_und_DoppelClick(table,
				TmTabelle.initEinstPopup(c, null, tabNr, variante, modell, table),
				config.isButtonCreateHide() ? null : neuButton, c.s("anlegen"),
				config.isButtonDeleteHide() ? null : loeschenButton, c.s("loeschen"), oeffnenButton,
				c.s("oeffnen"), einstellungenButton, c.s("einstellungen"));

		if (!config.isFilter1Hide()) {
			filterLeiste.add(new JLabel(c.s("suchen") + ":"));
			filterLeiste.add(suchFeld);
			suchFeld.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					suchen();
				}

				public void removeUpdate(DocumentEvent e) {
					suchen();
				}

				public void changedUpdate(DocumentEvent e) {
					suchen();
				}
			});
			if (!config.isFilter2Hide()) {
				filterLeiste.add(spaltenCombo);
				spaltenComboFuellen();
				spaltenCombo.addActionListener(e -> {
					if (!comboFuellen) {
						suchen();
					}
				});
				modell.addTableModelListener(e -> {
					if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
						spaltenComboFuellen();
					}
				});
			}
		}
		filterLeiste.add(anzahlLabel);
		JPanel oben = new JPanel(new BorderLayout());
		oben.add(leiste, BorderLayout.NORTH);
		oben.add(filterLeiste, BorderLayout.SOUTH);
		add(oben, BorderLayout.NORTH);

		table.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				auswahlGeaendert();
			}
		});
		JScrollPane scroll = new JScrollPane(table);
		JPanel detailPanel = detail.getPanel();
		if (!config.isPanelDetailHide() && detailPanel != null) {
			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scroll, detailPanel);
			split.setResizeWeight(0.7);
			add(split, BorderLayout.CENTER);
		} else {
			add(scroll, BorderLayout.CENTER);
		}
		auswahlGeaendert();
		anzahlZeigen();
	}

	/** A toolbar button with the text of key; added to the bar only when shown. */
	private JButton knopf(JPanel leiste, String key, boolean zeigen, Runnable aktion) {
		JButton knopf = new JButton(controller.s(key));
		knopf.addActionListener(e -> aktion.run());
		if (zeigen) {
			leiste.add(knopf);
		}
		return knopf;
	}

	private void spaltenComboFuellen() {
		comboFuellen = true;
		int index = spaltenCombo.getSelectedIndex();
		spaltenCombo.removeAllItems();
		spaltenCombo.addItem(controller.s("alle_spalten"));
		for (int i = 0; i < modell.getColumnCount(); i++) {
			spaltenCombo.addItem(modell.getColumnName(i));
		}
		spaltenCombo.setSelectedIndex(index > 0 && index < spaltenCombo.getItemCount() ? index : 0);
		comboFuellen = false;
	}

	private void suchen() {
		modell.setSuche(suchFeld.getText(), config.isFilter2Hide() ? -1 : spaltenCombo.getSelectedIndex() - 1);
		refreshTabelle(null);
	}

	private void auswahlGeaendert() {
		List<DataboxZeile> auswahl = getAuswahl();
		bearbeitenButton.setEnabled(auswahl.size() == 1);
		duplizierenButton.setEnabled(auswahl.size() == 1);
		detail.showDataboxZeile(auswahl);
	}

	private void anzahlZeigen() {
		anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
	}

	/** the selected rows in table order */
	public List<DataboxZeile> getAuswahl() {
		List<DataboxZeile> auswahl = new ArrayList<DataboxZeile>();
		for (int zeile : table.getSelectedRows()) {
			DataboxZeile z = modell.getObjNachIndex(zeile);
			if (z != null) {
				auswahl.add(z);
			}
		}
		return auswahl;
	}

	/** the first selected row, or null */
	public DataboxZeile getAusgewaehlteZeile() {
		List<DataboxZeile> auswahl = getAuswahl();
		return auswahl.isEmpty() ? null : auswahl.get(0);
	}

	/** makes double click (and the context menu's open item) choose the row instead of editing it */
	public void setAuswahlListener(IListener l) {
		this.auswahlListener = l;
	}

	public JTable getTable() {
		return table;
	}

	/** Opens the edit form for the row (null = new). */
	private void oeffnen(DataboxZeile zeile) {
		if (reiter != null) {
			reiter.openTab(zeile);
			return;
		}
		new DialogEinstellung_Edit(controller, detail.getPanelEinstellung_Edit(), config.getTabelleNummer(),
				config.getTabellenVariante(), this, zeile, null);
	}

	/** Deletes the selected rows after asking; the question names them by the column of setFeldNoDel. */
	private void loeschen() {
		List<DataboxZeile> auswahl = getAuswahl();
		if (auswahl.isEmpty()) {
			return;
		}
		StringBuilder namen = new StringBuilder();
		for (DataboxZeile z : auswahl) {
			namen.append("\n").append(config.getFeldNoDel() >= 0 ? z.get(config.getFeldNoDel()) : zeilenText(z));
		}
		int antwort = JOptionPane.showConfirmDialog(this,
				controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + namen,
				controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		if (antwort != JOptionPane.YES_OPTION) {
			return;
		}
		for (DataboxZeile z : auswahl) {
			controller.getData().remove(config.getTabelleNummer(), z);
			if (reiter != null) {
				reiter.deleteObjGui(z);
			}
		}
		refreshTabelle(null);
	}

	/** the row's shown cells, as the row is named in the delete question when no column is configured */
	private String zeilenText(DataboxZeile z) {
		StringBuilder text = new StringBuilder();
		for (TabellenColumns.Spalte s : modell.getSpalten()) {
			String zelle = modell.getText(z, s);
			if (!zelle.isEmpty()) {
				text.append(text.length() > 0 ? " " : "").append(zelle);
			}
		}
		return text.toString();
	}

	/** Adds a copy of the selected row (new id, created now) and selects it. */
	private void duplizieren() {
		DataboxZeile original = getAusgewaehlteZeile();
		if (original == null) {
			return;
		}
		DataboxZeile kopie = new DataboxZeile(original);
		String jetzt = TmTimestamp.getCurTimeStamp();
		kopie.set(0, jetzt);
		kopie.set(2, jetzt);
		controller.getData().add(config.getTabelleNummer(), kopie);
		refreshTabelle(kopie);
	}

	/** Reloads the rows and selects the row (null: keeps the selection). */
	@Override
	public void refreshTabelle(DataboxZeile zeile) {
		TmTabelle.refreshTabelle(modell, zeile, table);
		anzahlZeigen();
	}
}
