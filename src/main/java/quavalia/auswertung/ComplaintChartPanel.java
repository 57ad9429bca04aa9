/*
 * Shows two pie charts of row counts for a date range typed into two text fields: complaint texts
 * from data table 1141 on the left and diagnosis texts from table 1144 on the right. The
 * constructor lays out the filter bar and empty chart areas and fills the fields with a default
 * range, but draws no chart. Charts are built only in refresh, which the refresh button's listener
 * calls. refresh builds the left chart and then calls buildDiagnosisChart; both read the same
 * fields and use the shared controller for data and localized strings.
 */
package quavalia.auswertung;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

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

public final class ComplaintChartPanel extends JPanel implements InterfaceWaitCursor {
    
    
    /**
     * Supplies the data tables, localized strings, error display and cursor handling; it is
     * assigned only after the component tree has been built.
     */
    private Controller controller;
    
    /**
     * Static, so it is shared by all instances, and each construction overwrites it with the
     * localized complaints caption.
     */
    public static String title;
    
    private JButton refreshButton;
    private JLabel  fromLabel;
    private JLabel  toLabel;
    private JPanel  filterPanel;
    private JPanel  leftChartPanel;
    private JPanel  chartsPanel;
    private JPanel  gridPanel;
    private JPanel  bottomPanel;
    private JPanel  rightChartPanel;
    private JTextField fromField;
    private JTextField toField;

    
    
        
    /**
     * Builds the component tree first, then stores the controller, localizes the texts and fills
     * in the default date range; every literal text set on the labels, fields and button below is
     * overwritten in that second part.
     */
    public ComplaintChartPanel(Controller controller) {
        this.filterPanel = new JPanel();
        this.fromLabel = new JLabel();
        this.toLabel = new JLabel();
        this.fromField = new JTextField();
        this.toField = new JTextField();
        this.refreshButton = new JButton();
        this.chartsPanel = new JPanel();
        this.gridPanel = new JPanel();
        this.leftChartPanel = new JPanel();
        this.rightChartPanel = new JPanel();
        this.bottomPanel = new JPanel();

        this.fromLabel.setText("Ab:");

        this.toLabel.setText("Bis:");

        this.fromField.setText("jTextField1");

        this.toField.setText("jTextField2");

        this.refreshButton.setText("Aktualisieren");
        // The listener keeps this panel and calls refresh on each press, which rebuilds both
        // charts from the current field texts.
        this.refreshButton.addActionListener(new ComplaintRefreshListener(this));

        GroupLayout filterPanelLayout = new GroupLayout(this.filterPanel);
        this.filterPanel.setLayout(filterPanelLayout);
        // Labels share one right-aligned column and the two fields a second column with a
        // preferred width of 81 pixels; the button follows on the right and the trailing gap
        // absorbs extra width.
        filterPanelLayout.setHorizontalGroup(
            filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(toLabel)
                    .addComponent(fromLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(fromField, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                    .addComponent(toField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(refreshButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The label/field pairs stack on shared baselines, while the button sits in a separate
        // trailing group that aligns it with the bottom edge.
        filterPanelLayout.setVerticalGroup(
            filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fromLabel)
                    .addComponent(fromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(toLabel)
                    .addComponent(toField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, filterPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(refreshButton)
                .addContainerGap())
        );

        // Two equal rows: the first holds gridPanel with the complaint and diagnosis areas side by
        // side, the second holds bottomPanel, to which nothing is ever added.
        this.chartsPanel.setLayout(new GridLayout(2, 1));

        this.gridPanel.setLayout(new GridLayout(1, 2));

        // The gaps give the empty area a preferred size of 455 by 158 pixels; refresh replaces
        // this layout with a BorderLayout when it inserts the chart.
        GroupLayout leftChartPanelLayout = new GroupLayout(this.leftChartPanel);
        this.leftChartPanel.setLayout(leftChartPanelLayout);
        leftChartPanelLayout.setHorizontalGroup(
            leftChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 455, Short.MAX_VALUE)
        );
        leftChartPanelLayout.setVerticalGroup(
            leftChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 158, Short.MAX_VALUE)
        );

        this.gridPanel.add(this.leftChartPanel);

        // Same sizing as the left area; buildDiagnosisChart replaces this layout in the same way.
        GroupLayout rightChartPanelLayout = new GroupLayout(this.rightChartPanel);
        this.rightChartPanel.setLayout(rightChartPanelLayout);
        rightChartPanelLayout.setHorizontalGroup(
            rightChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 455, Short.MAX_VALUE)
        );
        rightChartPanelLayout.setVerticalGroup(
            rightChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 158, Short.MAX_VALUE)
        );

        this.gridPanel.add(this.rightChartPanel);

        this.chartsPanel.add(this.gridPanel);

        GroupLayout bottomPanelLayout = new GroupLayout(this.bottomPanel);
        this.bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 911, Short.MAX_VALUE)
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 158, Short.MAX_VALUE)
        );

        this.chartsPanel.add(this.bottomPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(filterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(chartsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The filter bar keeps its preferred height and chartsPanel takes all remaining vertical
        // space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chartsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        //--------------------------------------------------------------
        
        this.controller = controller;
        this.title = controller.s("beschwerden");
        
        fromLabel.setText(controller.s("ab") + ":");
        toLabel.setText(controller.s("bis") + ":");
        refreshButton.setText(controller.s("aktualisieren"));
        
        // The first of the current month is built from the current month and year, then shifted by
        // -12 and +1 units of field 2. For a day in month M of year Y this yields the first of M
        // in year Y-1 up to the first of M+1.
        Date curDatum  = TmDatum.getCurDatum();
        Date monatsAnfang = TmDatum.getDateFrom_String("01",
                TmDatum.getMM_ausDate(    curDatum),
                TmDatum.getYYYY_ausDate(  curDatum));
        Date dateFrom  = TmDatum.getDatum_Plus(monatsAnfang, 2, -12);    // jahr-1
        Date dateTo    = TmDatum.getDatum_Plus(monatsAnfang, 2,  1);      // monat+1
        // The fields use the controller's GUI date format, the same format that refresh parses
        // back through guiToDb.
        fromField.setText(TmDatum.dateToGui(controller, dateFrom));
        toField.setText(  TmDatum.dateToGui(controller, dateTo));
    }
    
    
    
    /**
     * Counts the rows of table 1144 per diagnosis text within the range in the fields and puts the
     * resulting pie chart into the right area. It has no error handling of its own and relies on
     * the try block in refresh, its only caller.
     */
    private void buildDiagnosisChart() {
        Date dbvon = TmDatum.dbToDate(TmDatum.guiToDb(controller, fromField.getText()));
        Date dbbis = TmDatum.dbToDate(TmDatum.guiToDb(controller, toField.getText()));
        // The range check is repeated here because this method reads the fields again itself.
        if (dbvon.after(dbbis)) return;

        Map<String,TmMapBetrag> map = new HashMap<>();  // key=diagnose, data=anzahl
        for (DataboxZeile zeile:controller.getData().getTabelle(1144, 0).getZeilen()) {

                // Zeitspanne einschränken:
            Date datum = TmTimestamp.getDateFromTimeStamp(zeile.get(0));
            // Both bounds are inclusive: a row dated exactly at dbvon or dbbis is counted, and
            // earlier or later rows are skipped.
            if (datum.before(dbvon))
                continue;
            if (datum.after(dbbis))
                continue;
            // The match is exact and case-sensitive, so any other value in column 11, including an
            // empty one, leaves the row in the count.
            if (zeile.get(11).equals("J"))
                continue;

            String key = zeile.get(5);                  // diagnosentext
            // Each row adds one unit, so a diagnosis text found in three rows within the range
            // ends with amount 3.
            TmBetrag val = new TmBetrag(1L);
            val.setZeichen(1);

            // The first row for a text creates and stores its entry, and later rows add to it;
            // only identical texts share a key, so spelling variants become separate slices.
            TmMapBetrag mapBetrag = map.get(key);
            if (mapBetrag == null) {
                mapBetrag = new TmMapBetrag(key);
                mapBetrag.plus(val);
                map.put(key, mapBetrag);
            }
            else
                mapBetrag.plus(val);   // eine Diagnose

        } // for

        // Sorting by amount, largest first, sets the insertion order of the dataset and with it
        // the order of slices and legend entries.
        List<TmMapBetrag> list = TmMapBetrag.getListeSortNachBetrDesc(map);

            // Diagramm bauen:
        DefaultPieDataset ds = new DefaultPieDataset();
        for (TmMapBetrag mapBetrag:list) {
            double val   = mapBetrag.getBetrag().toDouble();  // anzahl summiert
            String name  = mapBetrag.getName();               // diagnosentext
            // Long texts are cut to 32 characters plus "...", 35 in total, to keep the legend
            // narrow; an empty text is shown under the localized "rest" caption.
            if (name.length() > 35)
                name = name.substring(0, 32) + "...";
            else if (name.isEmpty())
                name = controller.s("rest");

            // Cutting can map two texts to one label, and a real text may equal the rest caption,
            // so the existing value is added rather than overwritten: counts 5 and 2 sharing a
            // 32-character prefix give one slice of 7.
            if (ds.getIndex(name) >= 0)
                val += ds.getValue(name).doubleValue();
            ds.setValue(name, val);
        }

        // After the legend flag, tooltips are switched on and URLs off.
        JFreeChart chart = ChartFactory.createPieChart(controller.s("diagnosen"), ds, true/*legend*/, true, false);
        ChartPanel chartPanel = new ChartPanel(chart);
        LegendTitle legend = chart.getLegend();
        legend.setPosition(RectangleEdge.LEFT);

        PiePlot plot = (PiePlot)chart.getPlot();
        // Without a label generator the pie shows no slice labels; names appear in the left legend
        // and in the tooltip as name plus percentage share, so a slice of 7 out of 28 rows shows
        // 25%.
        plot.setLabelLinksVisible(false);
        plot.setOutlineVisible(false);  // kreis-rand
        plot.setLabelGenerator(null);

        plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} ({2})",
                NumberFormat.getNumberInstance(),
                NumberFormat.getPercentInstance()));

        // The previous chart and the initial gap layout are removed; BorderLayout lets the
        // ChartPanel fill the area, and the three calls redraw it at once.
        JPanel p = rightChartPanel;
        p.removeAll();
        p.setLayout(new BorderLayout());
        p.add(chartPanel);
        p.repaint();    p.updateUI();    p.paintAll(p.getGraphics());
    }  // buildDiagnosisChart
    
    
    
    /**
     * Builds the left complaints chart from table 1141 in the same steps that buildDiagnosisChart
     * uses for the right side, then calls that method. Any change to filtering, label cutting or
     * chart styling has to be made in both.
     */
    public final void refresh() {
                try {
            Date dbvon = TmDatum.dbToDate(TmDatum.guiToDb(controller, fromField.getText()));
            Date dbbis = TmDatum.dbToDate(TmDatum.guiToDb(controller, toField.getText()));
            // A from date later than the to date ends the refresh with no message before either
            // chart is touched; equal dates are accepted.
            if (dbvon.after(dbbis)) return;

            Map<String,TmMapBetrag> map = new HashMap<>();  // key=beschwerde, data=anzahl
            for (DataboxZeile zeile:controller.getData().getTabelle(1141, 0).getZeilen()) {

                    // Zeitspanne einschränken:
                Date datum = TmTimestamp.getDateFromTimeStamp(zeile.get(0));
                if (datum.before(dbvon))
                    continue;
                if (datum.after(dbbis))
                    continue;
                if (zeile.get(11).equals("J"))
                    continue;

                String key = zeile.get(5);                  // beschwerdetext
                TmBetrag val = new TmBetrag(1L);
                val.setZeichen(1);

                TmMapBetrag mapBetrag = map.get(key);
                if (mapBetrag == null) {
                    mapBetrag = new TmMapBetrag(key);
                    mapBetrag.plus(val);
                    map.put(key, mapBetrag);
                }
                else
                    mapBetrag.plus(val);   // eine beschwerde

            } // for

            List<TmMapBetrag> list = TmMapBetrag.getListeSortNachBetrDesc(map);

                // Diagramm bauen:
            DefaultPieDataset ds = new DefaultPieDataset();
            for (TmMapBetrag mapBetrag:list) {
                double val   = mapBetrag.getBetrag().toDouble();  // anzahl summiert
                String name  = mapBetrag.getName();               // beschwerdetext
                if (name.length() > 35)
                    name = name.substring(0, 32) + "...";
                else if (name.isEmpty())
                    name = controller.s("rest");

                if (ds.getIndex(name) >= 0)
                    val += ds.getValue(name).doubleValue();
                ds.setValue(name, val);
            }

            JFreeChart chart = ChartFactory.createPieChart(controller.s("beschwerden"), ds, true/*legend*/, true, false);
            ChartPanel chartPanel = new ChartPanel(chart);
            LegendTitle legend = chart.getLegend();
            legend.setPosition(RectangleEdge.LEFT);

            PiePlot plot = (PiePlot)chart.getPlot();
            plot.setLabelLinksVisible(false);
            plot.setOutlineVisible(false);  // kreis-rand
            plot.setLabelGenerator(null);

            plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} ({2})",
                    NumberFormat.getNumberInstance(),
                    NumberFormat.getPercentInstance()));

            // Complaints go to the left area and diagnoses to the right one.
            JPanel p = leftChartPanel;
            p.removeAll();
            p.setLayout(new BorderLayout());
            p.add(chartPanel);
            // The left chart is drawn before the diagnosis chart is built, so an exception in that
            // second step leaves the new left chart next to the old right one.
            p.repaint();    p.updateUI();    p.paintAll(p.getGraphics());

                // auch diagnosegraph aufbauen:
            this.buildDiagnosisChart();
        } // try

        catch (Exception e) {
            // Any exception from either chart ends up in the controller's generic error display,
            // and the panel keeps whatever it already shows.
            controller.showUnerwartetenFehler();
            return;
        }
    }
  
    
    
    /**
     * Both cursor methods delegate to the controller, so this panel keeps no cursor state of its
     * own.
     */
    @Override
    public final void setCursorWait() {
        controller.setCursorWait();
    }
    
    @Override
    public final void setCursorDefault() {
        controller.setCursorDefault();
    }
    
    
} // class
