/*
 * Puts a row reported by a table refresh into the dialog as its patient; a null row is ignored, so
 * the dialog keeps its current patient.
 */
package quavalia.appointment;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;

/**
 * Uebernimmt den neu angelegten Patienten in den Termin.
 */
final class NewPatientListener implements TabellenRefreshListener {
	private TerminDialog dialog;

	NewPatientListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void refreshTabelle(final DataboxZeile row) {
		if (row != null) {
			dialog.setPatient(row);
		}
	}
}
