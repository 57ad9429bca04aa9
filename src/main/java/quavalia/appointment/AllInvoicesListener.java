/*
 * Hands each action event, with the dialog given at construction, to TerminDialog's static
 * alleRechnungenButtonActionPerformed handler.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AllInvoicesListener implements ActionListener {
	private TerminDialog dialog;

	AllInvoicesListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent e) {
		TerminDialog.alleRechnungenButtonActionPerformed(dialog, e);
	}
}
