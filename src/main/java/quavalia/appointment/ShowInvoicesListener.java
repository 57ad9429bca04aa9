package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for showing the invoices list of the patient the appointment selected belongs to.
 * 
 */
final class ShowInvoicesListener implements ActionListener {

    private InvoiceDialog dialog;
    
    /**
     * Standard-Constructor
     * @param dialog Composition: Invoice dialog associated
     */
    ShowInvoicesListener(InvoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setWaitCursor();
        // Column 18 holds the patient id; it is passed on without checking for an empty value.
        TerminDialog.openRechnungenTab(dialog.controller, dialog.row.get(18));
        // Hidden rather than disposed; the cursor is restored afterwards.
        dialog.setVisible(false);
        dialog.setDefaultCursor();
    }
}
