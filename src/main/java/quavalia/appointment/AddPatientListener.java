/*
 * Hands each action event, with the dialog given at construction, to TerminDialog's static
 * patientHinzufuegenButtonActionPerformed handler.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddPatientListener implements ActionListener {
	private TerminDialog dialog;

	AddPatientListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent e) {
		TerminDialog.patientHinzufuegenButtonActionPerformed(dialog, e);
	}
}
