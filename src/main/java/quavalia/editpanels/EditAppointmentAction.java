package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import quavalia.appointment.TerminDialog;
import quavalia.ui.MainFrame;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Opens the selected appointment of the patient in the appointment dialog and stores the changes. */
final class EditAppointmentAction implements ActionListener {
    private AppointmentPanel panel;
    private JTable table;

    EditAppointmentAction(AppointmentPanel panel, JTable table) {
        this.panel = panel;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int[] auswahl = table.getSelectedRows();
        if (auswahl.length != 1) {
            return;
        }
        DataboxZeile termin = panel.tableModel.getObjNachIndex(auswahl[0]);
        TerminDialog dialog = new TerminDialog(panel.controller, new IListener() {
            public void updateListener(Object o) {
                panel.controller.getData().updateTabelle(1111, (DataboxZeile) o);
                ((MainFrame) panel.controller.getGui()).refreshPatients();
                panel.refreshTable();
            }
        }, termin);
        dialog.setVisible(true);
    }
}
