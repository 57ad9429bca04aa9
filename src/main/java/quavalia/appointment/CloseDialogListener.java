/*
 * Hides the DoctorDialog it was built with whenever its action fires, without saving anything.
 */
package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
  private DoctorDialog dialog;
  CloseDialogListener(final DoctorDialog dialog) {
    this.dialog = dialog;
  }
  
  public final void actionPerformed(final ActionEvent e) {
    dialog.setVisible(false);
  }
}
