package quavalia.ui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class SettingsUpdateListener implements IListener {
	private MainFrame frame;

	SettingsUpdateListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void updateListener(Object buchungRow) {
		DataboxZeile patientRow = (DataboxZeile) buchungRow;
		NewAppointmentDialog dialog = new NewAppointmentDialog(
				this.frame.controller, patientRow, null);
		dialog.setVisible(true);
	}
}
