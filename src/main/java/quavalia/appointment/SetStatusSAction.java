/*
 * Marks the row done with code "S" and the panel's done label, then asks whether to open the
 * patient record. Only a Yes answer leads to the lookup in table 1120 by column 14 and to opening
 * the found row in the main frame.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;

final class SetStatusSAction extends AbstractAction {
  private DataboxZeile row;
  private AppointmentMouseListener outer;

  SetStatusSAction(final AppointmentMouseListener outer, final String s,
                   final DataboxZeile row) {
    super(s);
    this.outer = outer;
    this.row = row;
  }

  public final void actionPerformed(final ActionEvent e) {
    outer.panel.changeStatus("S", outer.panel.doneText, row);
    // With a null parent, the confirmation is not owned by the calendar panel but by Swing's
    // default frame.
    final int result = JOptionPane.showConfirmDialog(
    null,
      outer.panel.controller.s("wollen_sie_die_patientenakte_oeffnen"),
      outer.panel.controller.s("bestaetigung"),
      JOptionPane.YES_NO_OPTION);
    // Both No and closing the dialog end here, and the status change above stays in effect.
    if (result != JOptionPane.YES_OPTION) {
      return;
    }    
    final DataboxZeile patientRow;
    patientRow = outer.panel.controller.getData().getTabelle(1120, 0).getObjById(this.row.get(14));
    final MainFrame gui = 
      (MainFrame) outer.panel.controller.getGui();
    gui.openPatient(patientRow);
  }
}
