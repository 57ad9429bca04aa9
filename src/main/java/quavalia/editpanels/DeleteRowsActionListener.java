/*
 * Handles deleting rows from the invoice table. It collects the data objects behind the selected
 * rows and asks for confirmation in a dialog that lists each object's field 8. After the user
 * confirms, it removes those objects from the controller's data. It then reloads the table and
 * updates the count label.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

final class DeleteRowsActionListener implements ActionListener {
    private JTable table;
    private JLabel countLabel;
    private InvoicePanel panel;

    DeleteRowsActionListener(InvoicePanel panel, JTable table, JLabel countLabel) {
        this.panel = panel;
        this.table = table;
        this.countLabel = countLabel;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        // Die ausgewählten Zeilen holen
        int[] auswahl = table.getSelectedRows();
        List<DataboxZeile> objekteListeZumLoeschen = new ArrayList<>();
        String auswahlStr = "";
        // Hole aus allen selektierten Zeilen das Datenobjekt aus TabellenModell und String-Liste für Nachfrage
        for (int i = 0; i < auswahl.length; i++) {
            int sel = auswahl[i];
            // Selected indices for which the model returns null are skipped, so they are neither
            // listed in the dialog nor removed.
            DataboxZeile obj = panel.tableModel.getObjNachIndex(sel);
            if (obj != null) {
                objekteListeZumLoeschen.add(obj);
                auswahlStr += "\n" + obj.get(8);
            }
        }
        String zusatz = panel.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
        int bestaetigung = JOptionPane.showConfirmDialog(null
                , zusatz + "\n" + auswahlStr
                , panel.controller.s("bestaetigung")
                , JOptionPane.YES_NO_OPTION);
        // Any answer other than yes, including closing the dialog, returns before anything is
        // removed.
        if (bestaetigung != JOptionPane.YES_OPTION) {
            return;
        }
        // Entferne alle ausgewählten Objekte
        for (DataboxZeile obj : objekteListeZumLoeschen) {
            // Entferne aus Daten
            panel.controller.getData().remove(10000, obj);
        }
        // Die Tabelle wird neu geladen
        TmTabelle.refreshTabelle(panel.tableModel, null, table);
        // Zeige Anzahl an angezeigten Zeilen an
        if (countLabel != null) {
            // The count is read after the refresh, so it reflects the remaining rows, formatted
            // through the controller and wrapped in brackets.
            countLabel.setText("[" + TmZahl.getZahlToString(panel.controller, table.getRowCount()) + "]");
        }
    }
}
