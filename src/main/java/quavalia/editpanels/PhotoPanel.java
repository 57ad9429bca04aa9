/*
 * Hosts a photo panel for one patient id. The constructor has initComponents lay out an empty
 * holder panel first. It then creates a TmPanelFotos with the id, the number 1122 and fixed
 * further arguments, and integrates it into that holder, so initComponents must run before the
 * integration.
 */
package quavalia.editpanels;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.standard.TmPanelFotos;

public final class PhotoPanel extends JPanel {
    /**
     * Static and overwritten by each construction with controller.s("fotos"), so all instances
     * share the latest value.
     */
    public static String fotoTitle;
    private Controller controller;
    private DataboxZeile row;
    private int objectId;

    public PhotoPanel(Controller cont, InterfacePanel_Edit editPanel, DataboxZeile obj, int patId, String timestamp) {
        initComponents();
        controller = cont;
        row = obj;
        objectId = patId;
        fotoTitle = controller.s("fotos");

        // objectId is the patId passed to the constructor; the arguments after 1122 are 0, false,
        // 0 and 0.
        TmPanelFotos pf = new TmPanelFotos(controller, objectId, 1122, 0, false, 0, 0);
        pf.integrateIn(fotoHolder);
    }

    private void initComponents() {
        fotoHolder = new JPanel();

        GroupLayout holderLayout = new GroupLayout(fotoHolder);
        fotoHolder.setLayout(holderLayout);
        // The gap gives the still-empty holder a preferred size of 818 by 482 that can stretch
        // without bound.
        holderLayout.setHorizontalGroup(holderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 818, Short.MAX_VALUE));
        holderLayout.setVerticalGroup(holderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 482, Short.MAX_VALUE));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The holder fills the panel inside the default container gaps on all four sides.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addComponent(fotoHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addComponent(fotoHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()));
    }

    private JPanel fotoHolder;
}
