/*
 * Calls refresh on a PatientsPanel whenever updateListener is invoked; the passed object is
 * ignored.
 */
package quavalia.auswertung;

import tmtemplate.einstellungen.IListener;

final class RefreshListener implements IListener
{
   private PatientsPanel target;

   RefreshListener (PatientsPanel target)
   {
      this.target = target;
   }

   @Override public final void updateListener (Object o)
   {
      this.target.refresh();
   }
}
