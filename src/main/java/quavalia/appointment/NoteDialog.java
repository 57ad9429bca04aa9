/*
 * Modal dialog that shows the internal note of one appointment row in a wrapping text area for
 * editing. The constructor builds and packs the layout, centers the window, sets the texts from
 * the controller and clears the area. loadRow then stores the row and fills the area from it. The
 * change button runs NoteSaveListener and Escape runs NoteCancelListener, and the listener passed
 * to the constructor is kept in a package-private field next to row.
 */
package quavalia.appointment;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmTextArea;

/**
 * Small secondary dialog to view and edit the appointment note.
 *
 */
public final class NoteDialog extends javax.swing.JDialog {

    private Controller controller;
    IListener listener;
    DataboxZeile row;
    
    /**
     * Creates new form NoteDialog
     * @param controller Application main controller
     * @param listener Listener to inform when saved
     */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    public NoteDialog(Controller controller, IListener listener) {
        // Modal and owned by the controller's GUI, so setVisible(true) blocks the caller until the
        // dialog closes.
        super(controller.getGui(), true);
        initComponents();
        this.controller = controller;
        this.listener = listener;

        getRootPane().registerKeyboardAction(new NoteCancelListener(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        int windowLeft, windowTop;
        windowLeft = (Toolkit.getDefaultToolkit().getScreenSize().width - this.getWidth()) / 2;
        // Relies on the size from pack() in initComponents. A 1080-pixel-high screen and a
        // 300-pixel-high dialog give a top edge of (1080 - 300) / 2 = 390.
        windowTop = (Toolkit.getDefaultToolkit().getScreenSize().height - this.getHeight()) / 2;
        this.setLocation(windowLeft, windowTop);

        this.setTitle(controller.s("interne_notiz"));
        noteLabel.setText(controller.s("interne_notiz") + ":");
        changeButton.setText(controller.s("aendern"));
        // Clears the area so no designer text appears if the dialog opens before loadRow has run.
        noteArea.setText("");
        TmTextArea.turnOffTabs(noteArea);

    }

    /**
     * Load data row that will be edited when storing
     * @param row Data row
     */
    public void loadRow(DataboxZeile row) {
        // Because the dialog is modal, call this before showing it; row is null until then.
        this.row = row;

        // column 33 holds the internal note
        noteArea.setText(row.get(33));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        noteLabel = new javax.swing.JLabel();
        changeButton = new javax.swing.JButton();
        scrollPane = new javax.swing.JScrollPane();
        noteArea = new javax.swing.JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        noteLabel.setText("Interne Notiz:");

        // A missing image makes getResource return null, and ImageIcon then throws a
        // NullPointerException, so the dialog cannot be built.
        changeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        changeButton.setText("Ändern");
        changeButton.addActionListener(new NoteSaveListener(this));

        noteArea.setColumns(20);
        // Uses the look-and-feel's text field font so the note matches single-line inputs.
        noteArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
        // Together with setWrapStyleWord, long lines break between words instead of running past
        // the right edge.
        noteArea.setLineWrap(true);
        noteArea.setRows(5);
        noteArea.setWrapStyleWord(true);
        scrollPane.setViewportView(noteArea);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The label and scroll pane share one row. On the button's row, a gap that grows from 0
        // (preferred 516) pushes the button to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(noteLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(scrollPane))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 516, Short.MAX_VALUE)
                        .addComponent(changeButton)))
                .addContainerGap())
        );
        // The scroll pane prefers a height of 254 and takes any extra height, while the label
        // stays at the top because the gap below it may grow.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(noteLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(changeButton)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton changeButton;
    /**
     * Unlike the other generated fields, this one is package-private, so classes in the same
     * package can read the edited text.
     */
    javax.swing.JTextArea noteArea;
    private javax.swing.JLabel noteLabel;
    private javax.swing.JScrollPane scrollPane;
    // End of variables declaration//GEN-END:variables
}
