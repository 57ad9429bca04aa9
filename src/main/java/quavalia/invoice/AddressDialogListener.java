package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Takes the own address (10007) chosen in the picker into the document layout. */
final class AddressDialogListener implements IListener {

    private AddressLayoutPanel panel;

    AddressDialogListener(AddressLayoutPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object o) {
        panel.fillAddressFields((DataboxZeile) o);
    }
}
