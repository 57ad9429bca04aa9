/*
 * Handles the TableManager add button by constructing a DialogEinstellung_Edit around a new
 * ComplaintEditPanel, which is built from the manager's controller and filterValue with a null
 * record.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.einstellungen.DialogEinstellung_Edit;

final class AddEntryListener implements ActionListener {
    final TableManager tableManager;

    AddEntryListener(TableManager tableManager) {
        this.tableManager = tableManager;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        // Bearbeitungsdialog für einen neuen Eintrag öffnen; danach wird die Tabelle neu geladen
        new DialogEinstellung_Edit(tableManager.controller
            , new ComplaintEditPanel(tableManager.controller, tableManager.filterValue, null)
            , 1141, 0
            , new ComplaintRefreshListener(this)
            , null, null);

    }
}
