/*
 * Forwards each action event to plusYearButtonActionPerformed on the AppointmentCalendarPanel it
 * was built with.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlusYearListener implements ActionListener {
	private AppointmentCalendarPanel panel;

	PlusYearListener(final AppointmentCalendarPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.plusYearButtonActionPerformed(e);
	}
}
