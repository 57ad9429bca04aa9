/*
 * Reloads the complaint chart every time its tab is selected and calls refreshFallsLeer on the
 * invoice panel when that tab is selected; other tabs are left alone.
 */
package quavalia.auswertung;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tmtemplate.gui.standard.rechnungen.PanelAusw_Rechnungen;

final class TabChangeListener implements ChangeListener
{
   private AuswertungPanel panel;

   TabChangeListener (AuswertungPanel panel)
   {
      this.panel = panel;
   }

   @Override public final void stateChanged (ChangeEvent e)
   {
      if (this.panel.tabbedPane.getSelectedComponent() instanceof ComplaintChartPanel)
      {
         this.panel.complaintChartPanel.refresh();
         return;
      }
      if (this.panel.tabbedPane.getSelectedComponent() instanceof PanelAusw_Rechnungen)
      {
         this.panel.invoicePanel.refreshFallsLeer();
         return;
      }
   }
}
