package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

final class RefreshActionListener implements ActionListener {
    private InvoicePanel panel;

    RefreshActionListener(InvoicePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Kompletten Filter neu setzen
        panel.updateFilter();
        // Die Tabelle wird neu geladen
        TmTabelle.refreshTabelle(panel.tableModel, null, panel.table);
        // Zeige Anzahl an angezeigten Zeilen an
        panel.countLabel.setText("[" + TmZahl.getZahlToString(panel.controller, panel.table.getRowCount()) + "]");
    }
}
