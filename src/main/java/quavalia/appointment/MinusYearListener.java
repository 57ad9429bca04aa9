/*
 * Forwards each action event to minusYearButtonActionPerformed on the AppointmentCalendarPanel it
 * was built with.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MinusYearListener implements ActionListener {
	private AppointmentCalendarPanel panel;

	MinusYearListener(final AppointmentCalendarPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.minusYearButtonActionPerformed(e);
	}
}
