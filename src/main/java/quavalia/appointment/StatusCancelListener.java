package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener to provide Cancel-Button
 * 
 */
final class StatusCancelListener implements ActionListener {

    private StatusDialog dialog;
    
    /***
     * Standard-Constructor
     * @param dialog Composition: Status Dialog associated
     */
    StatusCancelListener(StatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
