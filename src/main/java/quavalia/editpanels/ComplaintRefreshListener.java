/*
 * A TabellenRefreshListener that disregards the row passed in. Instead, it reloads the table of
 * the AddEntryListener's tableManager with a null argument.
 */
package quavalia.editpanels;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;

final class ComplaintRefreshListener implements TabellenRefreshListener {
    private AddEntryListener addEntryListener;

    ComplaintRefreshListener(AddEntryListener addEntryListener) {
        this.addEntryListener = addEntryListener;
    }

    @Override
    public final void refreshTabelle(DataboxZeile selectedObjsVorUpdate) {
        addEntryListener.tableManager.refreshTable(null);
    }
}
