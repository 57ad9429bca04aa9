package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener the GUI builder attached to the extra-item button; the real one is ExtraItemListener. */
final class ExtraButtonNoOpListener implements ActionListener {
	private InvoicePanel panel;

	ExtraButtonNoOpListener(InvoicePanel panel) {
		this.panel = panel;
	}

	/**
	 * Empty, so removing this listener leaves the button's behaviour unchanged.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
	}
}
