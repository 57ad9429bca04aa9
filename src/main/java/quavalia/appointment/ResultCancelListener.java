package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener to provide Cancel-Button
 * 
 */
final class ResultCancelListener implements ActionListener {

    private ResultDialog dialog;
    
    /***
     * Standard-Constructor
     * @param dialog Composition: Result Dialog associated
     */
    ResultCancelListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
