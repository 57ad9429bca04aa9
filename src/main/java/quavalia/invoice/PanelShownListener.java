package quavalia.invoice;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Component listener of the payment panel. */
final class PanelShownListener extends ComponentAdapter {

    private PaymentPanel panel;

    PanelShownListener(PaymentPanel panel) {
        super();
        this.panel = panel;
    }

    @Override  // ComponentAdapter
    public final void componentShown(final ComponentEvent e) {
        // nothing to do when the panel is shown
    }
}
