/*
 * Reloads the template panel's two text blocks when the template combo's item changes, using the
 * row of table 10008 whose column 5 equals the selected combo value.
 */
package quavalia.invoice;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmUtils;

final class TemplateComboItemListener implements ItemListener {
	private InvoiceTemplatePanel panel;

	TemplateComboItemListener(InvoiceTemplatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// The guard skips events fired while the panel is not yet initialized and while loadRow
		// sets the combo itself, which would otherwise recurse.
		if (!panel.initialized)
			return;

		// erst mal Textanzeige leeren
		panel.block1Area.setText("");
		// The areas are cleared before the lookup, so they stay empty when no template row
		// matches.
		panel.block2Area.setText("");

		// In Textvorlagen die Vorlage mit key gleich suchen
		String textKey = TmUtils.getComboValue(panel.templateCombo);
		DataboxZeile zTemplate = null;
		List<DataboxZeile> z = panel.controller.getData().getTabelle(10008, 1).getZeilen();
		for (DataboxZeile zeile : z) {
			if (zeile.get(5).equals(textKey)) {
				zTemplate = zeile;
				break;
			}
		}
		// und aktualisieren anzeigen...
		if (zTemplate != null)
			panel.loadRow(zTemplate);
	}

}
