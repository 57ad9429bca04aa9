/*
 * Counts the records of one data table per value of a chosen column and shows the result both as a
 * two-column table and as a pie chart. The constructor puts a toolbar panel (print, export and PDF
 * buttons, a count label and the table) on the left and an empty chart area on the right. load
 * then filters rows by date range and optional status, counts them per group, refills the table
 * and replaces the chart. The fields kept by load feed buildKommentar for the PDF listener, and
 * controller, title and table are package-private for the button listeners.
 */
package quavalia.auswertung;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.ui.RectangleEdge;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmMapBetrag;
import tmtemplate.tmUtils.TmTimestamp;

public final class PieChartPanel extends JPanel implements InterfaceWaitCursor
{
   Controller controller;
   private int tableId;
   String title;
   /**
    * Set by load and read by buildKommentar; null until the first load.
    */
   private Date fromDate;
   private Date toDate;
   private String filter;
   private int groupColumn;
   /**
    * Compared with the filter only when the filter is non-empty.
    */
   private int filterColumn;
   private JPanel toolbarPanel = new JPanel();
   private JScrollPane scrollPane = new JScrollPane();
   JTable table = new JTable();
   private JLabel countLabel = new JLabel();
   private JButton pdfButton = new JButton();
   private JButton exportButton = new JButton();
   private JButton printButton = new JButton();
   private JPanel chartPanel = new JPanel();

