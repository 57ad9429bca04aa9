package quavalia.appointment;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Uebernimmt den in der Patientenliste gewaehlten Patienten in den Termin.
 */
final class PatientSelectedListener implements IListener {
	private TerminDialog dialog;

	PatientSelectedListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void updateListener(final Object obj) {
		dialog.setPatient((DataboxZeile) obj);
	}
}
