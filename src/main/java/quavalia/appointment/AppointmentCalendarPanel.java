/*
 * Shows appointments as a coloured grid table, either for one day or for a span of several days,
 * with a legend and controls to filter by doctor and move through time. The constructor builds the
 * Swing components, replaces their default texts with strings from the controller, sets the date
 * range to yesterday through today and builds the first table. updateView picks the day or range
 * builder from the scale radio buttons. Both builders fill one shared list of rows and a list of
 * span entries through helper classes, turn them into a new AppointmentTable with spans and
 * per-cell colours, and attach a mouse listener. The navigation buttons shift both range dates and
 * rebuild. Status changes and new appointments are written to data table 1111, after which the
 * main frame reloads its appointments.
 */
package quavalia.appointment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

import quavalia.gui.appointment.model.Entry;
import quavalia.ui.appointment.table.AppointmentTable;
import quavalia.ui.appointment.table.AppointmentTableModel;
import quavalia.ui.appointment.table.CellModel;
import quavalia.ui.appointment.table.CellRenderer;
import quavalia.ui.appointment.table.RangeCellRenderer;
import quavalia.ui.MainFrame;
import quavalia.CalendarRowBuilder;
import quavalia.EntrySummary;
import quavalia.KranPlan;
import quavalia.KranScheduleBuilder;
import quavalia.KranStatusTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;

/**
 * The panel's state is the pair rangeStart/rangeEnd plus the current table. The
 * TmListenersInterface methods at the end (isFormInitialisiert, feldeGeaendert) are how registered
 * fields report changes back to the panel.
 */
public final class AppointmentCalendarPanel extends JPanel implements TmListenersInterface {

    /**
     * The order matters here. initComponents must run first because the borders and labels are
     * relabelled below. The controller must be stored before updateView, because both builders
     * read it. formInitialised is set last, so isFormInitialisiert reports false for the whole
     * construction.
     */
    public AppointmentCalendarPanel(Controller controller) {
        initComponents();

        this.controller = controller;
        // The delay is set on the shared ToolTipManager, so the 500000 ms (about 500 s) dismiss
        // delay applies to every tooltip in the application, not just this table.
        ToolTipManager.sharedInstance().setDismissDelay(500000);

        // Both loaders are created once and reused on every rebuild: dayLoader by the single-day
        // view, rangeLoader by the multi-day view.
        dayLoader = new KranStatusTable(this.controller);
        rangeLoader = new CalendarRowBuilder(this.controller);

        // TITLE is static, so each new panel overwrites the value seen by all instances.
        TITLE = controller.s("graphische_darstellung");
        reservedText = controller.s("reserviert");
        doneText = controller.s("stattgefunden");
        cancelledText = controller.s("abgesagt");

        ((TitledBorder) legendPanel.getBorder()).setTitle(controller.s("legende"));
        legendTitleLabel.setText(controller.s("arzttermine") + ":");
        reservedLabel.setText(" " + reservedText + " ");
        doneLabel.setText(" " + doneText + " ");
        cancelledLabel.setText(" " + cancelledText + " ");

        ((TitledBorder) filterPanel.getBorder()).setTitle(controller.s("filterbegriff"));
        doctorLabel.setText(" "+ controller.s("arzt") + ": ");

        ((TitledBorder) scalePanel.getBorder()).setTitle(controller.s("skalierung"));
        singleDayRadio.setText(controller.s("1_tag"));
        multiDayRadio.setText(controller.s("mehrere_tage"));

        ((TitledBorder) timeAxisPanel.getBorder()).setTitle(controller.s("zeitachse"));

        minusYearButton.setText("- " + controller.s("jahr"));
        minusMonthButton.setText("- " + controller.s("monat"));
        minusDayButton.setText("- " + controller.s("tag"));
        todayButton.setText(controller.s("heute"));
        refreshButton.setText(controller.s("aktualisieren"));
        plusYearButton.setText("+ " + controller.s("jahr"));
        plusMonthButton.setText("+ " + controller.s("monat"));
        plusDayButton.setText("+ " + controller.s("tag"));

        refreshFormButton.setText(controller.s("aktualisieren"));
        settingsButton.setText(controller.s("einstellungen"));

        // The initial range ends today and starts one day earlier. The single-day view reads only
        // rangeEnd, while the range view starts its columns at rangeStart.
        rangeEnd = TmDatum.getCurDatum();
        rangeStart = TmDatum.getDatum_Plus(TmDatum.getCurDatum(), Calendar.DATE, -1);

        // singleDayRadio is preselected in initComponents, so this first build produces the day
        // table.
        updateView();

        // These grid settings go on the table instance that the updateView call above has just
        // created.
        appointmentTable.setShowGrid(true);
        appointmentTable.setGridColor(Color.gray);

        // All three fields register with id 0, which is the only id feldeGeaendert reacts to.
        // Typing a doctor name or switching the scale therefore rebuilds the view.
        TmListeners.initListener(this, doctorField, 0);
        TmListeners.initListener(this, singleDayRadio, 0);
        TmListeners.initListener(this, multiDayRadio, 0);

        // Set only after the listeners are registered, so code that checks isFormInitialisiert can
        // ignore events fired during setup.
        formInitialised = true;
    }

