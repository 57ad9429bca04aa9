/*
 * Shows patient statistics as nine pie-chart tabs under a refresh button, each chart counting the
 * same data table grouped by a different column. refresh loads every chart over a fixed date range
 * with an empty filter, so every record is counted, and holds the controller's wait cursor
 * meanwhile. AuswertungPanel.loadOnce calls refresh on first use.
 */
package quavalia.auswertung;

import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;

public final class PatientsPanel extends JPanel implements InterfaceWaitCursor
{
   /**
    * Static and assigned in the constructor, so it is null until the first instance exists.
    */
   public static String title;
   private Controller controller;
   private final PieChartPanel anredeTable;
   private final PieChartPanel geburtsortTable;
   private final PieChartPanel spracheTable;
   private final PieChartPanel landTable;
   private final PieChartPanel krankenkasseTable;
   private final PieChartPanel zusatzfeld1Table;
   private final PieChartPanel zusatzfeld2Table;
   private final PieChartPanel zusatzfeld3Table;
   private final PieChartPanel geschlechtTable;
   private JButton refreshButton;
   private JPanel buttonPanel;
   private JTabbedPane tabbedPane;

   public PatientsPanel (Controller controller)
   {
      this.buttonPanel = new JPanel();
      this.refreshButton = new JButton();
      this.tabbedPane = new JTabbedPane();
      // Replaced at the end of the constructor by the controller text for the same key.
      this.refreshButton.setText ("Aktualisieren");
      this.refreshButton.addActionListener (new RefreshActionListener (this));
      GroupLayout layout = new GroupLayout (this.buttonPanel);
      this.buttonPanel.setLayout (layout);
      // The button sits at the left, and the trailing gap (preferred 822, maximum 32767 =
      // Short.MAX_VALUE) takes up the remaining width.
      layout.setHorizontalGroup (
         layout.createParallelGroup (GroupLayout.Alignment.LEADING).addGroup (layout.createSequentialGroup().addContainerGap().addComponent (this.refreshButton).addContainerGap (822, 32767))
      );
      layout.setVerticalGroup (
         layout.createParallelGroup (GroupLayout.Alignment.LEADING).addGroup (layout.createSequentialGroup().addContainerGap().addComponent (this.refreshButton).addContainerGap (-1, 32767))
      );
      GroupLayout layout1 = new GroupLayout (this);
      this.setLayout (layout1);
      layout1.setHorizontalGroup (
         layout1.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (this.buttonPanel, -1, -1, 32767).addComponent (this.tabbedPane)
      );
      // The button row keeps its preferred height, and the chart tabs grow from a preferred height
      // of 342 to fill the rest.
      layout1.setVerticalGroup (
         layout1.createParallelGroup (GroupLayout.Alignment.LEADING).addGroup (
            layout1.createSequentialGroup().addComponent (this.buttonPanel, -2, -1, -2).addPreferredGap (LayoutStyle.ComponentPlacement.RELATED).addComponent (this.tabbedPane, -1, 342, 32767)
         )
      );
      this.controller = controller;
      title = this.controller.s ("patienten");
      this.refreshButton.setText (this.controller.s ("aktualisieren"));
      new RefreshListener (this);
      // Each chart reads table 1120 grouped by the column given as third argument; filter column 0
      // is compared only when a non-empty filter is passed, which refresh never does.
      anredeTable = new PieChartPanel (controller, controller.s ("anrede"), 5, 1120, 0);
      geburtsortTable = new PieChartPanel (controller, controller.s ("geburtsort"), 10, 1120, 0);
      spracheTable = new PieChartPanel (controller, controller.s ("sprache"), 12, 1120, 0);
      landTable = new PieChartPanel (controller, controller.s ("land"), 13, 1120, 0);
      krankenkasseTable = new PieChartPanel (controller, controller.s ("krankenkasse"), 14, 1120, 0);
      zusatzfeld1Table = new PieChartPanel (controller, controller.s ("zusatzfeld_1"), 17, 1120, 0);
      zusatzfeld2Table = new PieChartPanel (controller, controller.s ("zusatzfeld_2"), 18, 1120, 0);
      zusatzfeld3Table = new PieChartPanel (controller, controller.s ("zusatzfeld_3"), 19, 1120, 0);
      geschlechtTable = new PieChartPanel (controller, controller.s ("geschlecht"), 20, 1120, 0);
      // Tabs appear in add order, captioned with the title each chart was built with.
      this.tabbedPane.add (anredeTable.getTitle(), anredeTable);
      this.tabbedPane.add (geburtsortTable.getTitle(), geburtsortTable);
      this.tabbedPane.add (spracheTable.getTitle(), spracheTable);
      this.tabbedPane.add (landTable.getTitle(), landTable);
      this.tabbedPane.add (krankenkasseTable.getTitle(), krankenkasseTable);
      this.tabbedPane.add (zusatzfeld1Table.getTitle(), zusatzfeld1Table);
      this.tabbedPane.add (zusatzfeld2Table.getTitle(), zusatzfeld2Table);
      this.tabbedPane.add (zusatzfeld3Table.getTitle(), zusatzfeld3Table);
      this.tabbedPane.add (geschlechtTable.getTitle(), geschlechtTable);
   }

   // Reloads all charts over a fixed date range that covers every record, without a status filter
   public final void refresh()
   {
      // PieChartPanel keeps rows whose date lies between these bounds with both ends included, so
      // any record from 1900 through the first day of 2200 is counted.
      Date dateFrom = TmDatum.getDateFrom_String ("1", "01", "1900");
      Date dateTo = TmDatum.getDateFrom_String ("1", "01", "2200");
      String filter = "";
      // A null date from parsing falls through to the error message below and loads nothing.
      if (dateFrom != null && dateTo != null)
      {
         // An inverted range is rejected before the cursor changes, so no reset is needed on this
         // path.
         if (dateFrom.after (dateTo))
         {
            this.controller.showFehler (this.controller.s ("bitte_ueberpruefen_sie_ihre_angaben."));
            return;
         }
         this.setCursorWait();
         try
         {
            // Loads run in tab order; an exception in one skips the remaining charts, which keep
            // the data from their previous load.
            this.anredeTable.load (dateFrom, dateTo, filter);
            this.geburtsortTable.load (dateFrom, dateTo, filter);
            this.spracheTable.load (dateFrom, dateTo, filter);
            this.landTable.load (dateFrom, dateTo, filter);
            this.krankenkasseTable.load (dateFrom, dateTo, filter);
            this.zusatzfeld1Table.load (dateFrom, dateTo, filter);
            this.zusatzfeld2Table.load (dateFrom, dateTo, filter);
            this.zusatzfeld3Table.load (dateFrom, dateTo, filter);
            this.geschlechtTable.load (dateFrom, dateTo, filter);
         }
         catch (Exception e)
         {
            // After the error message and log entry, control continues to the reset below.
            this.setCursorDefault();
            this.controller.showUnerwartetenFehler();
            TmLog.log (e.toString());
         }
         this.setCursorDefault();
         return;
      }
      this.controller.showFehler (this.controller.s ("bitte_ueberpruefen_sie_ihre_angaben."));
   }

   public final void setCursorWait()
   {
      this.controller.setCursorWait();
   }

   public final void setCursorDefault()
   {
      this.controller.setCursorDefault();
   }
}
