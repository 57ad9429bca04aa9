package quavalia.editpanels;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;
import quavalia.appointment.TerminDialog;

final class InvoiceNewListener implements ActionListener
{
    private InvoiceListPanel owner;

    InvoiceNewListener(InvoiceListPanel o)
    {
      this.owner = o;
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final void actionPerformed(ActionEvent evt)
    {
      InvoiceListPanel _papa = this.owner;
      InvoiceListPanel panel = this.owner;
      _papa.controller.setCursorWait();
      panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      String _grdn = ((PatientEditPanel)_papa.editPanel).getPatientNummer();

      if (_grdn.isEmpty())
      {
        _papa.restoreCursor();
        JOptionPane.showMessageDialog(_papa,
                                      _papa.controller.s("sie_haben_keinen_patienten_ausgewaehlt."),
                                      _papa.controller.s("fehler"),
                                      0);
        return;
      }

      DataboxZeile _dbzl = null;

      // look up the patient row whose column 4 matches the selected patient
      for ( DataboxZeile _dbz : (List<DataboxZeile>) (List) _papa.controller.getData().getTabelle(1120, 0).getZeilen() )
      {
        if (_dbz.get(4).equals(_grdn))
        {
          _dbzl = _dbz;
          break;
        }
      }

      if (_dbzl == null)
      {
        _papa.restoreCursor();
        return;
      }

      TerminDialog.createTermin(_papa.controller, _dbzl);
      _papa.setVisible(false);
      _papa.restoreCursor();
    }
}
