package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvoiceRefreshListener implements ActionListener
{
    private InvoiceListPanel owner;

    InvoiceRefreshListener(InvoiceListPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
      InvoiceListPanel panel = this.owner;
      panel.listManager.refresh(null);
    }
}
