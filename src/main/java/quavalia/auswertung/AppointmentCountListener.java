/*
 * Hands each action event to the owning PatientChartPanel by calling its refreshChart method.
 */
package quavalia.auswertung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppointmentCountListener implements ActionListener {
    AppointmentCountListener(PatientChartPanel prnt) {
        parent = prnt;
    }
    /**
     * Set only by the constructor, so every action refreshes this one panel.
     */
    private PatientChartPanel parent;
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        parent.refreshChart();
    }
}
