package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionListener implements ActionListener {
    private InvoicePanel panel;

    SettingsActionListener(InvoicePanel adminIncomeTableRow) {
        panel = adminIncomeTableRow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Diese Funktionalität wird derzeit nicht verwendet
    }
}
