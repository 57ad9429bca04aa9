/*
 * Hands the DataboxZeile row chosen in a picker to PaymentPanel.selectBankAccount; any other
 * object fails the cast with ClassCastException.
 */
package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class BankAccountSelectListener implements IListener {

    private PaymentPanel panel;

    BankAccountSelectListener(PaymentPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object o) {
        final DataboxZeile row = (DataboxZeile) o;
        panel.selectBankAccount(row);
    }
}