    /**
     * Resets the range to the same yesterday-through-today window as the constructor and rebuilds
     * under a wait cursor. The Today button uses this.
     */
    public final void refresh() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        rangeEnd = TmDatum.getCurDatum();
        rangeStart = TmDatum.getDatum_Plus(TmDatum.getCurDatum(), Calendar.DATE, -1);

        updateView();

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Besides choosing the builder, this switches the legend. The day view shows all three status
     * colours. The range view reuses the yellow reserved label to mean the appointment count per
     * day and hides the other two. The label text is fetched again from the controller on each
     * call, so switching back to the day view restores the "reserved" wording.
     */
    public final void updateView() {
        if (singleDayRadio.isSelected()) {
            reservedLabel.setBackground(new Color(0xFF, 0xFF, 0));
            reservedLabel.setText(" " + controller.s("reserviert") + " ");
            cancelledLabel.setVisible(true);
            doneLabel.setVisible(true);

            buildDayTable();
        } else {
            reservedLabel.setBackground(new Color(0xFF, 0xFF, 0));
            reservedLabel.setText(" " + controller.s("anzahl_der_arzttermine_am_tag") + " ");
            cancelledLabel.setVisible(false);
            doneLabel.setVisible(false);

            buildRangeTable();
        }
    }

    /**
     * Grid layout of the day view: row 0 is the day header, row 1 the hour row, and appointment
     * rows start at row 2. Columns 0 to 2 hold the number, doctor and specialisation labels. The
     * wait cursor set here is reset in attachTableListener.
     */
    private void buildDayTable() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        List<EntrySummary> entries = new ArrayList();
        List<List<Object>> rows = new ArrayList();

        // The builder and dayLoader are both handed the same entries and rows lists, so everything
        // they add ends up in one grid and one span list.
        KranScheduleBuilder scheduleBuilder = new KranScheduleBuilder(controller, entries, rows);
        // This runs before the header rows are added; the header and hour rows are then placed at
        // indices 0 and 1.
        scheduleBuilder.collectLinkedRows(rangeEnd, 1);

        dayLoader.addDayHeader(entries, rows, 0, rangeEnd, 3);

        // Overwrites the first three cells of the header row with the label column titles. This
        // relies on addDayHeader having created row 0 with at least three cells.
        rows.get(0).set(0, controller.s("nummer"));
        rows.get(0).set(1, controller.s("arzt"));
        rows.get(0).set(2, controller.s("spezialisierung"));

        // The trailing 3 passed here and to addDayHeader matches the three label columns filled in
        // row 0.
        dayLoader.addHourRows(entries, rows, 1, rangeEnd, 3);

        // The doctor filter text is passed as typed; an empty field is passed on as an empty
        // string.
        scheduleBuilder.buildAppointmentRows(2, rangeEnd, doctorField.getText());

        // These three summaries differ only in the third argument (0, 1, 2), matching the three
        // label columns. Their second argument, 2, equals the number of header rows in this view
        // (the range view uses 4). They are added after the builders, so they come last in the
        // span list.
        entries.add(new EntrySummary(0, 2, 0, 1));
        entries.add(new EntrySummary(0, 2, 1, 1));
        entries.add(new EntrySummary(0, 2, 2, 1));

