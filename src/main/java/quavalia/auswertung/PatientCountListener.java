/*
 * Reacts to any action by asking the owning PatientChartPanel to refresh its chart.
 */
package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PatientCountListener implements ActionListener {
    PatientCountListener(PatientChartPanel prnt) {
        parent = prnt;
    }
    /**
     * Set only by the constructor; if it were null, every action would throw a
     * NullPointerException.
     */
    private PatientChartPanel parent;
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        parent.refreshChart();
    }
}
