/*
 * Callback that hands its update object unchanged to the calendar panel's addAppointment, reaching
 * the panel through the stored mouse listener.
 */
package quavalia.appointment;

import tmtemplate.einstellungen.IListener;

final class ReservationPeriodListener implements IListener {
  private AppointmentMouseListener outer;
  ReservationPeriodListener(final AppointmentMouseListener outer) {
    this.outer = outer;
  }
  
  @Override
  public final void updateListener(final Object obj) {
    outer.panel.addAppointment(obj);
  }
}
