/*
 * Hands each action event, with the dialog given at construction, to TerminDialog's static
 * arztAuswahlButtonActionPerformed handler.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectArztListener implements ActionListener {
	private TerminDialog dialog;

	SelectArztListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent e) {
		TerminDialog.arztAuswahlButtonActionPerformed(dialog, e);
	}
}
