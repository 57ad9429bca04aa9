/*
 * Passes each action event unchanged to the panel's settingsButtonActionPerformed, so the panel
 * itself handles the settings click.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsListener implements ActionListener {
	private AppointmentCalendarPanel panel;

	SettingsListener(final AppointmentCalendarPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.settingsButtonActionPerformed(e);
	}
}
