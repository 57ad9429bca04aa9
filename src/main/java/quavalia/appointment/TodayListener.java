/*
 * Forwards each action event to todayButtonActionPerformed on the AppointmentCalendarPanel it was
 * built with.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TodayListener implements ActionListener {
	private AppointmentCalendarPanel panel;

	TodayListener(final AppointmentCalendarPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.todayButtonActionPerformed(e);
	}
}
