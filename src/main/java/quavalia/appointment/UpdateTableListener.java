/*
 * Callback for the DoctorDialog opened from the calendar. It ignores its argument, writes the row
 * captured at construction to table 1100, then refreshes the main frame's appointments.
 */
package quavalia.appointment;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class UpdateTableListener implements IListener {
  private DataboxZeile row;
  private AppointmentMouseListener outer;

  UpdateTableListener(final AppointmentMouseListener outer, final DataboxZeile row) {
    this.outer = outer;
    this.row = row;
  }

  @Override
  public final void updateListener(final Object obj) {
    outer.panel.controller.getData().updateTabelle(1100, row);
    final MainFrame gui = (MainFrame) outer.panel.controller.getGui();
    gui.refreshAppointments();
  }
}
