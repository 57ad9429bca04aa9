/*
 * Handles the new-invoice button of LeistungenPanel: it finds the patient row matching the edit
 * panel's patient number and opens invoice creation for it, with a wait cursor shown throughout.
 */
package quavalia.editpanels;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;
import quavalia.appointment.TerminDialog;

final class InvoiceNewListener implements ActionListener
{
    private LeistungenPanel owner;

    InvoiceNewListener(LeistungenPanel o)
    {
      this.owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
      owner.controller.setCursorWait();
      owner.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // The owner's edit panel must be a PatientEditPanel, or this cast throws ClassCastException.
      String patientNummer = ((PatientEditPanel)owner.editPanel).getPatientNummer();

      if (patientNummer.isEmpty())
      {
        // The cursor is reset before the modal dialog, so the dialog does not appear under a wait
        // cursor.
        owner.restoreCursor();
        JOptionPane.showMessageDialog(owner,
                                      owner.controller.s("sie_haben_keinen_patienten_ausgewaehlt."),
                                      owner.controller.s("fehler"),
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }

      DataboxZeile patientRow = null;

      // look up the patient row whose column 4 matches the selected patient
      for ( DataboxZeile zeile : owner.controller.getData().getTabelle(1120, 0).getZeilen() )
      {
        // The first row whose column 4 equals the number wins; with no match at all, the listener
        // returns after only resetting the cursor.
        if (zeile.get(4).equals(patientNummer))
        {
          patientRow = zeile;
          break;
        }
      }

      if (patientRow == null)
      {
        owner.restoreCursor();
        return;
      }

      // The panel is hidden and the cursor reset only after invoice creation returns.
      TerminDialog.createRechnung(owner.controller, patientRow);
      owner.setVisible(false);
      owner.restoreCursor();
    }
}
