/*
 * Callback for an InternalNoteAction that ignores its argument. It writes the action's own row
 * back to table 1111 and then refreshes the main frame's appointments.
 */
package quavalia.appointment;

import quavalia.ui.MainFrame;

import tmtemplate.einstellungen.IListener;

final class InternalNoteListener implements IListener { 
  private InternalNoteAction action;
  InternalNoteListener(final InternalNoteAction action) {
    this.action = action;
  }
  
  /**
   * NoteDialog
   */
  @Override
  public final void updateListener(final Object obj) {
    action.outer.panel.controller.getData().updateTabelle(1111, action.row);
    final MainFrame gui = (MainFrame) action.outer.panel.controller.getGui();
    gui.refreshAppointments();
  }
}
