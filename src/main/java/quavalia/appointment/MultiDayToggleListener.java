package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Vom GUI-Builder angehaengt; der Wechsel der Ansicht laeuft ueber TmListeners (feldeGeaendert(0)).
 */
final class MultiDayToggleListener implements ActionListener {

	MultiDayToggleListener(final AppointmentCalendarPanel panel) {
	}

	public final void actionPerformed(final ActionEvent e) {
	}
}
