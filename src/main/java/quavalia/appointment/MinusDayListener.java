/*
 * Forwards each action event to minusDayButtonActionPerformed on the AppointmentCalendarPanel it
 * was built with.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MinusDayListener implements ActionListener {
	private AppointmentCalendarPanel panel;

	MinusDayListener(final AppointmentCalendarPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.minusDayButtonActionPerformed(e);
	}
}
