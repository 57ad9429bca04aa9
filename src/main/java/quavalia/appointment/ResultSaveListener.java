package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener to provide Save-Button
 * 
 */
final class ResultSaveListener implements ActionListener {

    private ResultDialog dialog;
    
    /***
     * Standard-Constructor
     * @param dialog Composition: Result Dialog associated
     */
    ResultSaveListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.row.set(26, dialog.resultField.getText());
        dialog.listener.updateListener(dialog.row);
        dialog.setVisible(false);
    }
}
