/*
 * Modal dialog that shows the result of one appointment row in a single-line field for editing.
 * The constructor lays out and packs the form, centers it, takes its texts from the controller and
 * clears the field. loadRow stores the row and copies its result into the field. Saving is wired
 * in two places: the change button runs ResultSaveListener and Enter in the field runs
 * ResultEnterListener, while Escape runs ResultCancelListener.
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
 * Small secondary dialog to view and edit the appointment result.
 *
 */
public final class ResultDialog extends javax.swing.JDialog {

    private Controller controller;
    IListener listener;
    DataboxZeile row;
    
    /**
     * Creates new form ResultDialog
     * @param controller Application main controller
     * @param listener Listener to inform when saved
     */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    public ResultDialog(Controller controller, IListener listener) {
        // Passing true makes the dialog modal over the controller's GUI, so showing it blocks the
        // caller.
        super(controller.getGui(), true);
        initComponents();
        this.controller = controller;
        this.listener = listener;

        getRootPane().registerKeyboardAction(new ResultCancelListener(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        int windowLeft, windowTop;
        windowLeft = (Toolkit.getDefaultToolkit().getScreenSize().width - this.getWidth()) / 2;
        // Centering needs the packed size. With a 768-pixel screen height and a 120-pixel dialog,
        // the top edge is (768 - 120) / 2 = 324.
        windowTop = (Toolkit.getDefaultToolkit().getScreenSize().height - this.getHeight()) / 2;
        this.setLocation(windowLeft, windowTop);

        this.setTitle(controller.s("ergebnis"));
        resultLabel.setText(controller.s("ergebnis") + ":");
        changeButton.setText(controller.s("aendern"));
        // Replaces the "jTextField1" placeholder from initComponents, so a dialog that has not
        // been loaded shows an empty field.
        resultField.setText("");

        // Pressing Enter in resultField goes to ResultEnterListener, which gives a keyboard path
        // besides the change button.
        TmListeners.initEnterListener(new ResultEnterListener(this), resultField);

    }

    /**
     * Load data row that will be edited when storing
     * @param row Data row
     */
    public void loadRow(DataboxZeile row) {
        // Call this before showing the dialog: setVisible blocks while the modal dialog is open,
        // and row stays null until this runs.
        this.row = row;

        // column 26 holds the result
        resultField.setText(row.get(26));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        resultLabel = new javax.swing.JLabel();
        resultField = new javax.swing.JTextField();
        changeButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        resultLabel.setText("Ergebnis:");

        resultField.setText("jTextField1");

        changeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        changeButton.setText("Ändern");
        changeButton.addActionListener(new ResultSaveListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The label and field fill one row, with the field taking the extra width. On the button's
        // row, a gap that grows from 0 (preferred 323) right-aligns the button.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(resultLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(resultField))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 323, Short.MAX_VALUE)
                        .addComponent(changeButton)))
                .addContainerGap())
        );
        // The label and field share a baseline, and a fixed 18-pixel gap separates them from the
        // button. Any extra height collects below the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(resultLabel)
                    .addComponent(resultField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(changeButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton changeButton;
    private javax.swing.JLabel resultLabel;
    /**
     * Package-private, so classes in the same package can read the entered result.
     */
    javax.swing.JTextField resultField;
    // End of variables declaration//GEN-END:variables
}
