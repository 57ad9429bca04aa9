/*
 * The edit action for the patient's appointment table. With exactly one selected row, it opens a
 * TerminDialog on that row and lets AppointmentUpdateListener store the result.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import quavalia.appointment.TerminDialog;
import tmtemplate.databox.DataboxZeile;

/** Opens the selected appointment of the patient in the appointment dialog and stores the changes. */
final class EditAppointmentAction implements ActionListener {
    /**
     * This field is package-private because AppointmentUpdateListener reaches the controller and
     * the table refresh through it.
     */
    AppointmentPanel panel;
    private JTable table;

    EditAppointmentAction(AppointmentPanel panel, JTable table) {
        this.panel = panel;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int[] auswahl = table.getSelectedRows();
        // If no row or several rows are selected, the action does nothing.
        if (auswahl.length != 1) {
            return;
        }
        DataboxZeile termin = panel.tableModel.getObjNachIndex(auswahl[0]);
        TerminDialog dialog = new TerminDialog(panel.controller, new AppointmentUpdateListener(this), termin);
        dialog.setVisible(true);
    }
}
