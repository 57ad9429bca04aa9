/*
 * Action listener registered on ListEditPanel's add button, holding the panel passed to its
 * constructor as its owner.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddButtonListener implements ActionListener
{
    private ListEditPanel owner;

    AddButtonListener(ListEditPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
    }
}
