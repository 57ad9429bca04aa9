package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener to provide Cancel-Button
 * 
 */
final class NoteCancelListener implements ActionListener {

    private NoteDialog dialog;
    
    /***
     * Standard-Constructor
     * @param dialog Composition: Notes Dialog associated
     */
    NoteCancelListener(NoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
