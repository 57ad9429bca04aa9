package quavalia.appointment;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Uebernimmt den in der Arztliste gewaehlten Arzt in den Termin.
 */
final class ArztSelectedListener implements IListener {
	private TerminDialog dialog;

	ArztSelectedListener(final TerminDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void updateListener(final Object obj) {
		dialog.setArzt((DataboxZeile) obj);
	}
}
