package quavalia.appointment;

import tmtemplate.Controller;

/**
 * Main panel holding the appointment tabs.
 */
public final class AppointmentsPanel extends javax.swing.JPanel {

    public static String title;
    private Controller controller;
    AppointmentCalendarPanel calendarTab;
    private AppointmentListTab listTab;

    /**
     * Creates new form AppointmentsPanel
     * @param controller Application main controller
     */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    public AppointmentsPanel(Controller controller) {
        // Must run first: it creates tabbedPane, which the tab additions below would otherwise hit
        // as null.
        initComponents();

        this.controller = controller;

        // Static field, so each new panel overwrites the title shared by all instances.
        title = this.controller.s("arzttermine");

        calendarTab = new AppointmentCalendarPanel(controller);
        tabbedPane.add(AppointmentCalendarPanel.TITLE, calendarTab);

        listTab = new AppointmentListTab(controller);
        tabbedPane.add(AppointmentListTab.title, listTab);
    }

    /**
     * Provide access to the appointment calendar panel.
     * @return the appointment calendar panel
     */
    public AppointmentCalendarPanel getCalendarTab() {
        return calendarTab;
    }

    /**
     * Show the main tab of this panel as the selected one.
     */
    public void showCalendarTab() {
        tabbedPane.setSelectedComponent(calendarTab);
    }

    /**
     * Only the calendar tab is refreshed; the list tab is left as is.
     */
    public void refresh() {
        calendarTab.refresh();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        tabbedPane = new javax.swing.JTabbedPane();

        // Registered before any tab exists. Adding the first tab selects it and fires a change
        // event, so the listener can run while listTab is still null.
        tabbedPane.addChangeListener(new TabChangeListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JTabbedPane tabbedPane;
    // End of variables declaration//GEN-END:variables
}
