package quavalia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewAppointmentMenuListener implements ActionListener {
	private MainFrame frame;

	NewAppointmentMenuListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent paramActionEvent) {
		MainFrame frame = this.frame;
		frame.openAppointmentTab();
	}
}
