/*
 * Forwards each table refresh callback to the list panel of the stored EditRowListener, which
 * redraws the given row.
 */
package quavalia.editpanels;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;

final class TableRefreshListener implements TabellenRefreshListener {
    private EditRowListener editRowListener;

    TableRefreshListener(EditRowListener editRowListener) {
        this.editRowListener = editRowListener;
    }

    public final void refreshTabelle(DataboxZeile zeile) {
        // listPanel is read on every call, so a panel replaced later on the EditRowListener still
        // receives refreshes.
        editRowListener.listPanel.refreshRow(zeile);
    }
}
