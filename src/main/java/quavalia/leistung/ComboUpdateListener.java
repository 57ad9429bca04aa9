/*
 * Selects, in the edit panel's category combo, the column 6 value of the DataboxZeile it is
 * notified with; column 6 is also the column used to fill that combo.
 */
package quavalia.leistung;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class ComboUpdateListener implements IListener {

    private LeistungEditPanel panel;

    ComboUpdateListener(LeistungEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void updateListener(Object o) {
        // o ist DataboxZeile
        TmUtils.setComboItem(((DataboxZeile) o).get(6), panel.categoryCombo);
    }
    
}
