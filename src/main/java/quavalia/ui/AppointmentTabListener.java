package quavalia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppointmentTabListener implements ActionListener {
	private MainFrame frame;

	AppointmentTabListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		this.frame.openAppointmentTab();
	}
}
