/*
 * Opens the invoice selected in the panel's table as a tab of the main frame's invoices panel,
 * then switches the frame to that panel, showing wait cursors meanwhile.
 */
package quavalia.editpanels;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;

final class OpenDocumentActionListener implements ActionListener {
    private JTable table;
    private InvoicePanel panel;

    OpenDocumentActionListener(InvoicePanel panel, JTable table) {
        this.panel = panel;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        // Die ausgewählte Zeile holen
        int[] auswahl = table.getSelectedRows();
        // Acts only when exactly one row is selected; no selection, or several rows, does nothing.
        if (auswahl.length != 1) {
            return;
        }
        DataboxZeile selectedRechnungZeile = panel.tableModel.getObjNachIndex(auswahl[0]);
        panel.controller.setCursorWait();
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Öffne die Rechnung in einem Tab und zeige diesen an
        MainFrame frame = (MainFrame) panel.controller.getGui();
        frame.getInvoicesPanel().openTab(selectedRechnungZeile);
        frame.showInvoicesPanel();
        panel.controller.setCursorDefault();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
