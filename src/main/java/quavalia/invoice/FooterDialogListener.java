package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Takes the footer (10011) chosen in the picker into the document layout. */
final class FooterDialogListener implements IListener {

    private AddressLayoutPanel panel;

    FooterDialogListener(AddressLayoutPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object o) {
        panel.fillColumnFields((DataboxZeile) o);
    }
}
