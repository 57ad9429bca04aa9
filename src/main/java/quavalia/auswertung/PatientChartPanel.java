/*
 * Draws a monthly line chart of patient and appointment counts for a month range the user picks,
 * inside a Swing panel. The constructor builds the widgets, sets localized labels, fills the month
 * boxes, presets a range ending at the current month and registers the range fields with
 * TmListeners. Edits to those fields reach feldeGeaendert, and checkbox listeners such as
 * NewPatientCountListener call refreshChart. refreshChart walks the range one month at a time,
 * asks each selected count method for a value, and swaps a freshly built JFreeChart into
 * chartContainer. The count methods rescan tables 1120 and 1111 from the controller's data on
 * every call.
 */
package quavalia.auswertung;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmColor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Implements TmListenersInterface so TmListeners can ask whether setup is finished and can report
 * edits to the range fields by field id.
 */
public final class PatientChartPanel extends javax.swing.JPanel implements TmListenersInterface {
    
    
    public PatientChartPanel(Controller controller) {
        initComponents();
        
        this.controller = controller;        
        
        title = controller.s("patienten")+" ("+controller.s("grafiken")+")";
        
        // These localized texts replace the German placeholders set in initComponents; the
        // checkbox texts also become the series names in refreshChart, so the legend shows them.
        fromLabel.setText(controller.s("ab")+":");
        toLabel.setText(controller.s("bis")+":");
        patientCheckBox.setText(controller.s("anzahl_der_patienten"));
        newPatientCheckBox.setText(controller.s("anzahl_der_neuen_patienten"));
        appointmentCheckBox.setText(controller.s("anzahl_der_termine"));
        
        TmUtils.fillComboMitMonaten(controller,fromMonthBox);
        TmUtils.fillComboMitMonaten(controller,toMonthBox);
        
        // The default range runs from the first day of the current month minus twelve months to
        // the first day of the current month, so a refresh plots 13 monthly points: month M of the
        // previous year through month M of this year.
        Date curDate = TmDatum.getCurDatum();
        Date curFrom = TmDatum.getDateFrom_String("01",TmDatum.getMM_ausDate(curDate),TmDatum.getYYYY_ausDate(curDate));
        Date fromDate = TmDatum.getDatum_Plus(curFrom, Calendar.MONTH, -12);
        Date toDate = TmDatum.getDatum_Plus(curFrom, Calendar.MONTH, 0);
        
        // The month number of each date is used directly as the combo index, the same mapping
        // refreshChart reverses when it reads getSelectedIndex back as the month.
        fromMonthBox.setSelectedIndex(TmDatum.getMM_int_ausDate(fromDate));
        toMonthBox.setSelectedIndex(TmDatum.getMM_int_ausDate(toDate));
        fromYearField.setText(TmDatum.getYYYY_ausDate(fromDate));
        toYearField.setText(TmDatum.getYYYY_ausDate(toDate));                
        
        // Each range field is registered with field id 0, the id that feldeGeaendert answers by
        // calling refreshChart.
        TmListeners.initListener(this, fromYearField, 0);
        TmListeners.initListener(this, toYearField, 0);
        TmListeners.initListener(this, fromMonthBox, 0);
        TmListeners.initListener(this, toMonthBox, 0);
        
        // Set last, so isFormInitialisiert reports false while the fields above are being filled
        // and preset.
        initialised = true;
    }
    
    /* Methods for updating the chart */
    
