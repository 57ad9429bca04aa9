/*
 * Opens, in the main window, the invoice for a row passed in from the invoice evaluation tab.
 */
package quavalia.auswertung;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class InvoiceOpenListener implements IListener
{
   private AuswertungPanel panel;

   InvoiceOpenListener (AuswertungPanel panel)
   {
      this.panel = panel;
   }

   @Override public final void updateListener (Object o)
   {
      // Any other argument type throws ClassCastException.
      DataboxZeile zeile = (DataboxZeile) o;
      ((MainFrame) this.panel.controller.getGui()).openInvoice (zeile);
   }
}
