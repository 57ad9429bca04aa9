/*
 * Hands each action event, with the dialog given at construction, to TerminDialog's static
 * patientAuswahlButtonActionPerformed handler.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectPatientListener implements ActionListener {
	private TerminDialog dialog;

	SelectPatientListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent e) {
		TerminDialog.patientAuswahlButtonActionPerformed(dialog, e);
	}
}
