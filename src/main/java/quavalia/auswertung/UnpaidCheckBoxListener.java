/*
 * Passes each action event, with the RevenueChartPanel given at construction, to
 * RevenueChartPanel's static unpaidCheckBoxActionPerformed handler.
 */
package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UnpaidCheckBoxListener implements ActionListener
{
   private RevenueChartPanel target;

   UnpaidCheckBoxListener (RevenueChartPanel target)
   {
      this.target = target;
   }

   @Override public final void actionPerformed (ActionEvent e)
   {
      RevenueChartPanel.unpaidCheckBoxActionPerformed (this.target, e);
   }
}
