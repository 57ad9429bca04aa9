/*
 * Draws a monthly line chart of invoice amounts for a chosen month range, beside a filter panel
 * with from/to month combos, year fields and two series checkboxes. The constructor builds the
 * layout, sets label texts through controller.s lookups, presets the range and then attaches
 * change listeners. Every filter change and checkbox click ends in updateChart. updateChart walks
 * the range one month at a time and, for each checked box, asks computeIncome or computeUnpaid for
 * that month's sum; each of these rescans the controller's table and filters its rows by date. The
 * finished chart replaces whatever the chart container held before.
 */
package quavalia.auswertung;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jfree.chart.axis.CategoryLabelPositions;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmColor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;

public final class RevenueChartPanel extends JPanel
  implements TmListenersInterface
{

  /**
   * Static, so all instances share it, and each constructor call overwrites it with the text built
   * from its controller.
   */
  public static String title;
  
  private Controller controller;
  /**
   * Stays false until the constructor's last statement and is reported through
   * isFormInitialisiert.
   */
  private boolean formInitialisiert;
  private JCheckBox incomeCheckBox;
  private JCheckBox unpaidCheckBox;
  private JComboBox fromMonthCombo;
  private JComboBox toMonthCombo;
  private JLabel fromLabel;
  private JLabel toLabel;
  private JPanel filterPanel;
  /**
   * Starts as an empty white GroupLayout panel; updateChart swaps its layout for BorderLayout and
   * puts the chart inside.
   */
  private JPanel chartContainer;
  private JTextField fromYearField;
  private JTextField toYearField;
  
  public RevenueChartPanel(Controller controller)
  {
    formInitialisiert = false;
    filterPanel = new JPanel();
    incomeCheckBox = new JCheckBox();
    unpaidCheckBox = new JCheckBox();
    fromLabel = new JLabel();
    toLabel = new JLabel();
    fromMonthCombo = new JComboBox();
    fromYearField = new JTextField();
    toMonthCombo = new JComboBox();
    toYearField = new JTextField();
    chartContainer = new JPanel();
    incomeCheckBox.setText("Einnahmen");
    incomeCheckBox.addActionListener(new IncomeCheckBoxListener(this));
    unpaidCheckBox.setText("Nicht bezahlt");
    unpaidCheckBox.addActionListener(new UnpaidCheckBoxListener(this));
    fromLabel.setText("Ab:");
    toLabel.setText("Bis:");
    fromMonthCombo.setMaximumRowCount(13);
    // The placeholder items and year texts set here are replaced further down by
    // fillComboMitMonaten and by the computed default range.
    fromMonthCombo.setModel(new DefaultComboBoxModel(new String[] {
        "Item 1", "Item 2", "Item 3", "Item 4"
    }));
    fromYearField.setText("2000");
    toMonthCombo.setMaximumRowCount(13);
    toMonthCombo.setModel(new DefaultComboBoxModel(new String[] {
        "Item 1", "Item 2", "Item 3", "Item 4"
    }));
    toYearField.setText("2001");
    javax.swing.GroupLayout filterPanelLayout = new javax.swing.GroupLayout(filterPanel);
    filterPanel.setLayout(filterPanelLayout);
    filterPanelLayout.setHorizontalGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(filterPanelLayout.createSequentialGroup().addContainerGap().addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(incomeCheckBox).addComponent(unpaidCheckBox).addGroup(filterPanelLayout.createSequentialGroup().addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(toLabel).addComponent(fromLabel)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(filterPanelLayout.createSequentialGroup().addComponent(fromMonthCombo, -2, -1, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(fromYearField, -2, 69, -2)).addGroup(filterPanelLayout.createSequentialGroup().addComponent(toMonthCombo, -2, -1, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(toYearField))))).addContainerGap(44, 32767)));
    filterPanelLayout.setVerticalGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, filterPanelLayout.createSequentialGroup().addContainerGap().addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(fromLabel).addComponent(fromMonthCombo, -2, -1, -2).addComponent(fromYearField, -2, -1, -2)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(toLabel).addComponent(toMonthCombo, -2, -1, -2).addComponent(toYearField, -2, -1, -2)).addGap(18, 18, 18).addComponent(incomeCheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(unpaidCheckBox).addContainerGap(350, 32767)));
    chartContainer.setBackground(new Color(255, 255, 255));
    javax.swing.GroupLayout chartContainerLayout = new javax.swing.GroupLayout(chartContainer);
    chartContainer.setLayout(chartContainerLayout);
    chartContainerLayout.setHorizontalGroup(chartContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 717, 32767));
    chartContainerLayout.setVerticalGroup(chartContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 0, 32767));
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(filterPanel, -2, -1, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(chartContainer, -1, -1, 32767).addContainerGap()));
    layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(filterPanel, -1, -1, 32767).addComponent(chartContainer, -1, -1, 32767)).addContainerGap()));
    // The controller must be stored before the s(...) lookups below, which all go through this
    // field.
    this.controller = controller;
    title = this.controller.s("rechnungen") + " (" + this.controller.s("grafiken") + ")";
    fromLabel.setText(this.controller.s("ab") + ":");
    toLabel.setText(this.controller.s("bis") + ":");
    incomeCheckBox.setText(this.controller.s("einnahmen"));
    unpaidCheckBox.setText(this.controller.s("nicht_bezahlt"));
    // updateChart later uses the combo index directly as the month number passed to TmDatum, so
    // the items filled here must line up with getMM_int_ausDate values.
    TmUtils.fillComboMitMonaten(this.controller, fromMonthCombo);
    TmUtils.fillComboMitMonaten(this.controller, toMonthCombo);
    // Default range: the last twelve months up to the first of the current month
    Date curDatum = TmDatum.getCurDatum();
    Date date = TmDatum.getDateFrom_String("01", TmDatum.getMM_ausDate(curDatum), TmDatum.getYYYY_ausDate(curDatum));
    // Worked case: in month M of year Y, date is the first of M in Y, fromDate is the first of M
    // in Y-1 and toDate equals date; because updateChart includes both ends, the default range
    // spans 13 months.
    Date fromDate = TmDatum.getDatum_Plus(date, 2, -12);
    Date toDate = TmDatum.getDatum_Plus(date, 2, 0);
    fromMonthCombo.setSelectedIndex(TmDatum.getMM_int_ausDate(fromDate));
    toMonthCombo.setSelectedIndex(TmDatum.getMM_int_ausDate(toDate));
    fromYearField.setText(TmDatum.getYYYY_ausDate(fromDate));
    toYearField.setText(TmDatum.getYYYY_ausDate(toDate));
    // Listeners are attached only after the defaults are set, so those programmatic changes happen
    // with none of them registered; no chart is drawn until the first change or checkbox click.
    TmListeners.initListener(this, fromYearField, 0);
    TmListeners.initListener(this, toYearField, 0);
    TmListeners.initListener(this, fromMonthCombo, 0);
    TmListeners.initListener(this, toMonthCombo, 0);
    formInitialisiert = true;
  }

  /**
   * Reads the range from the combos and year fields, builds one category per month with one series
   * per checked box, and replaces the container's content with a new chart.
   */
  final void updateChart()
  {
    controller.setCursorWait();
    try
    {
      // The selected index goes in as the month string and the year field text goes in as typed;
      // the day is always 01, so both ends are month starts.
      Date fromDate = TmDatum.getDateFrom_String("01", String.valueOf(fromMonthCombo.getSelectedIndex()), fromYearField.getText());
      Date toDate = TmDatum.getDateFrom_String("01", String.valueOf(toMonthCombo.getSelectedIndex()), toYearField.getText());
      // When from is not strictly before to, nothing is redrawn and the previous chart stays on
      // screen.
      boolean valid = fromDate.before(toDate);
      if(valid)
      {
        org.jfree.data.category.DefaultCategoryDataset data = new org.jfree.data.category.DefaultCategoryDataset();
        // The loop includes both ends: from the first of March to the first of May it yields three
        // categories, March, April and May.
        for(Date date = fromDate; !date.after(toDate); date = TmDatum.getDatum_Plus(date, 2, 1))
        {
          String monthYear = TmDatum.getMonat_Jahr_ausDate(controller, date);
          if(incomeCheckBox.isSelected())
          {
            double income = computeIncome(date);
            // Series keys are the checkbox texts, so the legend shows the same text as the
            // checkbox.
            String seriesName = incomeCheckBox.getText();
            data.addValue(income, seriesName, monthYear);
          }
          if(unpaidCheckBox.isSelected())
          {
            double unpaid = computeUnpaid(date);
            String seriesName = unpaidCheckBox.getText();
            data.addValue(unpaid, seriesName, monthYear);
          }
        }
        org.jfree.chart.JFreeChart chart = org.jfree.chart.ChartFactory.createLineChart(controller.s("verlauf_nach_monaten"), "", "", data, org.jfree.chart.plot.PlotOrientation.VERTICAL, true, true, false);
        org.jfree.chart.ChartPanel panel = new org.jfree.chart.ChartPanel(chart);
        panel.setPreferredSize(new java.awt.Dimension(300, 400));
        org.jfree.chart.plot.CategoryPlot plot = (org.jfree.chart.plot.CategoryPlot)chart.getPlot();
        plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.UP_45);
        // Paints are assigned by series index in insertion order, not by series name: with both
        // boxes checked income is green and unpaid is blue, but with only unpaid checked that
        // series is index 0 and is drawn green.
        plot.getRenderer().setSeriesPaint(0, TmColor.GREEN);
        plot.getRenderer().setSeriesPaint(1, TmColor.BLUE);
        plot.getRenderer().setSeriesPaint(2, TmColor.ORANGE);
        plot.getRenderer().setSeriesPaint(3, TmColor.RED);
        plot.getRenderer().setSeriesStroke(0, new BasicStroke(3.0F));
        plot.getRenderer().setSeriesStroke(1, new BasicStroke(3.0F));
        plot.getRenderer().setSeriesStroke(2, new BasicStroke(3.0F));
        plot.getRenderer().setSeriesStroke(3, new BasicStroke(3.0F));
        // removeAll followed by a fresh BorderLayout on each call, so repeated calls never stack
        // charts and the new ChartPanel fills the container.
        chartContainer.removeAll();
        chartContainer.setLayout(new BorderLayout());
        chartContainer.add(panel);
        chartContainer.repaint();
        chartContainer.updateUI();
        chartContainer.paintAll(chartContainer.getGraphics());
      }
    }
    catch(Exception ex)
    {
      // Any exception while reading the range or building the chart ends in an error dialog
      // showing ex.toString(); the cursor is reset before the modal dialog and again after the
      // block.
      controller.setCursorDefault();
      javax.swing.JOptionPane.showMessageDialog(null, ex.toString(), controller.s("fehler"), javax.swing.JOptionPane.ERROR_MESSAGE);
    }
    controller.setCursorDefault();
  }

  // Sums column 45 of all rows whose date (column 6) falls into the month starting at currentMonth
  private double computeIncome(Date currentMonth)
  {
    TmBetrag income = new TmBetrag();
    // Half-open window from currentMonth up to nextMonth: a row dated exactly on the first of the
    // next month counts for that next month, not for this one.
    Date nextMonth = TmDatum.getDatum_Plus(currentMonth, 2, 1);
    // Scans the whole table once per call, so a 13-month range with both boxes checked makes 26
    // full passes.
    for(DataboxZeile recZeile : (List<DataboxZeile>) controller.getData().getTabelle(10000, 0).getZeilen())
    {
      Date datum = TmDatum.dbToDate(recZeile.get(6));
      // Rows whose date column converts to null are left out of the sum instead of failing.
      if(datum == null)
        continue;
      if(!datum.before(nextMonth))
        continue;
      if(datum.before(currentMonth))
        continue;
      TmBetrag recBetrag = TmBetrag.parseDbToTmbetrag_OhneException(recZeile.get(45));
      // Amounts accumulate as TmBetrag and are converted to double only at the end, for the chart
      // dataset.
      income = income.plus(recBetrag);
    }

    return income.toDouble();
  }

  // Same as computeIncome, but only rows not marked as paid ("J" in column 9)
  private double computeUnpaid(Date currentMonth)
  {
    TmBetrag unpaid = new TmBetrag();
    Date nextMonth = TmDatum.getDatum_Plus(currentMonth, 2, 1);
    for(DataboxZeile recZeile : (List<DataboxZeile>) controller.getData().getTabelle(10000, 0).getZeilen())
    {
      Date datum = TmDatum.dbToDate(recZeile.get(6));
      if(datum == null)
        continue;
      if(!datum.before(nextMonth))
        continue;
      if(datum.before(currentMonth))
        continue;
      // Only the exact value "J" excludes a row; any other value in column 9 counts the row as
      // unpaid.
      if(recZeile.get(9).equals("J"))
        continue;
      TmBetrag recBetrag = TmBetrag.parseDbToTmbetrag_OhneException(recZeile.get(45));
      unpaid = unpaid.plus(recBetrag);
    }

    return unpaid.toDouble();
  }

  /**
   * Returns true only once the constructor has finished.
   */
  public final boolean isFormInitialisiert()
  {
    return formInitialisiert;
  }

  /**
   * Number 0 is the one given to all four filter fields at registration, and it triggers a redraw;
   * other numbers do nothing.
   */
  public final void feldeGeaendert(int nr)
  {
    switch(nr)
    {
    case 0:
      updateChart();
      break;
    }
  }

  /**
   * Redraws the chart so the income series follows the checkbox state.
   */
  static void incomeCheckBoxActionPerformed(RevenueChartPanel panel, ActionEvent event)
  {
    panel.updateChart();
  }

  /**
   * Redraws the chart so the unpaid series follows the checkbox state.
   */
  static void unpaidCheckBoxActionPerformed(RevenueChartPanel panel, ActionEvent event)
  {
    panel.updateChart();
  }

}
