/*
 * An IListener for the appointment dialog of AppointmentCalendarPanel. It writes the changed row
 * back into table 1111 and then redraws the main frame's appointments.
 */
package quavalia.appointment;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Speichert den im Termindialog geaenderten Termin und aktualisiert die Uebersicht.
 */
final class AppointmentDialogHandler implements IListener {
	private AppointmentCalendarPanel panel;

	AppointmentDialogHandler(final AppointmentCalendarPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void updateListener(final Object obj) {
		panel.controller.getData().updateTabelle(1111, (DataboxZeile) obj);
		// This cast throws ClassCastException if the controller's GUI is not a MainFrame.
		final MainFrame gui = (MainFrame) panel.controller.getGui();
		gui.refreshAppointments();
	}
}
