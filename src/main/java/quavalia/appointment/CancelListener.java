/*
 * Hands each action event, with the dialog given at construction, to TerminDialog's static
 * abbrechenButtonActionPerformed handler.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	private TerminDialog dialog;

	CancelListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent e) {
		TerminDialog.abbrechenButtonActionPerformed(dialog, e);
	}
}
