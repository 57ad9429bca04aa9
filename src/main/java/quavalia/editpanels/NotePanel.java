/*
 * Panel with one wrapped text area that holds an internal note kept in column 11 of a
 * DataboxZeile. The constructor clears the area, copies column 11 from the given row if there is
 * one, and only then attaches the edit panel's listener to the area. applyNotizTo later writes the
 * area's text back to column 11 of whatever row it is given.
 */
package quavalia.editpanels;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmListeners;

public final class NotePanel extends JPanel {
    /**
     * Static and rewritten by each construction, so all instances share the latest result of
     * controller.s("interne_notiz").
     */
    public static String notizTitle;
    private Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile row;

    public NotePanel(Controller cont, InterfacePanel_Edit editPanel, DataboxZeile obj, int patId, String timestamp) {
        initComponents();
        controller = cont;
        this.editPanel = editPanel;
        row = obj;
        notizTitle = controller.s("interne_notiz");

        // A null row leaves the area empty, as for a new record.
        notizArea.setText("");
        if (row != null) {
            if (obj != null) {
                notizArea.setText(obj.get(11));

            }
        }
        // The listener is attached only after the initial text has been placed, and goes to the
        // edit panel passed to the constructor.
        TmListeners.initListener(this.editPanel, notizArea, 0);
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        notizArea = new JTextArea();

        // Same wrapped-text setup as the other forms; the scroll pane prefers 586 by 330 and grows
        // with the panel.
        notizArea.setColumns(20);
        notizArea.setFont(UIManager.getFont("TextField.font"));
        notizArea.setLineWrap(true);
        notizArea.setRows(5);
        notizArea.setWrapStyleWord(true);
        scrollPane.setViewportView(notizArea);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
                        .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
                        .addContainerGap()));
    }

    /**
     * Stores the current text, possibly empty, in column 11, the column the constructor reads;
     * zeile must not be null.
     */
    public void applyNotizTo(DataboxZeile zeile) {
        zeile.set(11, notizArea.getText());
    }

    private JScrollPane scrollPane;
    private JTextArea notizArea;
}
