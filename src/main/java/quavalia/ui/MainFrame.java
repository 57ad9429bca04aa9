/*
 * Main window: a row of buttons and a date label above a scrolled tabbed pane holding appointment,
 * journal, invoice, data, report, evaluation and settings panels, plus a menu bar. The constructor
 * first builds the layout, then stores the controller and registers itself through setGui, so
 * listeners such as AppointmentSavedListener and PickTimeListener can reach this frame through
 * controller.getGui(). Only after that does it create the panels and localized texts. The
 * package-private fields are read directly by the listener classes in this package to switch tabs
 * or call back into the frame. The open methods show a wait cursor only while they switch tabs and
 * load.
 */
package quavalia.ui;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import quavalia.KranController;
import quavalia.appointment.AppointmentsPanel;
import quavalia.ui.article.ArticlePanel;
import quavalia.auswertung.AuswertungPanel;
import quavalia.ui.data.DataPanel;
import quavalia.editpanels.JournalPanel;
import quavalia.invoice.TabSteuerung;
import quavalia.ui.report.ReportPanel;
import quavalia.settings.SettingsTreePanel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.TmMainFrame;
import tmtemplate.gui.menues.MenuFile;
import tmtemplate.gui.menues.MenuProgram;
import tmtemplate.tmUtils.TmDatum;

public final class MainFrame extends JFrame {
	/**
	 * Read directly by SettingsTabOpener, TabChangeListener and TodayAppointmentsListener, which
	 * select tabs on it.
	 */
	JTabbedPane tabbedPane;
	private JScrollPane scrollPane;
	private JButton newPatientButton;
	private JButton todayButton;
	private JButton newAppointmentButton;
	private JLabel dateLabel;
	/**
	 * Assigned in the constructor only after pack(). The listener classes read it to build dialogs
	 * and to look up strings through s().
	 */
	KranController controller;
	AppointmentsPanel appointmentsPanel;
	private JournalPanel journalPanel;
	private DataPanel dataPanel;
	private TabSteuerung invoicesPanel;
	private ReportPanel reportPanel;
	AuswertungPanel auswertungPanel;
	SettingsTreePanel treePanel;

