package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener to provide Cancel-Button
 * 
 */
final class InvoiceCancelListener implements ActionListener {

    private InvoiceDialog dialog;
    
    /***
     * Standard-Constructor
     * @param dialog Composition: Invoice Dialog associated
     */
    InvoiceCancelListener(InvoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Disposes the dialog instead of hiding it, unlike the other invoice listeners.
        dialog.dispose();
    }
}
