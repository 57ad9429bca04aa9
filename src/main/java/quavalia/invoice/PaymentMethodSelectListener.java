/*
 * Relays each notified data-box row to PaymentPanel.selectPaymentMethod, acting as an IListener
 * callback.
 */
package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class PaymentMethodSelectListener implements IListener {

    private PaymentPanel panel;

    PaymentMethodSelectListener(PaymentPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object o) {
        // A payload that is not a DataboxZeile throws ClassCastException before the panel is
        // called.
        final DataboxZeile row = (DataboxZeile) o;
        panel.selectPaymentMethod(row);
    }
}
