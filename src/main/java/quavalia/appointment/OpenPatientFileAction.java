/*
 * Menu action that opens the patient record for an appointment row. It uses column 14 as the id to
 * look up a row in table 1120, and the main frame then opens that row.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;

final class OpenPatientFileAction extends AbstractAction {
    private DataboxZeile row;
    private AppointmentMouseListener outer;

    OpenPatientFileAction(final AppointmentMouseListener outer, final String s, final DataboxZeile row) {
        super(s);
        this.outer = outer;
        this.row = row;
    }

    public final void actionPerformed(final ActionEvent e) {
        // Column 14 is read at click time, so changes made to the row after the menu was built are
        // honoured.
        final DataboxZeile patientRow = outer.panel.controller.getData().getTabelle(1120, 0).getObjById(this.row.get(14));
        ((MainFrame) outer.panel.controller.getGui()).openPatient(patientRow);
    }
}
