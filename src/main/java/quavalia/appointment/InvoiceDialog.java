/*
 * Modal dialog that offers two buttons for an appointment row: one runs ShowInvoicesListener and
 * the other runs NewInvoiceListener, while Escape runs InvoiceCancelListener. The constructor
 * first builds and packs the layout, then centers the window and replaces the placeholder button
 * texts with strings from the controller. The caller supplies the row through setRow, and the two
 * cursor helpers switch the controller and this window together.
 */
package quavalia.appointment;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Small dialog to provide buttons for showing the invoices and for adding a new invoice for an appointment.
 * 
 */
public final class InvoiceDialog extends javax.swing.JDialog {

    Controller controller;
    DataboxZeile row;
    
    /**
     * Creates new form InvoiceDialog
     * @param controller Application main controller
     * @param listener Listener, not used by this dialog
     */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    public InvoiceDialog(Controller controller, IListener listener) {
        // Passing true makes the dialog modal over the controller's GUI, so setVisible(true)
        // blocks the caller until the dialog closes.
        super(controller.getGui(), true);
        initComponents();
        this.controller = controller;

        getRootPane().registerKeyboardAction(new InvoiceCancelListener(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        int windowLeft, windowTop;
        // This must run after initComponents, because pack() sets the size and getWidth() is 0
        // before that. Example: a 1920-pixel screen and a 400-pixel dialog give (1920 - 400) / 2 =
        // 760.
        windowLeft = (Toolkit.getDefaultToolkit().getScreenSize().width - this.getWidth()) / 2;
        windowTop = (Toolkit.getDefaultToolkit().getScreenSize().height - this.getHeight()) / 2;
        this.setLocation(windowLeft, windowTop);

        // Overwrites the hard-coded texts from initComponents, including the placeholder on
        // showInvoicesButton.
        this.setTitle(controller.s("abrechnung"));
        showInvoicesButton.setText(controller.s("rechnungen_anzeigen"));
        newInvoiceButton.setText(controller.s("neue_rechnung"));
    }

    public void setRow(DataboxZeile row) {
        // The constructor does not store its listener parameter, and row stays null until this
        // runs, so call it before the modal dialog is shown.
        this.row = row;
    }

    /**
     * Put program and window in status "waiting".
     */
    final void setWaitCursor() {
        // Sets the controller's wait cursor and this window's own; setDefaultCursor reverses both
        // in the same order.
        controller.setCursorWait();
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Put program and window in normal status.
     */
    final void setDefaultCursor() {
        controller.setCursorDefault();
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        newInvoiceButton = new javax.swing.JButton();
        showInvoicesButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // If the image is not on the classpath, getResource returns null and ImageIcon throws a
        // NullPointerException while the dialog is built.
        newInvoiceButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/doc_16_16.png"))); // NOI18N
        newInvoiceButton.setText("Neue Rechnung");
        newInvoiceButton.setToolTipText("");
        newInvoiceButton.addActionListener(new NewInvoiceListener(this));

        showInvoicesButton.setText("R.a.");
        showInvoicesButton.addActionListener(new ShowInvoicesListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The buttons sit side by side, and the trailing gap of at least 146 pixels widens the
        // dialog and absorbs extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(showInvoicesButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(newInvoiceButton)
                .addContainerGap(146, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(showInvoicesButton)
                    .addComponent(newInvoiceButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Computes the window size from preferred sizes; the centering in the constructor depends
        // on it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton newInvoiceButton;
    private javax.swing.JButton showInvoicesButton;
    // End of variables declaration//GEN-END:variables
}
