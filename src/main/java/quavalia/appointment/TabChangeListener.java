package quavalia.appointment;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener listening on tab switch in main panel.
 * 
 */
final class TabChangeListener implements ChangeListener {

    private AppointmentsPanel panel;

    /**
     * Standard-Constructor
     * @param panel Composition: Main Panel of AppointmentModul
     */
    TabChangeListener(AppointmentsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {

        panel.tabbedPane.getSelectedComponent();

    }
}
