/*
 * Swing menu action that sets the captured row's status code to "X" through the panel's
 * changeStatus. It passes the panel's cancelledText along with the code, and no dialog is shown.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

final class SetStatusXAction extends AbstractAction {
  private DataboxZeile row;
  private AppointmentMouseListener outer;
  
  SetStatusXAction(
    final AppointmentMouseListener outer, 
    final String s,
    final DataboxZeile row) {
    super(s);
    this.outer = outer;
    this.row = row;
  }

  public final void actionPerformed(final ActionEvent e) {
    outer.panel.changeStatus("X", outer.panel.cancelledText, row);    
  }
}
