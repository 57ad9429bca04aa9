/*
 * Forwards each action event to minusMonthButtonActionPerformed on the AppointmentCalendarPanel it
 * was built with.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MinusMonthListener implements ActionListener {
	private AppointmentCalendarPanel panel;

	MinusMonthListener(final AppointmentCalendarPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.minusMonthButtonActionPerformed(e);
	}
}
