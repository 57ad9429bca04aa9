package quavalia.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Takes the logo (10018) chosen in the picker into the document layout. */
final class LogoDialogListener implements IListener {

    private AddressLayoutPanel panel;

    LogoDialogListener(AddressLayoutPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object o) {
        // The picker must hand over a DataboxZeile; any other object fails the cast.
        panel.fillLogoFields((DataboxZeile) o);
    }
}
