/*
 * Callback held by a ResultAction: it casts the delivered object to a DataboxZeile, stores it in
 * table 1111, and refreshes the main frame's appointments. Any other object type makes the cast
 * fail.
 */
package quavalia.appointment;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class ResultListener implements IListener {
    private ResultAction action;
    
    ResultListener(final ResultAction action) {
        this.action = action;
    }

    public final void updateListener(final Object obj) {
        final DataboxZeile row = (DataboxZeile) obj;
        action.outer.panel.controller.getData().updateTabelle(1111, row);
        final MainFrame gui = (MainFrame) action.outer.panel.controller.getGui();
        gui.refreshAppointments();
    }
}
