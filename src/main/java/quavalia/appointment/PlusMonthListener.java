/*
 * Forwards each action event to plusMonthButtonActionPerformed on the AppointmentCalendarPanel it
 * was built with.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlusMonthListener implements ActionListener {
	private AppointmentCalendarPanel panel;

	PlusMonthListener(final AppointmentCalendarPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.plusMonthButtonActionPerformed(e);
	}
}
