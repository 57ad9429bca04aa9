/*
 * Modal dialog for changing an appointment's status. It shows a status comment as read-only text
 * and lets the user edit a separate local comment. loadStatus keeps the status, comment and row in
 * package-private fields, puts the comment into detailLabel and puts the local comment into
 * commentField. The change button runs StatusSaveListener, Enter in commentField runs
 * StatusEnterListener and Escape runs StatusCancelListener. The texts come from the controller
 * once the packed window has been centered.
 */
package quavalia.appointment;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmListeners;

/**
 * Small secondary dialog to view and edit the appointment status.
 *
 */
public final class StatusDialog extends javax.swing.JDialog {

    private Controller controller;
    IListener listener;
    /**
     * Set only by loadStatus, and nothing in this class displays it. It is kept as package-private
     * state together with comment and row.
     */
    String status;
    String comment;
    DataboxZeile row;
    
    /**
     * Creates new form StatusDialog
     * @param controller Application main controller
     * @param listener Listener to inform when saved
     */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    public StatusDialog(Controller controller, IListener listener) {
        // Passing true makes the dialog modal over the controller's GUI, so setVisible(true)
        // blocks until it closes.
        super(controller.getGui(), true);
        initComponents();
        this.controller = controller;
        this.listener = listener;

        getRootPane().registerKeyboardAction(new StatusCancelListener(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        int windowLeft, windowTop;
        // Centering uses the packed size. A 1366-pixel screen and a 340-pixel dialog give a left
        // edge of (1366 - 340) / 2 = 513.
        windowLeft = (Toolkit.getDefaultToolkit().getScreenSize().width - this.getWidth()) / 2;
        windowTop = (Toolkit.getDefaultToolkit().getScreenSize().height - this.getHeight()) / 2;
        this.setLocation(windowLeft, windowTop);

        this.setTitle(controller.s("neuer_status"));
        statusLabel.setText(controller.s("neuer_status") + ":");
        commentLabel.setText(controller.s("kommentar") + ":");
        changeButton.setText(controller.s("aendern"));
        // Clears both designer placeholders, so neither shows before loadStatus supplies real
        // values.
        detailLabel.setText("");
        commentField.setText("");

        // Pressing Enter in commentField goes to StatusEnterListener, in addition to the change
        // button.
        TmListeners.initEnterListener(new StatusEnterListener(this), commentField);

    }

    /**
     * Load data row that will be edited when storing
     * @param status Status string
     * @param comment Comment on status
     * @param localComment Internal comment
     * @param row Data row
     */
    public void loadStatus(String status, String comment, String localComment, DataboxZeile row) {
        // Call this before showing the modal dialog. localComment is not stored in a field and
        // only seeds commentField, so the edited value has to be read from commentField itself.
        this.status = status;
        this.comment = comment;
        this.row = row;

        // The comment is shown read-only, while the editable field receives the local comment.
        detailLabel.setText(comment);
        commentField.setText(localComment);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        statusLabel = new javax.swing.JLabel();
        detailLabel = new javax.swing.JLabel();
        commentLabel = new javax.swing.JLabel();
        commentField = new javax.swing.JTextField();
        changeButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        statusLabel.setText("Neuer Status:");

        detailLabel.setText("jLabel2");

        commentLabel.setText("Kommentar:");

        commentField.setText("jTextField1");

        // If the image is missing, getResource returns null and ImageIcon throws a
        // NullPointerException during construction.
        changeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        changeButton.setText("Ändern");
        changeButton.addActionListener(new StatusSaveListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The labels sit in a right-aligned column so their colons line up. commentField prefers
        // 211 pixels and takes any extra width, and a growing gap on the button's row pushes the
        // button right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(commentLabel)
                            .addComponent(statusLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(detailLabel)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(commentField, javax.swing.GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(changeButton)))
                .addContainerGap())
        );
        // Each label shares a baseline with its value. The two rows have related spacing between
        // them and unrelated spacing above the button, and extra height collects at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(statusLabel)
                    .addComponent(detailLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(commentLabel)
                    .addComponent(commentField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(changeButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sets the window size from the layout, which the constructor needs before it computes the
        // centered position.
        pack();
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton changeButton;
    /**
     * Package-private, so classes in the same package can read the edited local comment.
     */
    javax.swing.JTextField commentField;
    private javax.swing.JLabel commentLabel;
    private javax.swing.JLabel detailLabel;
    private javax.swing.JLabel statusLabel;
    // End of variables declaration//GEN-END:variables
}
