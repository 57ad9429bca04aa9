/*
 * Refresh-button listener of LeistungenPanel that asks the panel's list manager to refresh,
 * passing null as the argument.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeistungenRefreshListener implements ActionListener
{
    private LeistungenPanel owner;

    LeistungenRefreshListener(LeistungenPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
      owner.listManager.refresh(null);
    }
}
