/*
 * Hands each action event, with the dialog given at construction, to TerminDialog's static
 * speichernButtonActionPerformed handler.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveListener implements ActionListener {
	private TerminDialog dialog;

	SaveListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent e) {
		TerminDialog.speichernButtonActionPerformed(dialog, e);
	}
}
