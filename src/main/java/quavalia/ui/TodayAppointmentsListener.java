/*
 * Toolbar handler that selects the appointments tab, switches it to the calendar view and
 * refreshes it, with a wait cursor shown on the frame meanwhile.
 */
package quavalia.ui;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TodayAppointmentsListener implements ActionListener {
	private MainFrame frame;

	TodayAppointmentsListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		frame.tabbedPane.setSelectedComponent(frame.appointmentsPanel);
		frame.appointmentsPanel.showCalendarTab();
		frame.appointmentsPanel.refresh();
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
