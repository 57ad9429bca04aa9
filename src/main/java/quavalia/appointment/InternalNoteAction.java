/*
 * Swing menu action that opens a NoteDialog for one table row, built with the panel's controller
 * and an InternalNoteListener.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

final class InternalNoteAction extends AbstractAction {
  final DataboxZeile row;
  final AppointmentMouseListener outer;

  InternalNoteAction(
    final AppointmentMouseListener outer, 
    final String s, 
    final DataboxZeile row) {
    super(s);
    this.outer = outer;
    this.row = row;
  }

  @Override
  public final void actionPerformed(final ActionEvent e) {
    final NoteDialog d = new NoteDialog(outer.panel.controller, new InternalNoteListener(this));
    // The row is loaded before setVisible so the dialog's contents are in place when it appears.
    d.loadRow(row);
    d.setVisible(true);
  }
}
