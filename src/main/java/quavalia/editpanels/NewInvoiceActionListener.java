/*
 * Handles the invoice panel's add button. It saves pending patient edits, finds the selected
 * patient's row in table 1120 and passes it to TerminDialog.createRechnung, then hides the panel.
 * Wait cursors on the controller and the panel are reset on every path that returns after setting
 * them.
 */
package quavalia.editpanels;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import quavalia.appointment.TerminDialog;
import tmtemplate.databox.DataboxZeile;

final class NewInvoiceActionListener implements ActionListener {
    private InvoicePanel panel;

    NewInvoiceActionListener(InvoicePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        PatientEditPanel editPanel = (PatientEditPanel) panel.editPanel;
        // Unsaved edits are saved first; if the panel still reports changes afterwards, the click
        // ends here, before any cursor change.
        if (!editPanel.isUnchanged()) {
            // Speicherabfrage
            editPanel.save();
            if (!editPanel.isUnchanged()) {
                return;
            }

            // After a save, the panel's record is replaced by the edit panel's current object.
            panel.selectedRecord = editPanel.getObj();
        }

        panel.controller.setCursorWait();
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String selectedPatientK = ((PatientEditPanel) panel.editPanel).getPatientNummer();
        // An empty number means no patient is chosen: the cursors are reset before the modal error
        // dialog appears.
        if (selectedPatientK.isEmpty()) {
            panel.controller.setCursorDefault();
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // Öffne Popup fuer Fehlermeldung
            JOptionPane.showMessageDialog(panel.controller.getGui()
                    , panel.controller.s("sie_haben_keinen_patienten_ausgewaehlt.")
                    , panel.controller.s("fehler")
                    , JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Hole den aktuellen Patienten
        DataboxZeile patientRow = null;
        // Linear scan of table 1120, detail level 0, for the first row whose field 4 equals the
        // number; later duplicates are ignored.
        for (DataboxZeile ptRecord : panel.controller.getData().getTabelle(1120, 0).getZeilen()) {
            if (ptRecord.get(4).equals(selectedPatientK)) {
                patientRow = ptRecord;
                break;
            }
        }
        // No matching row ends silently, without a message, after the cursors are restored.
        if (patientRow == null) {
            panel.controller.setCursorDefault();
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        // Dialog für den gefundenen Patienten öffnen
        TerminDialog.createRechnung(panel.controller, patientRow);
        panel.setVisible(false);
        panel.controller.setCursorDefault();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
