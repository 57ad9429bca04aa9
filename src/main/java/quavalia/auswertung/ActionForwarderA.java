package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarderA implements ActionListener
{
   private RevenueChartPanel target;

   ActionForwarderA (RevenueChartPanel target)
   {
      this.target = target;
   }

   @Override public final void actionPerformed (ActionEvent e)
   {
      RevenueChartPanel.handleFirstAction (this.target, e);
   }
}
