/*
 * Binds a Swing table to one data table, filtered to a single patient, and wires the add, delete,
 * edit and settings buttons to it. initTabelle must run first, because it sets the table, model
 * and count label that the listeners, openEditDialog and refreshRow use. Adding and editing both
 * go through openEditDialog with the form from the subclass; its save callback reloads the table
 * and selects the saved row. Deleting goes through the static deleteSelected, which
 * RemoveEntryListener also uses.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmZahl;

/**
 * Liste der Zeilen eines Patienten (Spalte 6 = Patienten-Id) einer Tabelle, wie TableManager: hinzufügen, ändern,
 * löschen, Spalteneinstellungen. Die Unterklassen geben die Tabelle und das Bearbeitungsformular an.
 */
public abstract class PatientListManager {
	final Controller controller;
	/**
	 * Patient id that the model filter matches against column 6 of the rows.
	 */
	final int filterValue;
	private final int tabInt;
	/**
	 * Both stay null until initTabelle runs; they are package-visible and read by the edit
	 * listener.
	 */
	TabellenModell tableModel;
	JTable table;
	private JLabel countLabel;

	PatientListManager(Controller controller, int filterValue, int tabInt) {
		this.controller = controller;
		this.filterValue = filterValue;
		this.tabInt = tabInt;
	}

	/** Neues Bearbeitungsformular für eine Zeile dieses Patienten. */
	abstract InterfacePanel_Edit newEditPanel();

	/** Listener für den Bearbeiten-Button: öffnet die markierte Zeile. */
	ActionListener newEditListener() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only a single selected row opens the form; no selection or several selected rows
				// do nothing.
				int[] auswahl = table.getSelectedRows();
				if (auswahl.length == 1) {
					openEditDialog(tableModel.getObjNachIndex(auswahl[0]));
				}
			}
		};
	}

	/** Verknüpft die Tabelle, die Schaltflächen und das Zähler-Label mit dieser Liste. */
	public final void initTabelle(JTable table, JButton addButton, JButton deleteButton, JButton editButton,
			JButton settingsButton, JLabel countLabel) {
		this.table = table;
		this.countLabel = countLabel;

		String ble = controller.s("hinzufuegen");
		addButton.setToolTipText(ble);
		String zusatz = controller.s("loeschen");
		deleteButton.setToolTipText(zusatz);
		String zusatzBearbeiten = controller.s("aendern");
		editButton.setToolTipText(zusatzBearbeiten);
		String zusatzEinst = controller.s("einstellungen");
		settingsButton.setToolTipText(zusatzEinst);

		PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(controller);
		// Cleared before its one condition is added, so the model holds only rows whose column 6
		// equals filterValue as text; for example, filterValue 42 matches "42".
		filter.removeAllBedingungen();
		filter.addBedingung(6, filterValue + "");
		tableModel = TmTabelle.setTabMod(controller, tabInt, 0, this.table, filter);

		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openEditDialog(null);
			}
		});
		deleteButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The confirmation names the rows by column 5. The table reloads with no row
				// selected, and only if something was deleted.
				if (!deleteSelected(controller, tabInt, PatientListManager.this.table, tableModel, 5).isEmpty()) {
					refreshRow(null);
				}
			}
		});
		editButton.addActionListener(newEditListener());

		// The first call attaches the settings popup to the button. The second call, with no
		// button, returns the popup list that is passed to setBE_und_DoppelClick together with the
		// buttons and their tooltip texts.
		TmTabelle.initEinstPopup(controller, settingsButton, tabInt, 0, tableModel, this.table);
		List einPopup = TmTabelle.initEinstPopup(controller, null, tabInt, 0, tableModel, this.table);
		TmTabelle.setBE_und_DoppelClick(this.table, einPopup, addButton, ble, deleteButton, zusatz,
				editButton, zusatzBearbeiten, settingsButton, zusatzEinst);
		// Shows the first row count once the model has been filled.
		refreshCount();
	}

	final void openEditDialog(DataboxZeile zeile) {
		// The add button passes null here and the edit listener passes the selected row; every
		// call builds a fresh form through newEditPanel.
		new DialogEinstellung_Edit(controller, newEditPanel(), tabInt, 0, new TabellenRefreshListener() {
			@Override
			public void refreshTabelle(DataboxZeile gespeichert) {
				refreshRow(gespeichert);
			}
		}, zeile, null);
	}

	/** Lädt die Tabelle neu und markiert die Zeile (null = keine). */
	public final void refreshRow(DataboxZeile objSelect) {
		TmTabelle.refreshTabelle(tableModel, objSelect, table);
		refreshCount();
	}

	private void refreshCount() {
		// Skipped when no label was given. Three visible rows show as [3], formatted as a number
		// by the controller.
		if (countLabel != null) {
			countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
		}
	}

	/**
	 * Fragt nach und löscht die markierten Zeilen aus der Tabelle; in der Rückfrage stehen sie mit Spalte nameCol.
	 * Gibt die gelöschten Zeilen zurück, leer ohne Auswahl oder bei "Nein".
	 */
	public static List<DataboxZeile> deleteSelected(Controller controller, int tabInt, JTable table, TabellenModell tableModel,
			int nameCol) {
		// Selected indexes that map to no object are left out of both the list and the question
		// text.
		List<DataboxZeile> zumLoeschen = new ArrayList<>();
		String auswahlStr = "";
		for (int sel : table.getSelectedRows()) {
			DataboxZeile obj = tableModel.getObjNachIndex(sel);
			if (obj != null) {
				zumLoeschen.add(obj);
				auswahlStr += "\n" + obj.get(nameCol);
			}
		}
		// Returns before asking anything when no usable row is selected.
		if (zumLoeschen.isEmpty()) {
			return zumLoeschen;
		}
		int bestaetigung = JOptionPane.showConfirmDialog(null
				, controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + auswahlStr
				, controller.s("bestaetigung")
				, JOptionPane.YES_NO_OPTION);
		// Closing the question dialog also counts as no and returns an empty list, so callers do
		// not refresh.
		if (bestaetigung != JOptionPane.YES_OPTION) {
			return new ArrayList<>();
		}
		for (DataboxZeile obj : zumLoeschen) {
			// Each row is removed from table tabInt through the controller's data store, one after
			// the other, with no further question.
			controller.getData().remove(tabInt, obj);
		}
		// The same rows that were listed in the question; callers test isEmpty to decide whether
		// to reload.
		return zumLoeschen;
	}
}
