/*
 * Button handler that closes the dialog it was built for by disposing it; nothing is stored here.
 */
package quavalia.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	private NewAppointmentDialog dialog;

	CancelListener(NewAppointmentDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		this.dialog.dispose();
	}
}