        // Column names are an all-null array as wide as row 0. The header is removed two lines
        // down, so these names are never shown. toObjectArray also takes its width from row 0.
        AppointmentTableModel appointmentTableModel = new AppointmentTableModel(toObjectArray(rows), new String[rows.get(0).size()]);
        CellModel cellModel = appointmentTableModel.getCellModel();
        // Each rebuild creates a new table and replaces the field, so getSelectedEntry and the
        // mouse listener always work against the grid just built.
        appointmentTable = new AppointmentTable(appointmentTableModel);
        appointmentTable.setTableHeader(null);
        appointmentTable.setDefaultRenderer(Object.class, new CellRenderer());

        // Applies every span collected by the builders plus the three added above, in list order.
        for (EntrySummary span : entries) {
            cellModel.setSpan(span.getRows(), span.getColumns());
        }

        // Every cell that holds an Entry is coloured individually with that entry's colour, passed
        // as one-element row and column arrays. For example, an Entry at rows[5][7] calls
        // setColor(color, {5}, {7}).
        for (int i = 0; i < rows.size(); i++) {
            List<Object> r = rows.get(i);
            for (int j = 0; j < r.size(); j++) {
                Object v = r.get(j);
                if (v instanceof Entry) {
                    Entry e = (Entry) v;
                    cellModel.setColor(e.getColor(), new int[]{i}, new int[]{j});
                }
            }
        }

