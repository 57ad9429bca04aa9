/*
 * Passes a row picked in a popup dialog to the calendar panel, which opens the appointment dialog
 * for it.
 */
package quavalia.appointment;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class PopupDialogListener implements IListener {
    private AppointmentMouseListener mouseListener;

    PopupDialogListener(final AppointmentMouseListener mouseListener) {
        this.mouseListener = mouseListener;
    }

    //DataboxZeile of PE_TAB
    public final void
        updateListener(final Object obj) {
        // Any object that is not a DataboxZeile throws ClassCastException here, so the panel is
        // never called.
        final DataboxZeile row = (DataboxZeile)obj;
        mouseListener.panel.openAppointmentDialog(row);
    }
}
