/*
 * Action listener that LeistungenPanel registers on its delete button, holding that panel, passed
 * at construction, as its owner.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeistungenDeleteListener implements ActionListener
{
    private LeistungenPanel owner;

    LeistungenDeleteListener(LeistungenPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
    }
}
