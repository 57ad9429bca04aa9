/*
 * Action listener holding an InvoicePanel; initComponents registers it on the settings button,
 * which the constructor afterwards passes to TmTabelle.initEinstPopup.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionListener implements ActionListener {
    private InvoicePanel panel;

    SettingsActionListener(InvoicePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Diese Funktionalität wird derzeit nicht verwendet
    }
}
