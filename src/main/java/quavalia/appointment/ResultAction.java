/*
 * Swing menu action that opens a ResultDialog for the row captured at construction, wired to the
 * panel's controller and a ResultListener, and loads the row before showing it.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

final class ResultAction extends AbstractAction {
    private DataboxZeile row;
    final AppointmentMouseListener outer;

    ResultAction(final AppointmentMouseListener outer, final String s, final DataboxZeile row) {
        super(s);
        this.outer = outer;
        this.row = row;
    }

    public final void actionPerformed(final ActionEvent e) {
        final ResultDialog d = new ResultDialog(outer.panel.controller, new ResultListener(this));
        d.loadRow(row);
        d.setVisible(true);
    }
}
