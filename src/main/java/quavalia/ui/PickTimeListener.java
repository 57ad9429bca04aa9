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
		NewAppointmentDialog dialog1 = this.dialog;
		dialog1.controller.setCursorWait();
		dialog1.setCursor(new Cursor(3));
		dialog1.dispose();
		((KranController) dialog1.controller).setZeile(dialog1.row);
		MainFrame gui = (MainFrame) dialog1.controller.getGui();
		gui.showAppointmentsPanel();
		dialog1.controller.setCursorDefault();
		dialog1.setCursor(new Cursor(0));
	}
}
