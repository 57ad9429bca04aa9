package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarderB implements ActionListener
{
   private RevenueChartPanel target;

   ActionForwarderB (RevenueChartPanel target)
   {
      this.target = target;
   }

   @Override public final void actionPerformed (ActionEvent e)
   {
      RevenueChartPanel.handleSecondAction (this.target, e);
   }
}
