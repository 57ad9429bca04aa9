/*
 * Forwards each action event to plusDayButtonActionPerformed on the AppointmentCalendarPanel it
 * was built with.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlusDayListener implements ActionListener {
	private AppointmentCalendarPanel panel;

	PlusDayListener(final AppointmentCalendarPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.plusDayButtonActionPerformed(e);
	}
}
