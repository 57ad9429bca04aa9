package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener2 implements ActionListener {
    
    private ComplaintChartPanel panel;
    
    
    RefreshListener2(ComplaintChartPanel panel) {
        this.panel = panel;
    }
    
    
    @Override
    public final void actionPerformed (ActionEvent evt) {
        panel.refresh();
    }
    
}  // class
