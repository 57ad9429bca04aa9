/*
 * Swing menu action that opens an InvoiceDialog for the row captured at construction, built with
 * the panel's controller and a BillingListener, then sets that row and shows it.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

final class BillingAction extends AbstractAction {
    private DataboxZeile row;
    private AppointmentMouseListener outer;

    BillingAction(final AppointmentMouseListener outer, final String s, final DataboxZeile row) {
        super(s);
        this.outer = outer;
        this.row = row;
    }

    public final void actionPerformed(final ActionEvent e) {
      final InvoiceDialog d = new InvoiceDialog(outer.panel.controller, new BillingListener(this));
      d.setRow(row);
      d.setVisible(true);
    }
}
