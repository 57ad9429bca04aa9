package quavalia.appointment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener to provide Save-Button
 * 
 */
final class NoteSaveListener implements ActionListener {

    private NoteDialog dialog;
    
    /***
     * Standard-Constructor
     * @param dialog Composition: Notes Dialog associated
     */
    NoteSaveListener(NoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.row.set(33, dialog.noteArea.getText());
        dialog.listener.updateListener(null);
        dialog.setVisible(false);
    }
}
