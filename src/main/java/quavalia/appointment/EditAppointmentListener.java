/*
 * Callback held by an EditAppointmentAction: it stores the row it receives in table 1111 and then
 * has the main frame refresh its appointments.
 */
package quavalia.appointment;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class EditAppointmentListener implements IListener {
  private EditAppointmentAction action;

  EditAppointmentListener(final EditAppointmentAction action) {
    this.action = action;
  }
  
  /**
   * Aktualisiere Termin und Patienteninfo
   */
  @Override
  public final void updateListener(final Object obj) {
    // The callback object must be a DataboxZeile, or this cast throws.
    final DataboxZeile row = (DataboxZeile) obj;
    action.outer.panel.controller.getData().updateTabelle(1111, row);
    final MainFrame gui = (MainFrame) action.outer.panel.controller.getGui();
    gui.refreshAppointments();
  }
}
