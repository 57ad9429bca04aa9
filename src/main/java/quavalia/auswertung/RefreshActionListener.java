/*
 * Calls refresh on a PatientsPanel each time an action event reaches this listener, ignoring the
 * event itself.
 */
package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener
{
   private PatientsPanel target;

   RefreshActionListener (PatientsPanel target)
   {
      this.target = target;
   }

   @Override public final void actionPerformed (ActionEvent e)
   {
      this.target.refresh();
   }
}
