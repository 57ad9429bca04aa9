/*
 * Exports the table of a PieChartPanel when an action fires, but only if the table has rows;
 * otherwise the panel's controller shows an error instead.
 */
package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;

final class ExportActionListener implements ActionListener
{
   private PieChartPanel target;

   ExportActionListener (PieChartPanel target)
   {
      this.target = target;
   }

   @Override public final void actionPerformed (ActionEvent e)
   {
      // Returning here keeps an empty table from being handed to TmExportTabelle.
      if (this.target.table.getRowCount() == 0)
      {
         this.target.controller.showFehler (this.target.controller.s ("keine_daten_sind_gefunden."));
         return;
      }
      // The export name is the panel title, a space, then the value of TmDatum.getCurDatum for the
      // controller.
      String nameDerTabelle = this.target.title + " " + TmDatum.getCurDatum (this.target.controller);
      TmExportTabelle.export (this.target.controller, this.target.table, nameDerTabelle);
   }
}
