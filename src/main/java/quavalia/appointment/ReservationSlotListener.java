/*
 * Callback that forwards whatever it receives, uncast, to the calendar panel's addAppointment,
 * reaching the panel through the stored mouse listener.
 */
package quavalia.appointment;

import tmtemplate.einstellungen.IListener;

final class ReservationSlotListener implements IListener {
  private AppointmentMouseListener outer;
  ReservationSlotListener(final AppointmentMouseListener outer) {
    this.outer = outer;
  }
  
  @Override
  public final void updateListener(final Object obj) {
    outer.panel.addAppointment(obj);
  }
}
