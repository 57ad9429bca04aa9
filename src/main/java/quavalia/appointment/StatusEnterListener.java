package quavalia.appointment;

import tmtemplate.einstellungen.IListener;

/**
 * Listener triggered when Enter was hit within the local comment field.
 * 
 */
final class StatusEnterListener implements IListener {

    private StatusDialog dialog;
    
    /***
     * Standard-Constructor
     * @param dialog Composition: Status Dialog associated
     */
    StatusEnterListener(StatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateListener(Object param) {
        // columns 21, 22 and 34: status, status detail, local comment
        dialog.row.set(21, dialog.status);
        dialog.row.set(22, dialog.comment);
        dialog.row.set(34, dialog.commentField.getText());
        dialog.listener.updateListener(null);
        dialog.setVisible(false);
    }
}
