/*
 * Swing panel that lists one patient's appointments in a table, with add, delete, edit, refresh,
 * result and settings buttons above it. The constructor first builds the widgets and lays them out
 * inside an inner panel. It then uses the controller to set localised texts, builds a filter on
 * the patient id and obtains the table model from TmTabelle through that filter. Listeners in this
 * package reach back through the package-visible fields and the static helpers refreshAction and
 * restoreCursor. refreshTable reloads the model and keeps the row-count label in step with it.
 */
package quavalia.editpanels;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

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
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmZahl;

@SuppressWarnings({ "rawtypes", "unused" })
public final class AppointmentPanel extends JPanel {
    // Static, so every AppointmentPanel shares one caption; each constructor call overwrites it
    // with the text the controller returns for key arzttermine.
    public static String caption;
    // Package-visible so code in this package, such as restoreCursor, can reach the controller
    // through a panel reference.
    Controller controller;
    InterfacePanel_Edit editPanel;
    DataboxZeile row;
    // Patient id given to the constructor; its decimal string form is the filter value, e.g. id 42
    // becomes "42".
    private int patientId;
    // Model returned by TmTabelle.setTabMod; it is kept so that refreshTable can hand it back to
    // TmTabelle.refreshTabelle together with the table.
    TabellenModell tableModel;
    // Holds the patient condition that is handed to setTabMod when the model is built.
    private PanelEinstellungListe_Filter_BenDef filter;

