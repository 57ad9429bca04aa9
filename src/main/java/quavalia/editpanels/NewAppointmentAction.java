package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import quavalia.appointment.TerminDialog;
import quavalia.ui.MainFrame;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Opens the appointment dialog for the patient of the file; the saved appointment is added to 1111. */
final class NewAppointmentAction implements ActionListener {
    private AppointmentPanel panel;

    NewAppointmentAction(AppointmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // When saved, the appointment is added to 1111, then the main frame's appointments and
        // this panel's table reload. getGui must be a MainFrame, or the cast fails.
        TerminDialog dialog = new TerminDialog(panel.controller, new IListener() {
            public void updateListener(Object o) {
                panel.controller.getData().add(1111, (DataboxZeile) o);
                ((MainFrame) panel.controller.getGui()).refreshAppointments();
                panel.refreshTable();
            }
        }, null);
        // der Patient der Akte (noch nicht gespeichert: keiner)
        DataboxZeile patient = panel.editPanel.getObj();
        if (patient != null) {
            dialog.setPatient(patient);
        }
        dialog.setVisible(true);
    }
}
