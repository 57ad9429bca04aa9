package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener to provide Save-Button
 * 
 */
final class StatusSaveListener implements ActionListener {

    private StatusDialog dialog;
    
    /***
     * Standard-Constructor
     * @param dialog Composition: Status Dialog associated
     */
    StatusSaveListener(StatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // columns 21, 22 and 34: status, status detail, local comment
        dialog.row.set(21, dialog.status);
        dialog.row.set(22, dialog.comment);
        dialog.row.set(34, dialog.commentField.getText());
        dialog.listener.updateListener(null);
        dialog.setVisible(false);
    }
}
