package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvoiceDeleteListener implements ActionListener
{
    private InvoiceListPanel owner;

    InvoiceDeleteListener(InvoiceListPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
    }
}
