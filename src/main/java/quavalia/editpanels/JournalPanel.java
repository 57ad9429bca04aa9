/*
 * Shows a patient journal as a tabbed pane. The first tab holds a list that PE_TAB builds around a
 * PatientenPanel, and each record opened from that list gets its own PatientEditPanel tab. This
 * panel registers itself as the tab listener, so open, rename, refresh, close and delete requests
 * come back here and are passed on to TmTabReiter or to the list. openTabs tracks only the edit
 * tabs, which is why every index into it is shifted by tabOffset.
 */
package quavalia.editpanels;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.reiter.TmTabReiter;

public final class JournalPanel extends javax.swing.JPanel implements InterfaceOpenReiter {

    private Controller controller;
    private PE_TAB listePanel;
    private List openTabs = new ArrayList();
    /**
     * Set to 1 because tab index 0 is the list tab, which has no entry in openTabs.
     */
    private int tabOffset = 1;
    /**
     * Static, so the JournalPanel constructed last decides the value, which is copied from the
     * list's tree name in the constructor.
     */
    public static String journalName;
    private JTabbedPane tabbedPane;

    public JournalPanel(Controller controller) {
        tabbedPane = new JTabbedPane();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );



        this.controller = controller;

        PatientenPanel jp = new PatientenPanel(this.controller);
        // The list's configuration gets this panel as its tab listener, so the openTab, tabClose
        // and deleteObjGui calls come back to this class.
        jp.getConfig().setReiterListener(this);
        listePanel = new PE_TAB(this.controller, jp, null, this);
        listePanel.refreshForm();

        tabbedPane.add(this.controller.s("journal"), listePanel.getPanel());
        journalName = jp.getConfig().getJtreeName();
    }

    @Override
    public final void openTab(DataboxZeile zeile) {
        // zeile != null - lade bestehenden Datensatz
        // zeile == null - lege neuen Datensatz an
        PatientEditPanel tab = new PatientEditPanel(controller,this,zeile);
        // Null and non-null rows take the same path here; only PatientEditPanel decides between
        // loading and creating from the row it receives.
        TmTabReiter.openTab(controller, zeile, openTabs, tabbedPane, tab, tabOffset);
    }

    @Override
    public final void refreshTabName(Component zeile, String text) {
        TmTabReiter.refreshTabName(zeile, text, tabbedPane);
    }

    @Override
    public final void refreshTabelle(DataboxZeile zeile) {
        listePanel.refreshTabelle(zeile);
    }

    @Override
    public final void tabClose(int index) {
        // Converts the pane index to an openTabs index: closing tab 3 removes openTabs element 2.
        InterfacePanel_Edit ter = (InterfacePanel_Edit)openTabs.get(index-tabOffset);
        openTabs.remove(ter);
    }

    @Override
    public final void deleteObjGui(DataboxZeile zeile) {
        TmTabReiter.deleteObjGui(zeile, openTabs, tabbedPane, tabOffset);
    }
}
