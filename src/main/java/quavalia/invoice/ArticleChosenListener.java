/*
 * Copies a chosen row of table 10030 into the item dialog. The row's values go into the net/gross
 * choice, the text fields and the combo boxes.
 */
package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

/** Fills the item dialog from the service (10030) chosen in the catalogue. */
final class ArticleChosenListener implements IListener {
	private InvoiceItemDialog dialog;

	ArticleChosenListener(InvoiceItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void updateListener(Object o) {
		DataboxZeile zeile = (DataboxZeile) o;
		// 10030 Spalte 5: "1" = der Preis ist netto, sonst brutto
		if (zeile.get(5).equals("1")) {
			dialog.netRadio.setSelected(true);
		} else {
			dialog.grossRadio.setSelected(true);
		}
		dialog.positionField.setText(zeile.get(4));
		dialog.serviceCodeField.setText(zeile.get(11));
		TmUtils.setComboItem(zeile.get(8), dialog.unitBox);
		// Stored amounts pass through TmBetrag.dbToGui before they are shown, so the tax rate
		// combo is matched against the converted text.
		TmUtils.setComboItem(TmBetrag.dbToGui(dialog.controller, zeile.get(10)), dialog.taxRateBox);
		dialog.quantityField.setText(TmBetrag.dbToGui(dialog.controller, zeile.get(7)));
		dialog.priceField.setText(TmBetrag.dbToGui(dialog.controller, zeile.get(6)));
	}
}
