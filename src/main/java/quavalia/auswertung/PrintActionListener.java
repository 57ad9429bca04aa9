/*
 * Prints the table of a PieChartPanel through DialogPrintPdf when an action fires, unless the
 * table is empty.
 */
package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.gui.andere.DialogPrintPdf;

final class PrintActionListener implements ActionListener
{
   private PieChartPanel target;

   PrintActionListener (PieChartPanel target)
   {
      this.target = target;
   }

   @Override public final void actionPerformed (ActionEvent e)
   {
      // An empty table stops here, with the error shown by the panel's controller.
      if (this.target.table.getRowCount() == 0)
      {
         this.target.controller.showFehler (this.target.controller.s ("keine_daten_sind_gefunden."));
         return;
      }
      DialogPrintPdf pdf = new DialogPrintPdf (this.target.controller, this.target.table, this.target.title, this.target);
      // The text from buildKommentar is set on the dialog before drucken is called.
      pdf.setKommentar (this.target.buildKommentar());
      pdf.drucken();
   }
}
