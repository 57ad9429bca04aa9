/*
 * Button handler that leaves the appointment dialog for the calendar. It disposes the dialog,
 * hands the dialog's row to the controller through setZeile, and shows the appointments calendar.
 * Wait cursors cover the whole sequence.
 */
package quavalia.ui;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import quavalia.KranController;

final class PickTimeListener implements ActionListener {
	private NewAppointmentDialog dialog;

	PickTimeListener(NewAppointmentDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		dialog.controller.setCursorWait();
		dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		dialog.dispose();
		((KranController) dialog.controller).setZeile(dialog.row);
		MainFrame gui = (MainFrame) dialog.controller.getGui();
		gui.showAppointmentsPanel();
		dialog.controller.setCursorDefault();
		dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
