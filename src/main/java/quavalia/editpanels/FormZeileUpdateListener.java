/*
 * Forwards each update notification to the stored edit panel, which refills its fields from the
 * received databox row.
 */
package quavalia.editpanels;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class FormZeileUpdateListener implements IListener {

	private LeistungEditPanel panel;

	FormZeileUpdateListener(LeistungEditPanel _panel) {
		panel = _panel;
	}

	@Override
	public final void updateListener(final Object objekt) {
		// The cast fails with ClassCastException unless the notifier passes a DataboxZeile.
		DataboxZeile zeile = (DataboxZeile) objekt;
		panel.fillFromDb(zeile);
	}

}
