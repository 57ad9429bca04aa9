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
      owner.listManager.refresh(null);
    }
}
