/*
 * Receives the appointment row edited in the TerminDialog opened by EditAppointmentAction. It
 * stores the row in table 1111, then refreshes the main frame's appointment view and finally the
 * patient's appointment table.
 */
package quavalia.editpanels;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class AppointmentUpdateListener implements IListener {
    private EditAppointmentAction action;

    AppointmentUpdateListener(EditAppointmentAction action) {
        this.action = action;
    }

    @Override
    public final void updateListener(Object o) {
        DataboxZeile zeile = (DataboxZeile) o;
        this.action.panel.controller.getData().updateTabelle(1111, zeile);

        MainFrame gui = (MainFrame) this.action.panel.controller.getGui();
        gui.refreshAppointments();

        this.action.panel.refreshTable();
    }

}
