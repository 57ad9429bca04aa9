/*
 * Listener that takes a calendar panel but keeps nothing and ignores every update.
 */
package quavalia.appointment;

import tmtemplate.einstellungen.IListener;

final class NoOpListener implements IListener {
  NoOpListener(final AppointmentCalendarPanel panel) {
    
  }
  
  @Override
  public final void updateListener(final Object obj) {
  }
}
