/*
 * Action listener that LeistungenPanel registers on its settings button, holding that panel,
 * passed at construction, as its owner.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeistungenSettingsListener implements ActionListener
{
    private LeistungenPanel owner;

    LeistungenSettingsListener(LeistungenPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
    }
}
