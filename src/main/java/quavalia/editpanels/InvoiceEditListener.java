package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvoiceEditListener implements ActionListener
{
    private InvoiceListPanel owner;

    InvoiceEditListener(InvoiceListPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
    }
}
