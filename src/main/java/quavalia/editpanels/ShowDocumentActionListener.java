/*
 * Receives a show-document action but does nothing, since its handler body is empty and the stored
 * panel is never read.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDocumentActionListener implements ActionListener {
    private InvoicePanel panel;

    ShowDocumentActionListener(InvoicePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Diese Funktionalität wird derzeit nicht verwendet
    }
}
