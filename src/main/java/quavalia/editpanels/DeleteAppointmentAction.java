/*
 * The delete action of the patient appointment panel. PatientListManager removes the selected rows
 * of table 1111, then the action refreshes the main frame, reloads the model into the JTable and
 * updates the count label.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import quavalia.ui.MainFrame;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

/** Deletes the selected appointments of the patient (1111) after asking. */
final class DeleteAppointmentAction implements ActionListener {
    private AppointmentPanel panel;
    private JTable table;
    private JLabel countLabel;

    DeleteAppointmentAction(AppointmentPanel panel, JTable table, JLabel countLabel) {
        this.panel = panel;
        this.table = table;
        this.countLabel = countLabel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // An empty result means nothing was removed, so all refreshes are skipped.
        if (PatientListManager.deleteSelected(panel.controller, 1111, table, panel.tableModel, 4).isEmpty()) {
            return;
        }
        ((MainFrame) panel.controller.getGui()).refreshAppointments();
        TmTabelle.refreshTabelle(panel.tableModel, null, table);
        // The count is read after the refresh so it reflects the deletion. Three remaining rows
        // show as the formatted number in brackets.
        countLabel.setText("[" + TmZahl.getZahlToString(panel.controller, table.getRowCount()) + "]");
    }
}
