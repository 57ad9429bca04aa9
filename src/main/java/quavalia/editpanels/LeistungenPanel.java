/*
 * Swing panel that lists a patient's services in a table, with add, delete, edit, refresh,
 * new-invoice and settings buttons. The constructor builds and lays out the widgets and localises
 * texts through the controller. It then hands the table, buttons and count label to a
 * LeistungenListManager built for the patient id. Listeners in this package reach back through the
 * package-visible controller, editPanel and listManager fields. LeistungenRefreshListener calls
 * listManager.refresh, and InvoiceNewListener reads editPanel and calls restoreCursor.
 */
package quavalia.editpanels;

import java.awt.Cursor;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

public final class LeistungenPanel extends JPanel {
    /**
     * Static, so all instances share it; each constructor call overwrites it with the text for key
     * leistungen.
     */
    public static String caption;
    /**
     * Package-visible for InvoiceNewListener, which sets and resets the wait cursor and looks up
     * texts and data through it.
     */
    Controller controller;
    /**
     * InvoiceNewListener casts this to PatientEditPanel to read the patient number, so the panel
     * passed here must be of that type whenever that button is used.
     */
    InterfacePanel_Edit editPanel;
    private DataboxZeile row;
    /**
     * Created at the end of the constructor for the patient id; LeistungenRefreshListener calls
     * its refresh method, so it must be assigned before any refresh click.
     */
    LeistungenListManager listManager;

    /**
     * Widgets are built and laid out first; the controller is stored afterwards and must be
     * non-null, since its s method is called directly.
     */
    public LeistungenPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int patId, String timestamp) {
        addButton = new JButton();
        deleteButton = new JButton();
        editButton = new JButton();
        countLabel = new JLabel();
        settingsButton = new JButton();
        scrollPane = new JScrollPane();
        table = new JTable();
        refreshButton = new JButton();
        newInvoiceButton = new JButton();

        // Icons load by absolute classpath name; for a missing resource getResource returns null,
        // and the icon cannot be created.
        addButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png")));
        addButton.setToolTipText("");
        addButton.setName("");
        // Each button gets a listener bound to this panel; listManager.setup later receives the
        // same buttons.
        addButton.addActionListener(new LeistungenAddListener(this));
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png")));
        deleteButton.setToolTipText("");
        deleteButton.addActionListener(new LeistungenDeleteListener(this));
        editButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png")));
        editButton.setToolTipText("");
        editButton.addActionListener(new LeistungenEditListener(this));
        countLabel.setText("[0]");
        settingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
        settingsButton.setToolTipText("");
        settingsButton.addActionListener(new LeistungenSettingsListener(this));
        table.setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
        }, new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        scrollPane.setViewportView(table);
        refreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));
        refreshButton.setToolTipText("");
        refreshButton.addActionListener(new LeistungenRefreshListener(this));
        // The new-invoice icon comes from a 16-pixel subfolder, unlike the 24-pixel icons of the
        // other buttons.
        newInvoiceButton.setIcon(new ImageIcon(getClass().getResource("/16_16/Document_16_16.png")));
        newInvoiceButton.setText("Neue Rechnung");
        newInvoiceButton.setToolTipText("");
        newInvoiceButton.addActionListener(new InvoiceNewListener(this));

        // A single GroupLayout on this panel holds both the toolbar and the table.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // Horizontally the scroll pane spans the width, preferring 586 pixels; the toolbar lists
        // add, delete, edit, refresh and new invoice, and then an unbounded gap pushes the count
        // label and settings button to the right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(newInvoiceButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(countLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
        );
        // Vertically the toolbar row sits above an unrelated gap and the scroll pane, which
        // prefers 277 pixels and takes any extra height; the new-invoice button may grow without
        // bound inside a non-resizable group, so it is stretched to that group's height, at least
        // the refresh button's 30 pixels.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(settingsButton)
                                        .addComponent(countLabel, GroupLayout.Alignment.TRAILING))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(newInvoiceButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(refreshButton, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                        .addContainerGap())
        );

        // Arguments are stored after the layout is complete; every text below comes from
        // controller.s by key.
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        caption = controller.s("leistungen");
        // The localised label replaces the default one set above.
        newInvoiceButton.setText(controller.s("neue_rechnung"));
        // Passing null removes the tooltip that the earlier empty string had left registered.
        newInvoiceButton.setToolTipText(null);
        refreshButton.setToolTipText(controller.s("aktualisieren"));

        // The manager receives the patient id, and setup hands it the table, the add, delete, edit
        // and settings buttons and the count label, in that order; the refresh and new-invoice
        // buttons keep only this panel's own listeners.
        listManager = new LeistungenListManager(controller, patId);
        listManager.setup(table, addButton, deleteButton, editButton, settingsButton, countLabel);
    }

    /**
     * Widgets created at the start of the constructor; listManager.setup receives most of them.
     */
    private JButton addButton;
    private JButton deleteButton;
    private JButton editButton;
    private JLabel countLabel;
    private JButton settingsButton;
    private JTable table;
    private JScrollPane scrollPane;
    private JButton refreshButton;
    private JButton newInvoiceButton;

    /**
     * Resets both the controller's cursor and this panel's own cursor to the default;
     * InvoiceNewListener calls it before each of its returns.
     */
    final void restoreCursor() {
        controller.setCursorDefault();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
