package quavalia.appointment;

import tmtemplate.einstellungen.IListener;

/**
 * Listener triggered when Enter was hit within the result field.
 * 
 */
final class ResultEnterListener implements IListener {

    
    private ResultDialog dialog;
    
    /***
     * Standard-Constructor
     * @param dialog Composition: Result Dialog associated
     */
    ResultEnterListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateListener(Object param) {
        dialog.row.set(26, dialog.resultField.getText());
        dialog.listener.updateListener(dialog.row);
        dialog.setVisible(false);
    }
}
