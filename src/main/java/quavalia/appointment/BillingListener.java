/*
 * Callback that BillingAction passes to InvoiceDialog; it keeps no state and its update does
 * nothing.
 */
package quavalia.appointment;

import tmtemplate.einstellungen.IListener;

final class BillingListener implements IListener {
  BillingListener(final BillingAction action) {

  }
  
  /**
   * Abrechnungsdialog
   */ 
  public final void updateListener(final Object obj) {
  }
}