	public MainFrame(KranController controller, List jToggleButtons) {
		TmMainFrame.setIcon(Toolkit.getDefaultToolkit().getImage(
				MainFrame.class.getResource("/Icon.png")), this);

		this.scrollPane = new JScrollPane();
		this.tabbedPane = new JTabbedPane();
		this.newPatientButton = new JButton();
		this.todayButton = new JButton();
		this.dateLabel = new JLabel();
		this.newAppointmentButton = new JButton();
		// EXIT_ON_CLOSE makes closing this window end the whole application.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setTitle("xxx");
		// The tabbed pane is placed inside the scroll pane rather than added straight to the
		// content pane.
		this.scrollPane.setViewportView(this.tabbedPane);

		this.newPatientButton.setIcon(new ImageIcon(MainFrame.class
				.getResource("/user_add_24.png")));
		this.newPatientButton.setText("Neuer Patient");
		this.newPatientButton.setFocusPainted(false);
		this.newPatientButton.addActionListener(new NewPatientButtonListener(
				this));

		this.todayButton.setIcon(new ImageIcon(MainFrame.class
				.getResource("/Prog(2)_24.png")));
		this.todayButton.setText("Termine heute");
		this.todayButton.setFocusPainted(false);
		this.todayButton.addActionListener(new TodayAppointmentsListener(this));

		this.dateLabel.setFont(new Font("Tahoma", Font.PLAIN, 15));
		this.dateLabel.setText("Heute: 23 Oktober 2014");

		this.newAppointmentButton.setIcon(new ImageIcon(MainFrame.class
				.getResource("/termin_add_24.png")));
		this.newAppointmentButton.setText("Neuer Termin");
		this.newAppointmentButton.setFocusPainted(false);
		// A mouse press on this button opens the popup from ContextMenuListener. The action
		// listener is attached separately.
		this.newAppointmentButton.addMouseListener(new ContextMenuListener(
				this));
		this.newAppointmentButton.addActionListener(new NoOpListener(this));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The scroll pane spans the full width (preferred 842, growing up to 32767). The button
		// row ends in a container gap that can also stretch to 32767, so extra width goes after
		// the date label, which sits 18 pixels after the today button.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(this.scrollPane, -1, 842, 32767)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(this.newAppointmentButton)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.newPatientButton)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.todayButton)
								.addGap(18, 18, 18)
								.addComponent(this.dateLabel).addContainerGap(
										-1, 32767)));

		// The three baseline-aligned controls share a vertical band with the new-appointment
		// button. Below them come an unrelated gap and the scroll pane, which takes all extra
		// height from its preferred 402.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addGroup(
												layout.createParallelGroup(
														GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.newPatientButton)
														.addComponent(
																this.todayButton)
														.addComponent(
																this.dateLabel))
										.addComponent(this.newAppointmentButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.scrollPane, -1, 402, 32767)));

		pack();

		this.controller = controller;
		// After this call, controller.getGui() returns this frame, which the dialog callbacks cast
		// back to MainFrame.
		this.controller.setGui(this);

		TmMainFrame.initStandard(this.controller);

		// These lines overwrite the button and label texts set above with strings looked up by
		// key, which is possible only now that the controller is set.
		this.newAppointmentButton
				.setText(this.controller.s("neuer_termin"));
		this.newPatientButton
				.setText(this.controller.s("neuer_patient"));
		this.todayButton
				.setText(this.controller.s("termine_heute"));
		// The label becomes the localized "heute" string, a colon, and today's date written out by
		// TmDatum.
		String datum = TmDatum.toDatumAusgeschrieben(this.controller,
				TmDatum.getCurDatum());
		this.dateLabel.setText(this.controller.s("heute") + ": "
				+ datum + "");

		// Tabs appear in the order they are added here, from the appointments panel first to the
		// settings tree last among these seven.
		this.appointmentsPanel = new AppointmentsPanel(this.controller);
		this.tabbedPane.add(AppointmentsPanel.title, this.appointmentsPanel);
		this.journalPanel = new JournalPanel(this.controller);
		this.tabbedPane.add(JournalPanel.journalName,
				this.journalPanel);
		this.invoicesPanel = new TabSteuerung(this.controller);
		this.tabbedPane.add(TabSteuerung.title, this.invoicesPanel);
		this.dataPanel = new DataPanel(this.controller);
		this.tabbedPane.add(DataPanel.title, this.dataPanel);
		this.reportPanel = new ReportPanel(this.controller);
		this.tabbedPane.add(ReportPanel.title, this.reportPanel);
		new ArticlePanel(this.controller);
		this.auswertungPanel = new AuswertungPanel(this.controller);
		this.tabbedPane.add(AuswertungPanel.title,
				this.auswertungPanel);
		// SettingsTabOpener lets the tree panel bring its own tab to the front and select an entry
		// by index.
		this.treePanel = new SettingsTreePanel(this.controller,
				new SettingsTabOpener(this), jToggleButtons);
		this.tabbedPane.add(SettingsTreePanel.K_NAME, this.treePanel);

		JMenuBar menuBar1 = new JMenuBar();
		setJMenuBar(menuBar1);

		JMenu menu1 = new JMenu();
		JMenu menuImport;
		menu1.setText(this.controller.s("datei"));
		// The import submenu gets an extra entry from MenuFile.addTabelle, called with 1100, 100
		// and the localized "aerzte" label.
		menuImport = MenuFile.getMenuImport(this.controller);
		MenuFile.addTabelle(this.controller, menuImport, 1100, 100,
				this.controller.s("aerzte"), null);
		menu1.add(menuImport);
		menu1.add(MenuFile.getMenuSicherung(this.controller));
		// When KranController.isMacOs() is true, the file menu gets no exit item.
		if (!KranController.isMacOs()) {
			menu1.add(MenuFile.getMenuBeenden(this.controller));
		}
		menuBar1.add(menu1);

		JMenu menu2 = new JMenu();
		menu2.setText(this.controller.s("anlegen"));

		JMenuItem miPatient = new JMenuItem();
		miPatient.setText(this.controller.s("neuer_patient"));
		miPatient.setIcon(new ImageIcon(this.controller.getClass()
				.getResource("/16_16/registrieren_16_16.png")));
		// F1 opens the journal with a new patient. F2 and F3 below start the appointment flows for
		// a new or a selected patient.
		miPatient.setAccelerator(KeyStroke
				.getKeyStroke(KeyEvent.VK_F1, 0));
		miPatient.addActionListener(new NewPatientMenuListener(this));
		menu2.add(miPatient);

		JMenu subMenu = new JMenu();
		subMenu.setText(this.controller.s("neuer_termin"));
		menu2.add(subMenu);

		JMenuItem miNewPatient = new JMenuItem();
		miNewPatient.setText(this.controller.s("neuer_patient"));
		miNewPatient.setIcon(new ImageIcon(this.controller.getClass()
				.getResource("/16_16/registrieren_16_16.png")));
		miNewPatient.setAccelerator(KeyStroke
				.getKeyStroke(KeyEvent.VK_F2, 0));
		miNewPatient.addActionListener(new NewPatientForAppointmentListener(this));
		subMenu.add(miNewPatient);

		JMenuItem miSelectPatient = new JMenuItem();
		miSelectPatient.setText(this.controller
				.s("patienten_auswaehlen"));
		miSelectPatient.setIcon(new ImageIcon(this.controller.getClass()
				.getResource("/16_16/user_group16.png")));
		miSelectPatient.setAccelerator(KeyStroke
				.getKeyStroke(KeyEvent.VK_F3, 0));
		miSelectPatient.addActionListener(new SelectPatientForAppointmentListener(this));
		subMenu.add(miSelectPatient);

		menuBar1.add(menu2);

		new JMenu();
		// The settings tree supplies its own menu. The program menu that follows receives the
		// tabbed pane.
		menuBar1.add(this.treePanel.getMenu());
		menuBar1.add(MenuProgram.getMenu(this.controller,
				this.tabbedPane));

		// The listener is registered after all tabs are added, so the selection changes caused by
		// adding them never reach TabChangeListener.
		this.tabbedPane.addChangeListener(new TabChangeListener(this));
		// Plugins receive the tabbed pane last, after the built-in tabs and the change listener
		// are in place.
		this.controller.loadPlugins(this.tabbedPane);
	}

	/**
	 * Called by SettingsTabOpener after it has selected the settings tab.
	 */
	public final void selectInTree(int index) {
		this.treePanel.selectInJTree1(index);
	}

	/**
	 * Selects the journal tab and calls openTab with null, whereas openPatient passes an existing
	 * row.
	 */
	final void openNewPatientTab() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		this.tabbedPane.setSelectedComponent(this.journalPanel);
		this.journalPanel.openTab(null);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public final void openPatient(DataboxZeile zeile) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		this.tabbedPane.setSelectedComponent(this.journalPanel);
		this.journalPanel.openTab(zeile);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public final void showInvoicesPanel() {
		this.tabbedPane.setSelectedComponent(this.invoicesPanel);
	}

	/**
	 * Besides selecting the tab, this switches the appointments panel to its calendar view. Unlike
	 * TodayAppointmentsListener, it does not call refresh().
	 */
	public final void showAppointmentsPanel() {
		this.tabbedPane.setSelectedComponent(this.appointmentsPanel);
		this.appointmentsPanel.showCalendarTab();
	}

	public final TabSteuerung getInvoicesPanel() {
		return this.invoicesPanel;
	}

	/**
	 * Redraws only the calendar view. AppointmentSavedListener calls it after storing a new
	 * appointment row.
	 */
	public final void refreshAppointments() {
		this.appointmentsPanel.getCalendarTab().updateView();
	}

	public final void openInvoice(DataboxZeile zeile) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		this.tabbedPane.setSelectedComponent(this.invoicesPanel);
		this.invoicesPanel.openTab(zeile);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Looks up the linked patient by taking column 28 of the given row as a key and searching
	 * column 4 of table 1120, variant 0. The match is then opened in the journal tab.
	 */
	public final void openInvoicePatient(DataboxZeile zeile) {
		String patientNummer = zeile
				.get(28);
		DataboxZeile patientZeile = this.controller.getData().getTabelle(
				1120, 0).suchen(4,
				patientNummer);
		// With no match, an error with the localized not-found text is shown and the selected tab
		// stays as it was.
		if (patientZeile == null) {
			this.controller
					.showFehler(this.controller
							.s("das_objekt_ist_nicht_gefunden."));
			return;
		}
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		this.tabbedPane.setSelectedComponent(this.journalPanel);
		this.journalPanel.openTab(patientZeile);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