   public PieChartPanel (Controller controller, String title, int groupColumn, int tableId, int filterColumn)
   {
      // Starts with no rows and two columns whose placeholder headers are replaced at the end of
      // the constructor.
      this.table.setModel (
         new NonEditableTableModel (
            this, new Object[0][], new String[] { "Title 1", "Title 2" }
         )
      );
      this.table.setRowHeight (20);
      // 0 is ListSelectionModel.SINGLE_SELECTION.
      this.table.setSelectionMode (0);
      this.table.getTableHeader().setReorderingAllowed (false);
      this.scrollPane.setViewportView (this.table);
      if (this.table.getColumnModel().getColumnCount() > 0)
      {
         this.table.getColumnModel().getColumn (0).setPreferredWidth (200);
         this.table.getColumnModel().getColumn (1).setPreferredWidth (80);
      }
      // 4 is SwingConstants.RIGHT; the text is set to [0] at the end of the constructor.
      this.countLabel.setHorizontalAlignment (4);
      this.countLabel.setText ("[5.444]");
      this.pdfButton.setIcon (new ImageIcon (this.getClass().getResource ("/pdf_24.png")));
      this.pdfButton.setToolTipText ("");
      this.pdfButton.setFocusPainted (false);
      this.pdfButton.addActionListener (new PdfActionListener (this));
      this.exportButton.setIcon (new ImageIcon (this.getClass().getResource ("/export_24.png")));
      this.exportButton.setToolTipText ("Exportieren");
      this.exportButton.setFocusPainted (false);
      this.exportButton.addActionListener (new ExportActionListener (this));
      this.printButton.setIcon (new ImageIcon (this.getClass().getResource ("/print 24-24.png")));
      this.printButton.setToolTipText ("Drucken");
      this.printButton.setFocusPainted (false);
      this.printButton.setMaximumSize (new Dimension (57, 33));
      this.printButton.setMinimumSize (new Dimension (57, 33));
      this.printButton.setPreferredSize (new Dimension (57, 33));
      this.printButton.addActionListener (new PrintActionListener (this));
      GroupLayout layout = new GroupLayout (this.toolbarPanel);
      this.toolbarPanel.setLayout (layout);
      // The scroll pane stretches with the width; the three buttons stay 33 wide, and a flexible
      // gap pushes the 60-wide count label to the right edge.
      layout.setHorizontalGroup (
         layout.createParallelGroup (GroupLayout.Alignment.LEADING).addGroup (
            layout.createSequentialGroup().addContainerGap().addGroup (
               layout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (this.scrollPane, -1, 473, 32767).addGroup (
                  layout.createSequentialGroup().addComponent (this.printButton, -2, 33, -2).addPreferredGap (LayoutStyle.ComponentPlacement.RELATED).addComponent (this.exportButton, -2, 33, -2).
                     addPreferredGap (LayoutStyle.ComponentPlacement.RELATED).addComponent (this.pdfButton, -2, 33, -2).addPreferredGap (LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent (this.countLabel, -2, 60, -2)
               )
            ).addContainerGap()
         )
      );
      layout.setVerticalGroup (
         layout.createParallelGroup (GroupLayout.Alignment.LEADING).addGroup (
            GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup (
               layout.createParallelGroup (GroupLayout.Alignment.TRAILING).addGroup (
                  layout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (this.printButton, -2, 33, -2).addComponent (this.exportButton, -2, 33, -2).addComponent (this.pdfButton, -2, 33, -2)
               ).addComponent (this.countLabel)
            ).addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED).addComponent (this.scrollPane, -1, 286, 32767).addContainerGap()
         )
      );
      GroupLayout layout1 = new GroupLayout (this.chartPanel);
      this.chartPanel.setLayout (layout1);
      // Empty placeholder with a preferred width of 597; load swaps in the chart.
      layout1.setHorizontalGroup (
         layout1.createParallelGroup (GroupLayout.Alignment.LEADING).addGap (0, 597, 32767)
      );
      layout1.setVerticalGroup (
         layout1.createParallelGroup (GroupLayout.Alignment.LEADING).addGap (0, 0, 32767)
      );
      GroupLayout layout2 = new GroupLayout (this);
      this.setLayout (layout2);
      // The toolbar keeps its preferred width and the chart area takes the rest.
      layout2.setHorizontalGroup(
         layout2.createParallelGroup (GroupLayout.Alignment.LEADING).addGroup (
            layout2.createSequentialGroup().addComponent (this.toolbarPanel, -2, -1, -2).addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED).addComponent (this.chartPanel, -1, -1, 32767)
         )
      );
      layout2.setVerticalGroup(
         layout2.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (this.chartPanel, -1, -1, 32767).addComponent (this.toolbarPanel, -1, -1, 32767)
      );
      this.controller = controller;
      this.title = title;
      this.groupColumn = groupColumn;
      this.tableId = tableId;
      this.filterColumn = filterColumn;
      this.table.getColumnModel().getColumn (0).setHeaderValue (this.title);
      this.table.getColumnModel().getColumn (1).setHeaderValue (this.controller.s ("anzahl"));
      TableColumnModel columnModel = this.table.getColumnModel();
      DefaultTableCellRenderer renderer;
      (renderer = new DefaultTableCellRenderer()).setHorizontalAlignment (4);
      columnModel.getColumn (1).setCellRenderer (renderer);
      this.countLabel.setText ("[0]");
   }

   public final void load (Date fromDate, Date toDate, String filter)
   {
      this.fromDate = fromDate;
      this.toDate = toDate;
      this.filter = filter;
      // Count the rows per value of the group column inside the date range and status filter
      Map map = new HashMap<>();
      for (DataboxZeile zeile : this.controller.getData().getTabelle (this.tableId, 0).getZeilen())
      {
         // Column 0 holds the timestamp; both range ends are inclusive, so a row dated exactly
         // fromDate or toDate is counted.
         String timestamp = zeile.get (0);
         Date dat = TmTimestamp.getDateFromTimeStamp (timestamp);
         if (!dat.before (this.fromDate) && !dat.after (this.toDate)
               && (this.filter.isEmpty() || this.filter.equals (zeile.get (this.filterColumn))))
         {
            String key = zeile.get (this.groupColumn);
            // Each matching row adds an amount of 1, so each map value is a row count: group
            // values A, B, A give A=2 and B=1.
            TmBetrag betrag = new TmBetrag (1L);
            betrag.setZeichen (1);
            TmMapBetrag mapBetrag = (TmMapBetrag) map.get (key);
            if (mapBetrag == null)
            {
               mapBetrag = new TmMapBetrag (key);
               mapBetrag.plus (betrag);
               map.put (key, mapBetrag);
            }
            else
            {
               mapBetrag.plus (betrag);
            }
         }
      }

      // The order of this list sets the order of table rows and chart slices.
      List liste = TmMapBetrag.getListeSortNachBetrDesc (map);

      DefaultTableModel tm;
      int rows;
      // Removing from the last row down keeps the remaining indices valid while the previous
      // result is cleared.
      for (rows = (tm = (DefaultTableModel) this.table.getModel()).getRowCount() - 1; rows >= 0; --rows)
      {
         tm.removeRow (rows);
      }

      DefaultPieDataset dataSet = new DefaultPieDataset();
      for (TmMapBetrag betrag : (List<TmMapBetrag>) liste)
      {
         double wert = betrag.getBetrag().toDouble();
         String key = betrag.getName();
         // Long names are cut to 32 characters plus "...", so a 40-character name becomes 35
         // characters.
         if (key.length() > 35)
         {
            key = key.substring (0, 32) + "...";
         }

         // Rows with an empty group value are shown under the "rest" label.
         if (key.isEmpty())
         {
            key = this.controller.s ("rest");
         }

         // Truncation or the rest label can give two groups one key; the slice then sums both,
         // e.g. counts 3 and 2 make one slice of 5, while the table keeps two rows.
         if (dataSet.getIndex (key) >= 0)
         {
            wert += dataSet.getValue (key).doubleValue();
         }
         dataSet.setValue (key, wert);
         // Cells are padded with a space; the count goes through getEuro of the summed amount.
         String[] zeile = new String[] { " " + key, " " + betrag.getBetrag().getEuro() + " " };
         tm.addRow (zeile);
      }

      // Shows the number of groups listed, not the number of matching records.
      this.countLabel.setText ("[" + this.table.getRowCount() + "]");
      // Arguments: legend on, tooltips on, URLs off.
      JFreeChart chart = ChartFactory.createPieChart (this.title, dataSet, true, true, false);
      if (this.controller.showOtherFonts())
      {
         chart.getTitle().setFont (this.controller.getOtherFont());
         chart.getLegend().setItemFont (this.controller.getOtherFont());
      }

      ChartPanel chartPanel = new ChartPanel (chart);
      LegendTitle legend = chart.getLegend();
      // Slices carry no labels; the tooltip shows key and percentage instead, e.g. 5 of 20 records
      // gives "A (25%)".
      legend.setPosition (RectangleEdge.LEFT);
      PiePlot plot = (PiePlot) chart.getPlot();
      plot.setLabelLinksVisible (false);
      plot.setOutlineVisible (false);
      plot.setLabelGenerator (null);
      plot.setToolTipGenerator (new StandardPieToolTipGenerator ("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));
      // The local chartPanel is the new JFreeChart component and shadows the field, so the
      // container is reached through this.
      JPanel panel = this.chartPanel;
      // Removing the old chart makes repeated loads replace charts rather than stack them;
      // BorderLayout replaces the placeholder GroupLayout so the chart fills the area.
      panel.removeAll();
      panel.setLayout (new BorderLayout());
      panel.add (chartPanel);
      // paintAll then draws the new chart within this call using the panel's current Graphics.
      panel.repaint();
      panel.updateUI();
      panel.paintAll (panel.getGraphics());
   }

   /**
    * Builds the PDF comment from the last load: the from and to dates on their own lines, then a
    * status line only when the filter is non-empty; requires a prior load, since filter is null
    * until then.
    */
   final String buildKommentar()
   {
      String kommentarText = this.controller.s ("ab") + ": " + TmDatum.dateToGui (this.controller, this.fromDate) + "\n";
      kommentarText = kommentarText + this.controller.s ("bis") + ": " + TmDatum.dateToGui (this.controller, this.toDate) + "\n";
      if (!this.filter.isEmpty())
      {
         kommentarText = kommentarText + this.controller.s ("status") + ": " + this.filter;
      }
      return kommentarText;
   }

   public final void setCursorWait()
   {
      this.controller.setCursorWait();
   }

   public final void setCursorDefault()
   {
      this.controller.setCursorDefault();
   }

   /**
    * Used by PatientsPanel as the tab caption.
    */
   public final String getTitle()
   {
      return this.title;
   }
}
