package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvoiceAddListener implements ActionListener
{
    private InvoiceListPanel owner;

    InvoiceAddListener(InvoiceListPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
    }
}
