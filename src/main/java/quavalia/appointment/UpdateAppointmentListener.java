/*
 * Writes the row given at construction back to table 1111 and refreshes the main frame's
 * appointments. The object passed to updateListener is ignored, so only changes made on that
 * stored row object are saved.
 */
package quavalia.appointment;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class UpdateAppointmentListener implements IListener {
  private DataboxZeile row;
  private AppointmentCalendarPanel panel;
  
  UpdateAppointmentListener(final AppointmentCalendarPanel panel, final DataboxZeile row) {
    this.panel = panel;
    this.row = row;
  }
  
  /**
   * Aktualisiere Tabelle der Termine
   */
  @Override
  public final void updateListener(final Object obj) {
    panel.controller.getData().updateTabelle(1111, row);
    final MainFrame gui = (MainFrame) panel.controller.getGui();
    gui.refreshAppointments();
  }
}
