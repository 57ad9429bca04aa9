/*
 * Opens an edit dialog for the single selected row of the VorerkrankungenListManager table. The
 * dialog gets a new VorerkrankungPanel for the manager's patient id, the number 1140, the row and
 * a TableRefreshListener wrapping this listener.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.DialogEinstellung_Edit;

final class EditRowListener implements ActionListener {
    final VorerkrankungenListManager listPanel;

    EditRowListener(VorerkrankungenListManager listPanel) {
        this.listPanel = listPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        int[] selectedRows;
        // With no selection, or with more than one row selected, the action does nothing.
        if ((selectedRows = this.listPanel.table.getSelectedRows()).length != 1) {
            return;
        }

        DataboxZeile zeile = this.listPanel.tableModel.getObjNachIndex(selectedRows[0]);
        new DialogEinstellung_Edit(this.listPanel.controller, new VorerkrankungPanel(this.listPanel.controller, this.listPanel.patientId, null), 1140, 0, new TableRefreshListener(this), zeile, null);
    }
}
