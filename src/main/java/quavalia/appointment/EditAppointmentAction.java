/*
 * Swing menu action that opens a TerminDialog for the row captured at construction. The row goes
 * straight into the dialog constructor, along with the panel's controller and an
 * EditAppointmentListener.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

final class EditAppointmentAction extends AbstractAction {
    private DataboxZeile row;
    final AppointmentMouseListener outer;

    EditAppointmentAction(final AppointmentMouseListener outer, final String s, final DataboxZeile row) {
        super(s);
        this.outer = outer;
        this.row = row;
    }

    public final void actionPerformed(final ActionEvent e) {
        final TerminDialog d = new TerminDialog(outer.panel.controller, new EditAppointmentListener(this), row);
        d.setVisible(true);
    }
}
