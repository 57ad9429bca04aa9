/*
 * Action listener registered on ListEditPanel's settings button, holding the panel passed to its
 * constructor as its owner.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsButtonListener implements ActionListener
{
    private ListEditPanel owner;

    SettingsButtonListener(ListEditPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
    }
}
