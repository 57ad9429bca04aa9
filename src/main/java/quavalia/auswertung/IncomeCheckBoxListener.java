/*
 * Passes each action event, with the RevenueChartPanel given at construction, to
 * RevenueChartPanel's static incomeCheckBoxActionPerformed handler.
 */
package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IncomeCheckBoxListener implements ActionListener
{
   private RevenueChartPanel target;

   IncomeCheckBoxListener (RevenueChartPanel target)
   {
      this.target = target;
   }

   @Override public final void actionPerformed (ActionEvent e)
   {
      RevenueChartPanel.incomeCheckBoxActionPerformed (this.target, e);
   }
}
