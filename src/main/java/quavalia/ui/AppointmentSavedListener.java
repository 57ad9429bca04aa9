/*
 * Callback for a saved appointment. It adds the received row to the controller's data under key
 * 1111 and redraws the main frame's calendar. It then notifies the dialog's own listener with
 * null, if that listener is set.
 */
package quavalia.ui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class AppointmentSavedListener implements IListener {
	private NewAppointmentDialog dialog;

	AppointmentSavedListener(NewAppointmentDialog dialog) {
		this.dialog = dialog;
	}

	public final void updateListener(Object row) {
		DataboxZeile zeile = (DataboxZeile) row;
		this.dialog.controller.getData().add(1111, zeile);
		MainFrame gui = (MainFrame) this.dialog.controller.getGui();
		gui.refreshAppointments();
		if (this.dialog.listener != null) {
			this.dialog.listener.updateListener(null);
		}
	}
}
