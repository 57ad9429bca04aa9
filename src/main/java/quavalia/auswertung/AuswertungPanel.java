/*
 * Builds the evaluation screen as one tabbed pane filling the panel, with six tabs created in the
 * constructor from the same controller. Tab changes go to TabChangeListener, which reloads some
 * tabs when they are selected. loadOnce fills the patient tab on its first call only. The invoice
 * tab reports chosen rows through two listeners that reach the main window through the controller
 * field.
 */
package quavalia.auswertung;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import quavalia.KranController;

import tmtemplate.gui.standard.rechnungen.PanelAusw_Rechnungen;

public final class AuswertungPanel extends JPanel
{
   /**
    * Set by loadOnce after the first refresh, so later calls do nothing.
    */
   private boolean initialized = false;
   KranController controller;
   /**
    * Static, so every instance shares it and the last constructed panel's value wins.
    */
   public static String title;
   private PatientsPanel patientsPanel;
   private PatientChartPanel patientChartPanel;
   ComplaintChartPanel complaintChartPanel;
   private DiagnosticPanel diagnosticPanel;
   PanelAusw_Rechnungen invoicePanel;
   private RevenueChartPanel revenueChartPanel;
   JTabbedPane tabbedPane = new JTabbedPane();

   public AuswertungPanel (KranController controller)
   {
      GroupLayout layout = new GroupLayout (this);
      this.setLayout (layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (this.tabbedPane, -1, 400, 32767)
      );
      layout.setVerticalGroup(
         layout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (this.tabbedPane, -1, 300, 32767)
      );
      this.controller = controller;
      title = this.controller.s ("auswertungen");
      this.patientsPanel = new PatientsPanel (controller);
      // PatientsPanel assigns its static title in its constructor, so this read must follow the
      // construction.
      this.tabbedPane.add (PatientsPanel.title, this.patientsPanel);
      this.patientChartPanel = new PatientChartPanel (controller);
      this.tabbedPane.add (PatientChartPanel.title, this.patientChartPanel);
      this.complaintChartPanel = new ComplaintChartPanel (controller);
      this.tabbedPane.add (ComplaintChartPanel.title, this.complaintChartPanel);
      this.diagnosticPanel = new DiagnosticPanel (controller);
      this.tabbedPane.add (DiagnosticPanel.title, this.diagnosticPanel);
      this.invoicePanel = new PanelAusw_Rechnungen (controller, 10, new InvoiceOpenListener (this), new InvoicePatientOpenListener (this));
      this.tabbedPane.add (PanelAusw_Rechnungen.K_NAME, this.invoicePanel);
      this.revenueChartPanel = new RevenueChartPanel (controller);
      this.tabbedPane.add (RevenueChartPanel.title, this.revenueChartPanel);
      // Registered last because adding the first tab changes the selection, and a listener present
      // then would refresh a tab during construction.
      this.tabbedPane.addChangeListener (new TabChangeListener (this));
   }

   public final void loadOnce ()
   {
      if (!this.initialized)
      {
         this.patientsPanel.refresh();
         this.initialized = true;
      }
   }
}