    final void refreshChart() {
        // The default cursor is set both in the catch block and after it, so the wait cursor ends
        // whether or not the refresh fails.
        controller.setCursorWait();  
        try {                                               
            // Both ends are the first day of the chosen month; the month is the combo index turned
            // into a string and the year is the raw text of the year field.
            Date startDate = TmDatum.getDateFrom_String("01", Integer.toString(this.fromMonthBox.getSelectedIndex()), this.fromYearField.getText());
            Date endDate = TmDatum.getDateFrom_String("01", Integer.toString(this.toMonthBox.getSelectedIndex()), this.toYearField.getText());

            // Only a start strictly before the end draws anything; an equal or reversed pair of
            // months leaves the current chart untouched.
            if (startDate.before(endDate)) {
                // Rows are series keyed by checkbox text and columns are month labels; series take
                // their index in the order they are first added, which decides the colors set
                // below.
                DefaultCategoryDataset dataset = new DefaultCategoryDataset();
                
                // The end month is included, so a range from month M to month M+2 yields three
                // columns.
                while (!startDate.after(endDate)) {
                    String xAxisKey = TmDatum.getMonat_Jahr_ausDate(controller, startDate);
                    
                     // Each selected series costs a full scan of its table for every month, so the
                     // work grows with the number of months times the number of rows.
                     if (patientCheckBox.isSelected())
                        dataset.addValue(countPatientsUpTo(startDate), patientCheckBox.getText(), xAxisKey);
                     
                     if (newPatientCheckBox.isSelected())
                        dataset.addValue(countNewPatients(startDate), newPatientCheckBox.getText(), xAxisKey);
                     
                     if (appointmentCheckBox.isSelected())
                        dataset.addValue(countAppointments(startDate), appointmentCheckBox.getText(), xAxisKey);
                     
                    // Adding one month to a first-of-month date keeps day 01, so each step and
                    // each key covers exactly one calendar month.
                    startDate = TmDatum.getDatum_Plus(startDate,Calendar.MONTH, 1);
                }
                
                // Title from the localized key, empty axis labels, legend and tooltips on, URLs
                // off.
                JFreeChart lineChart = ChartFactory.createLineChart(controller.s("verlauf_nach_monaten"), "", "", dataset, PlotOrientation.VERTICAL, true, true, false);
                final ChartPanel chartPanel = new ChartPanel(lineChart);
                chartPanel.setPreferredSize(new Dimension(300, 400));
                CategoryPlot plot = (CategoryPlot) lineChart.getPlot();
                // Slanting the labels keeps 13 or more month-year category keys readable along the
                // axis.
                plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.UP_45);
                NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
                // The values are counts, so the tick labels are formatted as whole numbers without
                // decimals.
                rangeAxis.setNumberFormatOverride(new DecimalFormat("0"));
                
                // Colors follow series index, not checkbox: with only the appointment box ticked,
                // its series is index 0 and is drawn green.
                plot.getRenderer().setSeriesPaint(0, TmColor.GREEN);
                plot.getRenderer().setSeriesPaint(1, TmColor.BLUE);
                plot.getRenderer().setSeriesPaint(2, TmColor.ORANGE);
                plot.getRenderer().setSeriesPaint(3, TmColor.RED);
                
                plot.getRenderer().setSeriesStroke(0, new BasicStroke(3));
                plot.getRenderer().setSeriesStroke(1, new BasicStroke(3));
                plot.getRenderer().setSeriesStroke(2, new BasicStroke(3));
                plot.getRenderer().setSeriesStroke(3, new BasicStroke(3));
                
                // The old chart is removed only here, after the dataset and new chart are fully
                // built, so an exception during counting leaves the previous chart on screen.
                chartContainer.removeAll();
                // BorderLayout replaces the GroupLayout set up in initComponents so the single
                // ChartPanel fills the whole container.
                chartContainer.setLayout(new BorderLayout());
                chartContainer.add(chartPanel);
                chartContainer.repaint();
                chartContainer.updateUI();
                // Painting with the container's own Graphics draws the new chart immediately
                // instead of waiting for the queued repaint.
                chartContainer.paintAll(chartContainer.getGraphics());
            }           
        }
        catch(Exception e) {
            // Failures from parsing, counting or chart building are reported as a modal error
            // dialog with no parent window and the exception text as message.
            controller.setCursorDefault();
            javax.swing.JOptionPane.showMessageDialog(null, e.toString(), controller.s("fehler"), javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        controller.setCursorDefault();
    }
    
    /**
     * Cumulative total: counts every row of table 1120 whose column-0 timestamp lies before the
     * first day of the following month, that is, all patients up to the end of the given month.
     */
    private int countPatientsUpTo(Date upToDate) {
        int count = 0;
        // Despite its name this is the first day of the next month; a row stamped exactly at that
        // instant is not counted here but in the next month.
        Date nextDay = TmDatum.getDatum_Plus(upToDate, Calendar.MONTH, 1);
        for (DataboxZeile patient : controller.getData().getTabelle(1120,0).getZeilen()) {
            Date date = TmTimestamp.getDateFromTimeStamp(patient.get(0));
            if (date.before(nextDay))
                count++;
        }
        return count;
    }
    
    /**
     * Counts rows whose timestamp lies in the half-open month from upToDate up to one month later,
     * so a row stamped at midnight on the 1st counts for that month and not for the one before.
     */
    private int countNewPatients(Date upToDate) {
        int count = 0;
        Date lastDay = TmDatum.getDatum_Plus(upToDate, Calendar.MONTH, 1);
        for (DataboxZeile patient : controller.getData().getTabelle(1120,0).getZeilen()) {
            Date date = TmTimestamp.getDateFromTimeStamp(patient.get(0));
            if (date.before(lastDay) && !date.before(upToDate))
                count++;
        }
        return count;
    }
    
    /**
     * Counts rows of table 1111 whose column-6 date falls in the given month, using the same
     * half-open bounds as countNewPatients; rows whose date converts to null are skipped.
     */
    private int countAppointments(Date upToDate) {
        int count = 0;
        Date nextDay = TmDatum.getDatum_Plus(upToDate, Calendar.MONTH, 1);
        for (DataboxZeile termin : controller.getData().getTabelle(1111,0).getZeilen()) {
            Date date = TmDatum.dbToDate(termin.get(6));
            if (date != null && date.before(nextDay) && !date.before(upToDate))
                count++;
        }
        return count;
    }
    
    /* Implementation of TmListenersInterface */
    
    public final boolean isFormInitialisiert() {
        return initialised;
    }
    
    /**
     * Only field id 0, used for all four range fields, triggers a redraw; any other id is ignored.
     */
    public final void feldeGeaendert(int i_feld) {
        switch (i_feld) {
            case 0:
                refreshChart();
                break;    
        }
    }

    

    
    /* Component init */
    
    @SuppressWarnings("unchecked")
    private void initComponents() {
        controlPanel = new javax.swing.JPanel();
        patientCheckBox = new javax.swing.JCheckBox();
        newPatientCheckBox = new javax.swing.JCheckBox();
        fromLabel = new javax.swing.JLabel();
        toLabel = new javax.swing.JLabel();
        appointmentCheckBox = new javax.swing.JCheckBox();
        fromMonthBox = new javax.swing.JComboBox();
        fromYearField = new javax.swing.JTextField();
        toMonthBox = new javax.swing.JComboBox();
        toYearField = new javax.swing.JTextField();
        chartContainer = new javax.swing.JPanel();

        // The German texts here and the years 2000 and 2001 are placeholders that the constructor
        // overwrites, and the constructor refills both month boxes with fillComboMitMonaten.
        patientCheckBox.setText("Anzahl der Patienten");
        patientCheckBox.addActionListener(new PatientCountListener(this));

        newPatientCheckBox.setText("Anzahl der neuen Patienten");
        // NewPatientCountListener calls refreshChart, so toggling this box rebuilds the chart with
        // or without the new-patient series.
        newPatientCheckBox.addActionListener(new NewPatientCountListener(this));

        fromLabel.setText("Ab:");

        toLabel.setText("Bis:");

        appointmentCheckBox.setText("Anzahl der Termine");
        appointmentCheckBox.addActionListener(new AppointmentCountListener(this));

        fromMonthBox.setMaximumRowCount(13);
        fromMonthBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        fromYearField.setText("2000");

        toMonthBox.setMaximumRowCount(13);
        toMonthBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        toYearField.setText("2001");

        javax.swing.GroupLayout controlPanelLayout = new javax.swing.GroupLayout(controlPanel);
        controlPanel.setLayout(controlPanelLayout);
        controlPanelLayout.setHorizontalGroup(
            controlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(controlPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(controlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(appointmentCheckBox)
                    .addComponent(patientCheckBox)
                    .addComponent(newPatientCheckBox)
                    .addGroup(controlPanelLayout.createSequentialGroup()
                        .addGroup(controlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(toLabel)
                            .addComponent(fromLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(controlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(controlPanelLayout.createSequentialGroup()
                                .addComponent(fromMonthBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(fromYearField, javax.swing.GroupLayout.PREFERRED_SIZE, 61, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(controlPanelLayout.createSequentialGroup()
                                .addComponent(toMonthBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(toYearField)))))
                .addContainerGap(22, Short.MAX_VALUE))
        );
        controlPanelLayout.setVerticalGroup(
            controlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, controlPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(controlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fromLabel)
                    .addComponent(fromMonthBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fromYearField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(controlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(toLabel)
                    .addComponent(toMonthBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(toYearField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(patientCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(newPatientCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(appointmentCheckBox)
                .addContainerGap(325, Short.MAX_VALUE))
        );

        // The white background is what shows before refreshChart has added any chart.
        chartContainer.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout chartContainerLayout = new javax.swing.GroupLayout(chartContainer);
        chartContainer.setLayout(chartContainerLayout);
        chartContainerLayout.setHorizontalGroup(
            chartContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 722, Short.MAX_VALUE)
        );
        chartContainerLayout.setVerticalGroup(
            chartContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // The control panel keeps its preferred width while chartContainer stretches to take all
        // remaining width and height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(controlPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(chartContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(controlPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chartContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
    }
    
    /**
     * Static and public, so it is shared by all instances and holds the text from the most
     * recently constructed panel, built from the localized keys patienten and grafiken.
     */
    public static String title;
    private Controller controller;
    /**
     * Read through isFormInitialisiert; stays false until the constructor's last step.
     */
    private boolean initialised = false;


    private javax.swing.JCheckBox patientCheckBox;
    private javax.swing.JCheckBox newPatientCheckBox;   
    private javax.swing.JCheckBox appointmentCheckBox;
    /**
     * The selected index serves as the month number when refreshChart builds the range dates.
     */
    private javax.swing.JComboBox fromMonthBox;
    private javax.swing.JComboBox toMonthBox;
    private javax.swing.JTextField fromYearField;
    private javax.swing.JTextField toYearField;
    private javax.swing.JLabel fromLabel;
    private javax.swing.JLabel toLabel;
    private javax.swing.JPanel chartContainer;
    private javax.swing.JPanel controlPanel;
}
