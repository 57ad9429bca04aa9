/*
 * Evaluation page with a date range filter above three tabbed pie charts. The constructor builds
 * the filter bar and the tabs and prefills the range. refresh parses both dates and rejects a
 * missing or reversed range with an error message. Otherwise it loads each chart for that range
 * under a wait cursor. The two cursor methods delegate to the controller.
 */
package quavalia.auswertung;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;

// Examinations (table 1142) over a date range, one pie per column that holds a lookup value:
// diagnostik (col 5), wo_ist_gemacht (col 8), wer_hat_gemacht (col 9); built like ComplaintChartPanel and PatientsPanel
public final class DiagnosticPanel extends JPanel implements InterfaceWaitCursor
{
   /**
    * Static, and overwritten with the localized title by every construction, so all instances
    * share the value set last.
    */
   public static String title;
   private Controller controller;
   private final PieChartPanel diagnostikTable;
   private final PieChartPanel woTable;
   private final PieChartPanel werTable;
   private JLabel fromLabel = new JLabel();
   private JLabel toLabel = new JLabel();
   private JTextField fromField = new JTextField (8);
   private JTextField toField = new JTextField (8);
   private JButton refreshButton = new JButton();
   private JTabbedPane tabbedPane = new JTabbedPane();

   public DiagnosticPanel (Controller controller)
   {
      this.controller = controller;
      title = controller.s ("diagnostiken");
      this.fromLabel.setText (controller.s ("ab") + ":");
      this.toLabel.setText (controller.s ("bis") + ":");
      this.refreshButton.setText (controller.s ("aktualisieren"));
      this.refreshButton.addActionListener (e -> this.refresh());
      JPanel filterPanel = new JPanel (new FlowLayout (FlowLayout.LEFT));
      filterPanel.add (this.fromLabel);
      filterPanel.add (this.fromField);
      filterPanel.add (this.toLabel);
      filterPanel.add (this.toField);
      filterPanel.add (this.refreshButton);
      this.setLayout (new BorderLayout());
      this.add (filterPanel, BorderLayout.NORTH);
      this.add (this.tabbedPane, BorderLayout.CENTER);
      this.diagnostikTable = new PieChartPanel (controller, controller.s ("diagnostik"), 5, 1142, 0);
      this.woTable = new PieChartPanel (controller, controller.s ("wo_ist_gemacht"), 8, 1142, 0);
      this.werTable = new PieChartPanel (controller, controller.s ("wer_hat_gemacht"), 9, 1142, 0);
      // Each tab takes its title from its chart, which was given the localized name when it was
      // created.
      this.tabbedPane.add (this.diagnostikTable.getTitle(), this.diagnostikTable);
      this.tabbedPane.add (this.woTable.getTitle(), this.woTable);
      this.tabbedPane.add (this.werTable.getTitle(), this.werTable);
      // Default range as in ComplaintChartPanel: twelve months back up to the first of next month
      Date curDatum = TmDatum.getCurDatum();
      // First day of the current month. Both defaults are counted from it, so a day in mid-March
      // gives a range from the first of March a year back to the first of April.
      Date monatsAnfang = TmDatum.getDateFrom_String ("01", TmDatum.getMM_ausDate (curDatum), TmDatum.getYYYY_ausDate (curDatum));
      this.fromField.setText (TmDatum.dateToGui (controller, TmDatum.getDatum_Plus (monatsAnfang, 2, -12)));
      this.toField.setText (TmDatum.dateToGui (controller, TmDatum.getDatum_Plus (monatsAnfang, 2, 1)));
   }

   public final void refresh()
   {
      // Each field goes through the GUI-to-database conversion and back to a Date; the check below
      // catches a null result from either field.
      Date dateFrom = TmDatum.dbToDate (TmDatum.guiToDb (this.controller, this.fromField.getText()));
      Date dateTo = TmDatum.dbToDate (TmDatum.guiToDb (this.controller, this.toField.getText()));
      // Equal dates pass, since only a from date strictly after the to date is rejected; on error
      // no chart is loaded.
      if (dateFrom == null || dateTo == null || dateFrom.after (dateTo))
      {
         this.controller.showFehler (this.controller.s ("bitte_ueberpruefen_sie_ihre_angaben."));
         return;
      }
      this.setCursorWait();
      try
      {
         // The charts load in order, so an exception in one skips the rest, shows a generic error
         // and logs the exception text.
         this.diagnostikTable.load (dateFrom, dateTo, "");
         this.woTable.load (dateFrom, dateTo, "");
         this.werTable.load (dateFrom, dateTo, "");
      }
      catch (Exception e)
      {
         this.controller.showUnerwartetenFehler();
         TmLog.log (e.toString());
      }
      // Placed after the catch, so the cursor is reset even when a load fails.
      this.setCursorDefault();
   }

   public final void setCursorWait()
   {
      // Required by InterfaceWaitCursor; the cursor is changed through the controller, not on this
      // panel.
      this.controller.setCursorWait();
   }

   public final void setCursorDefault()
   {
      this.controller.setCursorDefault();
   }
}
