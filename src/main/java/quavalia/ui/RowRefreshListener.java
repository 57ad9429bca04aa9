package quavalia.ui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;

final class RowRefreshListener implements TabellenRefreshListener {
	private MainFrame frame;

	RowRefreshListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void refreshTabelle(DataboxZeile patientRow) {
		NewAppointmentDialog dialog = new NewAppointmentDialog(
				this.frame.controller, patientRow, null);
		dialog.setVisible(true);
	}
}