        // The same setup routine is used by both views to install the freshly built table
        // alongside tableContainer.
        KranScheduleBuilder.setupResultTable(controller, tableContainer, appointmentTable);
        // The listener gets the same rows list that backs the table, so selected row and column
        // indices can be looked up in it directly.
        attachTableListener(rows);
    }

    /**
     * Grid layout of the range view: rows 0 to 3 hold the month, week, weekday and day headers.
     * Columns 0 to 2 hold the labels, and each builder receives daysCount starting from
     * rangeStart.
     */
    private void buildRangeTable() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // A stored setting of 0 (or one that reads as 0) falls back to 19 days; only the value 0
        // is replaced.
        int daysCount = controller.getEinstellungInt("tab.res.anz");
        if (daysCount == 0) {
            daysCount = 19;
        }

        List<EntrySummary> entries = new ArrayList();
        List<List<Object>> rows = new ArrayList();

        // The plan is handed the same entries and rows lists that rangeLoader fills below, so
        // reservations and headers share one grid.
        KranPlan plan = new KranPlan(controller, entries, rows);
        plan.loadReservations(rangeStart, daysCount);

        // Header rows are added in index order 0 to 3, and each passes 3 as the trailing argument,
        // matching the three label columns.
        rangeLoader.addMonthRow(entries, rows, 0, rangeStart, daysCount, 3);

        // Same label overwrite as in the day view, relying on addMonthRow having created row 0.
        rows.get(0).set(0, controller.s("nummer"));
        rows.get(0).set(1, controller.s("arzt"));
        rows.get(0).set(2, controller.s("spezialisierung"));

        rangeLoader.addWeekRow(entries, rows, 1, rangeStart, daysCount, 3);
        rangeLoader.addWeekdayHeader(entries, rows, 2, rangeStart, daysCount, 3);
        rangeLoader.addDayHeader(entries, rows, 3, rangeStart, daysCount, 3);

        // The doctor filter text goes to the plan unchanged, as in the day view.
        plan.fillSchedule(rangeStart, daysCount, doctorField.getText());

        // Second argument 4 equals the four header rows of this view; the third argument again
        // walks the label columns 0 to 2.
        entries.add(new EntrySummary(0, 4, 0, 1));
        entries.add(new EntrySummary(0, 4, 1, 1));
        entries.add(new EntrySummary(0, 4, 2, 1));

        AppointmentTableModel appointmentTableModel = new AppointmentTableModel(toObjectArray(rows), new String[rows.get(0).size()]);
        CellModel cellModel = appointmentTableModel.getCellModel();
        appointmentTable = new AppointmentTable(appointmentTableModel);
        appointmentTable.setTableHeader(null);
        // The only rendering difference from the day view is RangeCellRenderer instead of
        // CellRenderer. Spans and colours are applied the same way below.
        appointmentTable.setDefaultRenderer(Object.class, new RangeCellRenderer());

        for (EntrySummary span : entries) {
            cellModel.setSpan(span.getRows(), span.getColumns());
        }

        for (int i = 0; i < rows.size(); i++) {
            List<Object> r = rows.get(i);
            for (int j = 0; j < r.size(); j++) {
                Object v = r.get(j);
                if (v instanceof Entry) {
                    Entry e = (Entry) v;
                    cellModel.setColor(e.getColor(), new int[]{i}, new int[]{j});
                }
            }
        }

        KranScheduleBuilder.setupResultTable(controller, tableContainer, appointmentTable);
        attachTableListener(rows);
    }

    /**
     * Must be the last step of both builders, because it also clears the wait cursor they set at
     * their start.
     */
    private void attachTableListener(List<List<Object>> refs) {
        appointmentTable.addMouseListener(new AppointmentMouseListener(this, refs));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The argument must be a DataboxZeile, or the cast throws a ClassCastException. The row is
     * added to table 1111, the same table changeStatus updates, and the main frame then reloads
     * its appointments.
     */
    public final void addAppointment(Object row) {
        DataboxZeile zeile = (DataboxZeile) row;
        controller.getData().add(1111, zeile);
        MainFrame gui = (MainFrame) controller.getGui();
        gui.refreshAppointments();
    }

    /**
     * Array width is fixed by the first row. A shorter later row throws IndexOutOfBoundsException,
     * and a longer one is cut to that width. An empty list fails at get(0). Example: three rows of
     * width 5 give a 3x5 array copied cell by cell.
     */
    private static Object[][] toObjectArray(List<List<Object>> collection) {
        List<Object> firstRow = collection.get(0);
        Object[][] array = new Object[collection.size()][firstRow.size()];
        for (int row = 0; row < collection.size(); row++) {
            for (int col = 0; col < firstRow.size(); col++) {
                List<Object> srcRow = collection.get(row);
                array[row][col] = srcRow.get(col);
            }
        }
        return array;
    }

    /**
     * Builds and lays out every component with GroupLayout. The German texts set here are defaults
     * that the constructor replaces with controller strings. Each button gets a listener object
     * constructed with this panel.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        viewGroup = new ButtonGroup();
        new ButtonGroup();
        topPanel = new JPanel();
        filterPanel = new JPanel();
        doctorLabel = new JLabel();
        doctorField = new JTextField();
        timeAxisPanel = new JPanel();
        minusYearButton = new JButton();
        minusDayButton = new JButton();
        minusMonthButton = new JButton();
        todayButton = new JButton();
        refreshButton = new JButton();
        plusDayButton = new JButton();
        plusMonthButton = new JButton();
        plusYearButton = new JButton();
        settingsButton = new JButton();
        refreshFormButton = new JButton();
        scalePanel = new JPanel();
        singleDayRadio = new JRadioButton();
        multiDayRadio = new JRadioButton();
        tableContainer = new JPanel();
        legendPanel = new JPanel();
        reservedLabel = new JLabel();
        doneLabel = new JLabel();
        cancelledLabel = new JLabel();
        spacerLabel = new JLabel();
        legendTitleLabel = new JLabel();

        // Default title; the constructor replaces it via the border's setTitle.
        filterPanel.setBorder(BorderFactory.createTitledBorder("Filter"));

        doctorLabel.setText("Arzt:");

        GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        filterPanelLayout.setHorizontalGroup(
            filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(doctorLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(doctorField, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        filterPanelLayout.setVerticalGroup(
            filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(doctorLabel)
                    .addComponent(doctorField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Like the filter border, this title is replaced by the constructor with the controller's
        // string.
        timeAxisPanel.setBorder(BorderFactory.createTitledBorder("Zeitachse"));

        minusYearButton.setText("- Jahr");
        minusYearButton.addActionListener(new MinusYearListener(this));

        minusDayButton.setText("- Tag");
        minusDayButton.addActionListener(new MinusDayListener(this));

        minusMonthButton.setText("- Monat");
        minusMonthButton.addActionListener(new MinusMonthListener(this));

        todayButton.setText("Heute");
        todayButton.addActionListener(new TodayListener(this));

        refreshButton.setText("Aktualisieren");
        refreshButton.addActionListener(new RefreshTableListener(this));

        plusDayButton.setText("+ Tag");
        plusDayButton.addActionListener(new PlusDayListener(this));

        // Text trailing spaces and a left text position apply only to the two plus buttons on the
        // right-hand side.
        plusMonthButton.setText("+ Monat ");
        plusMonthButton.setHorizontalTextPosition(SwingConstants.LEFT);
        plusMonthButton.addActionListener(new PlusMonthListener(this));

        plusYearButton.setText("+ Jahr ");
        plusYearButton.setHorizontalTextPosition(SwingConstants.LEFT);
        plusYearButton.addActionListener(new PlusYearListener(this));

        GroupLayout timeAxisPanelLayout = new GroupLayout(timeAxisPanel);
        timeAxisPanel.setLayout(timeAxisPanelLayout);
        timeAxisPanelLayout.setHorizontalGroup(
            timeAxisPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(timeAxisPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(minusYearButton, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(timeAxisPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(minusMonthButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(minusDayButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(timeAxisPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(refreshButton)
                    .addComponent(todayButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(timeAxisPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(plusMonthButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(plusDayButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(plusYearButton, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        timeAxisPanelLayout.setVerticalGroup(
            timeAxisPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(timeAxisPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(timeAxisPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(minusDayButton)
                    .addComponent(minusYearButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(minusMonthButton)
                .addContainerGap(25, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, timeAxisPanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(timeAxisPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(refreshButton)
                    .addComponent(plusDayButton)
                    .addComponent(plusYearButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(timeAxisPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(todayButton)
                    .addComponent(plusMonthButton))
                .addGap(25, 25, 25))
        );

        // The icon is loaded from the classpath root folder 16_16.
        settingsButton.setIcon(new ImageIcon(getClass().getResource("/16_16/einst16.png"))); // NOI18N
        settingsButton.setText("Einstellungen");
        settingsButton.addActionListener(new SettingsListener(this));

        refreshFormButton.setText("Aktualisieren");
        refreshFormButton.addActionListener(new RefreshFormListener(this));

        scalePanel.setBorder(BorderFactory.createTitledBorder("Scale"));

        // Both radio buttons share viewGroup, so exactly one scale is selected at a time; single
        // day is the default.
        viewGroup.add(singleDayRadio);
        singleDayRadio.setSelected(true);
        singleDayRadio.setText("1 Tag");

        viewGroup.add(multiDayRadio);
        multiDayRadio.setText("Mehrere Tage");
        // Besides this action listener, the constructor also registers multiDayRadio with
        // TmListeners under id 0.
        multiDayRadio.addActionListener(new MultiDayToggleListener(this));

        GroupLayout scalePanelLayout = new GroupLayout(scalePanel);
        scalePanel.setLayout(scalePanelLayout);
        scalePanelLayout.setHorizontalGroup(
            scalePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(scalePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(scalePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(singleDayRadio)
                    .addComponent(multiDayRadio))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        scalePanelLayout.setVerticalGroup(
            scalePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(scalePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(singleDayRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(multiDayRadio)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Filter, scale and time-axis panels sit left to right; a stretchable gap pushes the
        // refresh and settings buttons to the right edge.
        GroupLayout topPanelLayout = new GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        topPanelLayout.setHorizontalGroup(
            topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, topPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scalePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(timeAxisPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(refreshFormButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(settingsButton)
                .addContainerGap())
        );
        topPanelLayout.setVerticalGroup(
            topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, topPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(refreshFormButton)
                    .addComponent(settingsButton)
                    .addComponent(filterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(timeAxisPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(scalePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(5, 5, 5))
        );

        // Before any table is installed, the container reserves a preferred size of 1772x202 and
        // can grow without limit.
        GroupLayout tableContainerLayout = new GroupLayout(tableContainer);
        tableContainer.setLayout(tableContainerLayout);
        tableContainerLayout.setHorizontalGroup(
            tableContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1772, Short.MAX_VALUE)
        );
        tableContainerLayout.setVerticalGroup(
            tableContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 202, Short.MAX_VALUE)
        );

        legendPanel.setBorder(BorderFactory.createTitledBorder("Legende"));

        // Same yellow as the one updateView sets. setOpaque(true) is required because a JLabel is
        // not opaque by default, so its background colour would not be painted.
        reservedLabel.setBackground(new Color(255, 255, 0));
        reservedLabel.setText(" Reserviert ");
        reservedLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        reservedLabel.setOpaque(true);

        doneLabel.setBackground(new Color(153, 255, 153));
        doneLabel.setText(" Stattgefunden ");
        doneLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        doneLabel.setOpaque(true);

        cancelledLabel.setBackground(new Color(204, 204, 255));
        cancelledLabel.setText(" Abgesagt ");
        cancelledLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        cancelledLabel.setOpaque(true);

        // A blank label used only to pad the legend row after the three colour labels.
        spacerLabel.setText("                                 ");

        legendTitleLabel.setText("Arzttermine:");

        GroupLayout legendPanelLayout = new GroupLayout(legendPanel);
        legendPanel.setLayout(legendPanelLayout);
        legendPanelLayout.setHorizontalGroup(
            legendPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(legendPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(legendTitleLabel)
                .addGap(18, 18, 18)
                .addComponent(reservedLabel)
                .addGap(18, 18, 18)
                .addComponent(doneLabel)
                .addGap(18, 18, 18)
                .addComponent(cancelledLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spacerLabel)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        legendPanelLayout.setVerticalGroup(
            legendPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(legendPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(legendPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(legendPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(reservedLabel)
                        .addComponent(cancelledLabel)
                        .addComponent(doneLabel))
                    .addGroup(legendPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(spacerLabel)
                        .addComponent(legendTitleLabel)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The top panel spans the full width. The table container takes all spare vertical space,
        // with the legend fixed at its preferred height below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(topPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tableContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(legendPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(topPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(legendPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * False until the constructor finishes, true afterwards; nothing resets it.
     */
    public final boolean isFormInitialisiert() {
        return formInitialised;
    }

    /**
     * Any other id is ignored. Since all three registered fields use 0, every change to them
     * rebuilds the current view.
     */
    public final void feldeGeaendert(int id) {
        if (id == 0) {
            updateView();
        }

    }

    /**
     * Every navigation handler moves both dates by the same amount, so the gap between them is
     * kept. For example, start 9th and end 10th become 8th and 9th after minus one day.
     */
    void minusYearButtonActionPerformed(ActionEvent evt) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        rangeEnd = TmDatum.getDatum_Plus(rangeEnd, Calendar.YEAR, -1);
        rangeStart = TmDatum.getDatum_Plus(rangeStart, Calendar.YEAR, -1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    void minusDayButtonActionPerformed(ActionEvent evt) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        rangeEnd = TmDatum.getDatum_Plus(rangeEnd, Calendar.DATE, -1);
        rangeStart = TmDatum.getDatum_Plus(rangeStart, Calendar.DATE, -1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    void minusMonthButtonActionPerformed(ActionEvent evt) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        rangeEnd = TmDatum.getDatum_Plus(rangeEnd, Calendar.MONTH, -1);
        rangeStart = TmDatum.getDatum_Plus(rangeStart, Calendar.MONTH, -1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Today does not just shift the range; it resets it to yesterday through today via refresh.
     */
    void todayButtonActionPerformed(ActionEvent evt) {
        refresh();
    }

    /**
     * Rebuilds with the current dates and filter, without moving the range; refreshFormButton does
     * the same.
     */
    void refreshButtonActionPerformed(ActionEvent evt) {
        updateView();
    }

    void plusDayButtonActionPerformed(ActionEvent evt) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        rangeEnd = TmDatum.getDatum_Plus(rangeEnd, Calendar.DATE, 1);
        rangeStart = TmDatum.getDatum_Plus(rangeStart, Calendar.DATE, 1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    void plusMonthButtonActionPerformed(ActionEvent evt) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        rangeEnd = TmDatum.getDatum_Plus(rangeEnd, Calendar.MONTH, 1);
        rangeStart = TmDatum.getDatum_Plus(rangeStart, Calendar.MONTH, 1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    void plusYearButtonActionPerformed(ActionEvent evt) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        rangeEnd = TmDatum.getDatum_Plus(rangeEnd, Calendar.YEAR, 1);
        rangeStart = TmDatum.getDatum_Plus(rangeStart, Calendar.YEAR, 1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The dialog is given this panel as well as the controller.
     */
    void settingsButtonActionPerformed(ActionEvent evt) {
        SettingsDialog dialog = new SettingsDialog(controller, this);
        dialog.setVisible(true);
    }

    /**
     * Identical in effect to the time-axis refresh button: rebuild without changing the dates.
     */
    void refreshFormButtonActionPerformed(ActionEvent evt) {
        updateView();
    }

    // Returns the entry of the single selected cell, or null if none is selected.
    Entry getSelectedEntry(List<List<Object>> rows) {
        // Selection indices are used directly as indices into rows, so the list must be the one
        // the current table was built from. Selecting more than one row or more than one column
        // yields null.
        int[] selectedRows = appointmentTable.getSelectedRows();
        if (selectedRows.length == 1) {
            int[] selectedColumns = appointmentTable.getSelectedColumns();
            if (selectedColumns.length == 1) {
                Object value = rows.get(selectedRows[0]).get(selectedColumns[0]);
                if (value instanceof Entry) {
                    return (Entry) value;
                }
            }
        }
        return null;
    }

    void openAppointmentDialog(DataboxZeile row) {
        // The dialog's handler is bound to this panel, and the given row is passed through to the
        // dialog.
        TerminDialog dialog = new TerminDialog(controller, new AppointmentDialogHandler(this), row);
        dialog.setVisible(true);
    }

    // Checks table 1110 for a row linking the given row's id with the given number.
    boolean isLinked(DataboxZeile row, int number) {
        // Compares as strings: column 0 against the row id and column 1 against the number. For
        // example, row id 42 and number 7 match a link row holding "42" and "7". The scan stops at
        // the first match.
        for (DataboxZeile link : controller.getData().getTabelle(1110, 0).getZeilen()) {
            if (link.get(0).equals(String.valueOf(row.getId()))
                    && link.get(1).equals(String.valueOf(number))) {
                return true;
            }
        }
        return false;
    }

    void changeStatus(String status, String statusText, DataboxZeile row) {
        // Column 34 must not be null here, since isEmpty is called on it directly.
        String note = row.get(34);
        // Saved directly unless column 34 is filled or the status is "X"; otherwise the dialog asks first.
        if (note.isEmpty() && !status.equals("X")) {
            // Column 21 takes the status code and column 22 its display text. The row is then
            // written back to table 1111 and the main frame reloads its appointments.
            row.set(21, status);
            row.set(22, statusText);
            controller.getData().updateTabelle(1111, row);
            MainFrame gui = (MainFrame) controller.getGui();
            gui.refreshAppointments();
            return;
        }
        // In the dialog path nothing is saved here; the dialog is preloaded with the status, text,
        // note and row, and its listener is bound to this panel and row.
        StatusDialog dialog = new StatusDialog(controller, new UpdateAppointmentListener(this, row));
        dialog.loadStatus(status, statusText, note, row);
        dialog.setVisible(true);
    }

    /**
     * Static and set by each constructor from the controller string.
     */
    public static String TITLE;
    Controller controller;
    /**
     * Replaced on every rebuild; package-private so the listener and dialog helpers in this
     * package can reach it.
     */
    AppointmentTable appointmentTable;
    /**
     * Start of the multi-day range; the single-day view ignores it.
     */
    Date rangeStart;
    /**
     * The day shown by the single-day view. It starts one day after rangeStart and navigation
     * keeps that gap.
     */
    Date rangeEnd;
    private KranStatusTable dayLoader;
    private CalendarRowBuilder rangeLoader;
    /**
     * Read through isFormInitialisiert and set once, at the end of the constructor.
     */
    private boolean formInitialised = false;
    String reservedText;
    String doneText;
    String cancelledText;
    private ButtonGroup viewGroup;
    private JButton minusYearButton;
    private JButton refreshFormButton;
    private JButton minusMonthButton;
    private JButton minusDayButton;
    private JButton plusYearButton;
    private JButton plusMonthButton;
    private JButton plusDayButton;
    private JButton todayButton;
    private JButton settingsButton;
    private JButton refreshButton;
    private JLabel reservedLabel;
    private JLabel legendTitleLabel;
    private JLabel doneLabel;
    private JLabel cancelledLabel;
    private JLabel doctorLabel;
    private JLabel spacerLabel;
    private JPanel topPanel;
    private JPanel tableContainer;
    private JPanel legendPanel;
    private JPanel filterPanel;
    private JPanel timeAxisPanel;
    private JPanel scalePanel;
    /**
     * Package-private, unlike the other radio button.
     */
    JRadioButton singleDayRadio;
    private JRadioButton multiDayRadio;
    private JTextField doctorField;
}
