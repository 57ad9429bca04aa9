package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;

/**
 * Listener for creating a new invoice for the patient the appointment selected belongs to.
 * 
 */
final class NewInvoiceListener implements ActionListener {

    private InvoiceDialog dialog;
    
    /**
     * Standard-Constructor
     * @param dialog Composition: Invoice dialog associated
     */
    NewInvoiceListener(InvoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setWaitCursor();
        
        // column 18 holds the patient id
        String pat_id = dialog.row.get(18);


        // An empty id means no patient was chosen. The cursor is reset before the modal message so
        // the wait cursor does not stay on while it is shown.
        if (pat_id.isEmpty()) {
            dialog.setDefaultCursor();
            JOptionPane.showMessageDialog(dialog,
                                          dialog.controller.s("sie_haben_keinen_patienten_ausgewaehlt."),
                                          dialog.controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // look up the patient row whose column 4 matches the id
        DataboxZeile patient = null;
        // Linear scan of table 1120; the first matching row wins and later duplicates are ignored.
        for (DataboxZeile zeile : dialog.controller.getData().getTabelle(1120, 0).getZeilen()) {
            if (zeile.get(4).equals(pat_id)) {
                patient = zeile;
                break;
            }
        }

        // No matching patient: return silently with the cursor restored and the dialog still open.
        if (patient == null) {
            dialog.setDefaultCursor();
            return;
        }

        TerminDialog.createRechnung(dialog.controller, patient);

        // Hidden, not disposed, once the invoice is created.
        dialog.setVisible(false);
        dialog.setDefaultCursor();
    }
}