    // Widgets and layout are built first, then the arguments are stored and the
    // controller-dependent texts, filter and model are applied; controller must be non-null, since
    // its s method is called without a check.
    public AppointmentPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int patId, String timestamp) {
        layoutPanel = new JPanel();
        scrollPane = new JScrollPane();
        table = new JTable();
        addButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        countLabel = new JLabel();
        settingsButton = new JButton();
        refreshButton = new JButton();
        resultButton = new JButton();

        // Four empty rows under four generic titles form the table's initial model; setTabMod
        // later receives this same table.
        table.setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
        }, new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        scrollPane.setViewportView(table);
        // Icons load from the classpath root by absolute resource name; for a missing file
        // getResource returns null, and the ImageIcon, and with it the panel, cannot be built.
        addButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png")));
        addButton.setToolTipText("");
        addButton.setName("");
        // Each button first gets its own listener object bound to this panel; more listeners are
        // added once the model is set up.
        addButton.addActionListener(new AppointmentAddListener(this));
        editButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png")));
        editButton.setToolTipText("");
        editButton.addActionListener(new AppointmentEditListener(this));
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png")));
        deleteButton.setToolTipText("");
        deleteButton.addActionListener(new AppointmentDeleteListener(this));
        // Initial count text, replaced at the end of the constructor once the real row count is
        // known.
        countLabel.setText("[0]");
        settingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
        settingsButton.setToolTipText("");
        settingsButton.addActionListener(new AppointmentSettingsListener(this));
        refreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));
        refreshButton.setToolTipText("");
        refreshButton.addActionListener(new AppointmentRefreshListener(this));
        resultButton.setIcon(new ImageIcon(getClass().getResource("/ergebnis_24.png")));
        // Default label, replaced by the localised text for key ergebnis once the controller is
        // stored.
        resultButton.setText("Ergebnis");
        resultButton.setToolTipText("");
        resultButton.addActionListener(new AppointmentResultListener(this));

        // The toolbar and table sit in an inner panel with its own GroupLayout, which the outer
        // layout then stretches over this panel.
        GroupLayout layoutPanelLayout = new GroupLayout(layoutPanel);
        layoutPanel.setLayout(layoutPanelLayout);

        // Horizontally the scroll pane spans the full width, preferring 1083 pixels; in the same
        // column the toolbar runs add, delete, edit, refresh and result, and then a gap that can
        // grow without limit pushes the count label and settings button to the right edge.
        layoutPanelLayout.setHorizontalGroup(layoutPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layoutPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layoutPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 1083, Short.MAX_VALUE)
                                .addGroup(layoutPanelLayout.createSequentialGroup()
                                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(resultButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(countLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
        );
        // Vertically the 30-pixel buttons and the count label share one top row, an unrelated gap
        // follows, and the scroll pane takes the remaining height, preferring 439 pixels and
        // growing without bound.
        layoutPanelLayout.setVerticalGroup(layoutPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layoutPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layoutPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layoutPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(settingsButton)
                                        .addComponent(countLabel, GroupLayout.Alignment.TRAILING))
                                .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addComponent(resultButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                        .addContainerGap())
        );

        // The outer layout lets the inner panel fill this panel in both directions.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(layoutPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(layoutPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Arguments are stored only after the widgets exist, and every text lookup below goes
        // through controller.s with a key.
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        patientId = patId;
        // Written to the shared static field, so the last panel built decides the caption that all
        // instances see.
        caption = controller.s("arzttermine");
        resultButton.setText(controller.s("ergebnis"));

        // Tooltip texts are kept in locals because setBE_und_DoppelClick receives them again, each
        // paired with its button.
        String zusatzNeu = controller.s("neuer_termin");
        addButton.setToolTipText(zusatzNeu);

        String zusatzLoeschen = controller.s("loeschen");
        deleteButton.setToolTipText(zusatzLoeschen);

        String zusatzBearbeiten = controller.s("aendern");
        editButton.setToolTipText(zusatzBearbeiten);

        resultButton.setToolTipText(controller.s("ergebnis"));
        String zusatzEinst = controller.s("einstellungen");
        settingsButton.setToolTipText(zusatzEinst);

        refreshButton.setToolTipText(controller.s("aktualisieren"));
        // restrict the list to the appointments of this patient (column 14)
        filter = new PanelEinstellungListe_Filter_BenDef(controller);
        filter.addBedingung(14, String.valueOf(patientId));
        // The numbers 1111 and 1 passed here recur in both initEinstPopup calls below, together
        // with tableModel and table.
        tableModel = TmTabelle.setTabMod(controller, 1111, 1, table, filter);
        // These listeners are registered in addition to the ones added above, so a click on each
        // of these buttons reaches both; delete and edit also receive the table, and delete also
        // receives the count label.
        addButton.addActionListener(new NewAppointmentAction(this));
        deleteButton.addActionListener(new DeleteAppointmentAction(this, table, countLabel));
        editButton.addActionListener(new EditAppointmentAction(this, table));
        resultButton.addActionListener(new ShowResultAction(this, table));
        // Called once with the settings button; the second call below passes null for the button,
        // and its return value goes into setBE_und_DoppelClick together with each button and its
        // tooltip text.
        TmTabelle.initEinstPopup(controller, settingsButton, 1111, 1, tableModel, table);
      TmTabelle.setBE_und_DoppelClick(table, TmTabelle.initEinstPopup(controller, null, 1111, 1, tableModel,
                                                                                  table),
                                                addButton, zusatzNeu, deleteButton, zusatzLoeschen, editButton, zusatzBearbeiten, settingsButton, zusatzEinst);
        // Count text is the row count formatted by TmZahl inside brackets, e.g. a table with 12
        // rows yields "[" plus the formatted 12 plus "]"; it is read after setTabMod so that it
        // reflects the loaded rows.
        countLabel.setText(new StringBuilder().append("[").append(TmZahl.getZahlToString(controller,
                                                                                         table.getRowCount()))
                                              .append("]")
                                              .toString());
    }

    // Reloads the rows through TmTabelle using the stored model and a null second argument, then
    // recomputes the bracketed count; the count must be read after the reload, or it would show
    // the old number.
    final void refreshTable() {
        TmTabelle.refreshTabelle(tableModel, null, table);
        countLabel.setText(new StringBuilder().append("[").append(TmZahl.getZahlToString(controller,
                                                                                         table.getRowCount())).append("]").toString());
    }

    // Static entry point for listeners; the event is ignored and the given panel is simply
    // refreshed.
    static void refreshAction(AppointmentPanel panel, ActionEvent event) {
        panel.refreshTable();
    }

    // Returns both the controller's cursor and this panel's own cursor to the default; the two are
    // set separately, so resetting only one would leave the other unchanged.
    static void restoreCursor(AppointmentPanel panel) {
        panel.controller.setCursorDefault();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // Widgets created at the start of the constructor and used by its layout and setup.
    private JPanel layoutPanel;
    private JScrollPane scrollPane;
    private JTable table;
    private JButton addButton;
    private JButton editButton;
    private JButton deleteButton;
    private JLabel countLabel;
    private JButton settingsButton;
    private JButton refreshButton;
    private JButton resultButton;
}
