/*
 * Hands each action event to TerminDialog's static abbrechenButtonActionPerformed, the same
 * handler the cancel button uses.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EscapeListener implements ActionListener {
	private TerminDialog dialog;

	EscapeListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent e) {
		TerminDialog.abbrechenButtonActionPerformed(dialog, e);
	}
}
