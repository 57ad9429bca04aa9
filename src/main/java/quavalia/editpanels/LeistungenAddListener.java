/*
 * Action listener that LeistungenPanel registers on its add button, holding that panel, passed at
 * construction, as its owner.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeistungenAddListener implements ActionListener
{
    private LeistungenPanel owner;

    LeistungenAddListener(LeistungenPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
    }
}
