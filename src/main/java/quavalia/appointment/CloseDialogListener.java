package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
  private AppointmentDialog dialog;
  CloseDialogListener(final AppointmentDialog dialog) {
    this.dialog = dialog;
  }
  
  public final void actionPerformed(final ActionEvent e) {
    dialog.setVisible(false);
  }
}
