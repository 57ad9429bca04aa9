/*
 * Hands each action event, with the dialog given at construction, to TerminDialog's static
 * statusComboBoxActionPerformed handler.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StatusSelectionListener implements ActionListener {
	private TerminDialog dialog;

	StatusSelectionListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent e) {
		TerminDialog.statusComboBoxActionPerformed(dialog, e);
	}
}
