/*
 * Relays each notified data-box row to PaymentPanel.selectGeldkonto, acting as an IListener
 * callback.
 */
package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class GeldkontoSelectListener implements IListener {

    private PaymentPanel panel;

    GeldkontoSelectListener(PaymentPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object o) {
        // Any payload other than a DataboxZeile throws ClassCastException here.
        final DataboxZeile row = (DataboxZeile) o;
        panel.selectGeldkonto(row);
    }
}
