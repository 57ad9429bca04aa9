/*
 * Forwards each press of the refresh button to ComplaintChartPanel.refresh, which re-reads both
 * date fields and rebuilds the two pie charts.
 */
package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComplaintRefreshListener implements ActionListener {
    
    private ComplaintChartPanel panel;
    
    
    ComplaintRefreshListener(ComplaintChartPanel panel) {
        this.panel = panel;
    }
    
    
    @Override
    public final void actionPerformed (ActionEvent evt) {
        panel.refresh();
    }
    
}  // class
