/*
 * Opens the result dialog for the single selected appointment row. When the dialog hands back a
 * saved row, the listener writes it to table 1111 and refreshes the main frame's appointment view
 * and this panel's table.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import quavalia.appointment.ResultDialog;
import quavalia.ui.MainFrame;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Edits the result (1111 column 26) of the selected appointment in the result dialog. */
final class ShowResultAction implements ActionListener {
    private AppointmentPanel panel;
    private JTable table;

    ShowResultAction(AppointmentPanel panel, JTable table) {
        this.panel = panel;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int[] auswahl = table.getSelectedRows();
        // With no row or with several rows selected, the action returns without opening a dialog.
        if (auswahl.length != 1) {
            return;
        }
        ResultDialog dialog = new ResultDialog(panel.controller, new IListener() {
            public void updateListener(Object o) {
                // updateTabelle replaces the stored row, whereas NewAppointmentAction adds a new
                // one.
                panel.controller.getData().updateTabelle(1111, (DataboxZeile) o);
                ((MainFrame) panel.controller.getGui()).refreshAppointments();
                panel.refreshTable();
            }
        });
        dialog.loadRow(panel.tableModel.getObjNachIndex(auswahl[0]));
        dialog.setVisible(true);
    }
}
