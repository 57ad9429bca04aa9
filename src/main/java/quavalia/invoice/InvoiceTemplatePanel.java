/*
 * Builds the Swing panel where a document's text template and its two free-text blocks are chosen
 * and edited, next to a hideable table of placeholder tokens whose selected entry can be copied to
 * the clipboard. The constructor lays out the components, fills the template combo from table
 * 10008, loads the first template row whose column 4 is "J", then lets values stored in columns
 * 41–43 of the passed row take precedence before labels are set. Separate listener classes route
 * combo, button and table events back to package-private handlers here, and
 * TemplateComboItemListener reloads both text blocks when the combo selection changes. The
 * initialized flag is shared with that listener so that combo changes made by code do not trigger
 * a reload, and saveToRow writes the current state back to columns 41–43.
 */
package quavalia.invoice;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import quavalia.gui.settings.lists.texts.TextTemplateSettingsPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmUtils;

/**
 * Panel zur Auswahl und Bearbeitung der Textvorlagen (Textblock 1 und 2).
 */
public final class InvoiceTemplatePanel extends javax.swing.JPanel {

	// Referenz zum Controller
	Controller controller;

	// Referenz zum Editpanel, das dieses Panel enthält (Interface)
	private InterfacePanel_Edit editPanel;

	// Zeile mit bisherigen Textvorlagen
	private DataboxZeile row;

	// das Panel wurde initialisiert
	boolean initialized = false;

	/**
	 * Static and shared by all instances: every populateForm call overwrites it with
	 * controller.s("rechnungstext").
	 */
	public static String invoiceText;

	// GUI-Komponenten - Anfang...
	private javax.swing.JButton selectButton;
	/**
	 * Package-private components are read and written directly by listener classes in this
	 * package; TemplateComboItemListener, for example, reads templateCombo and sets both text
	 * areas.
	 */
	JButton copyButton;
	JComboBox templateCombo;
	private javax.swing.JLabel block1Label;
	private javax.swing.JLabel block2Label;
	private javax.swing.JLabel templateLabel;
	private javax.swing.JPanel block2Panel;
	private javax.swing.JPanel block1Panel;
	private javax.swing.JPanel textPanel;
	private javax.swing.JPanel buttonPanel;
	JPanel tablePanel;
	private javax.swing.JScrollPane scroll1;
	private javax.swing.JScrollPane scroll2;
	private javax.swing.JScrollPane tableScroll;
	JTable parameterTable;
	JTextArea block1Area;
	JTextArea block2Area;
	private javax.swing.JToggleButton helpButton;
	// GUI-Komponenten - Ende...

	/**
	 * Constructor for the InvoiceTemplatePanel object
	 */
	public InvoiceTemplatePanel(Controller _controller, InterfacePanel_Edit _editPanel, DataboxZeile _zeile, int _parentId, String _createdTs) {
		this.initComponents(); // erzeugt die grußen Komponenten

		// These fields must be set before populateForm runs, because it reads controller and row.
		controller = _controller;
		editPanel = _editPanel;
		row = _zeile;

		// The combo is filled while initialized is still false, so TemplateComboItemListener
		// ignores item events raised by that fill.
		populateForm();

		// The editPanel listeners are registered only after populateForm, so they are attached
		// once the initial values are already in place.
		TmListeners.initListener(editPanel, this.templateCombo, 0);
		TmListeners.initListener(editPanel, this.block1Area, 0);
		TmListeners.initListener(editPanel, this.block2Area, 0);

		initLabels();

		// From here on TemplateComboItemListener reacts to user changes of the template combo.
		initialized = true;

	}

	/**
	 * Erzeugt die GUI-Komponenten und deren Layout
	 */
	private void initComponents() {
		templateLabel = new JLabel();
		templateCombo = new JComboBox<>();
		selectButton = new JButton();
		textPanel = new JPanel();
		block1Panel = new JPanel();
		block1Label = new JLabel();
		scroll1 = new JScrollPane();
		block1Area = new JTextArea();
		block2Panel = new JPanel();
		block2Label = new JLabel();
		scroll2 = new JScrollPane();
		block2Area = new JTextArea();
		buttonPanel = new JPanel();
		helpButton = new JToggleButton();
		copyButton = new JButton();
		tablePanel = new JPanel();
		tableScroll = new JScrollPane();
		parameterTable = new JTable();

		templateLabel.setText("Textvorlage:");

		// These items are builder defaults; populateForm fills the combo from table 10008
		// afterwards.
		templateCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		templateCombo.addItemListener(new TemplateComboItemListener(this));
		templateCombo.addPropertyChangeListener(new TemplateComboNoOpListener(this));

		selectButton.setText("ausw\u00e4hlen...");
		selectButton.addActionListener(new TemplateSelectActionListener(this));

		// A 2x1 grid gives the two text blocks equal halves of the text panel's height.
		textPanel.setLayout(new GridLayout(2, 1));

		block1Label.setText("Textblock 1:");

		block1Area.setColumns(20);
		// The text-field font makes the multi-line areas look like the form's single-line fields.
		block1Area.setFont(UIManager.getFont("TextField.font"));
		// Word wrapping is not enabled, so long lines break at the area's edge even in the middle
		// of a word.
		block1Area.setLineWrap(true);
		block1Area.setRows(5);
		scroll1.setViewportView(block1Area);

		// Label above a scroll pane that starts at 944 wide and 126 high and can grow without
		// limit; block 2 repeats this layout.
		GroupLayout block1Layout = new GroupLayout(block1Panel);
		block1Panel.setLayout(block1Layout);
		block1Layout.setHorizontalGroup(block1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(block1Layout.createSequentialGroup().addContainerGap()
						.addGroup(block1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(block1Layout.createSequentialGroup().addComponent(block1Label).addGap(0, 0, Short.MAX_VALUE))
								.addComponent(scroll1, GroupLayout.DEFAULT_SIZE, 944, Short.MAX_VALUE))
						.addContainerGap()));
		block1Layout.setVerticalGroup(block1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(block1Layout.createSequentialGroup().addContainerGap().addComponent(block1Label)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(scroll1, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
						.addContainerGap()));

		textPanel.add(block1Panel);

		block2Label.setText("Textblock 2:");

		block2Area.setColumns(20);
		block2Area.setFont(UIManager.getFont("TextField.font"));
		block2Area.setLineWrap(true);
		block2Area.setRows(5);
		scroll2.setViewportView(block2Area);

		GroupLayout block2Layout = new GroupLayout(block2Panel);
		block2Panel.setLayout(block2Layout);
		block2Layout.setHorizontalGroup(block2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(block2Layout.createSequentialGroup().addContainerGap()
						.addGroup(block2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(block2Layout.createSequentialGroup().addComponent(block2Label).addGap(0, 0, Short.MAX_VALUE))
								.addComponent(scroll2, GroupLayout.DEFAULT_SIZE, 944, Short.MAX_VALUE))
						.addContainerGap()));
		block2Layout.setVerticalGroup(block2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(block2Layout.createSequentialGroup().addContainerGap().addComponent(block2Label)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(scroll2, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
						.addContainerGap()));

		textPanel.add(block2Panel);

		helpButton.setText("Hilfe");
		helpButton.addActionListener(new TemplateHelpToggleListener(this));

		copyButton.setText("Parameter kopieren");
		copyButton.addActionListener(new CopyParameterActionListener(this));

		// The four empty rows are only a start; initLabels removes them and adds the parameter
		// rows.
		parameterTable.setModel(new ParameterTableModel(this,
				new Object[][] { { null, null }, { null, null }, { null, null }, { null, null } },
				new String[] { "Parameter", "Bedeutung" }));
		// With auto-resize off, the 130 and 250 pixel preferred widths are kept and a horizontal
		// scrollbar appears when the panel is narrower.
		parameterTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		parameterTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		parameterTable.addMouseListener(new ParameterTableMouseListener(this));
		tableScroll.setViewportView(parameterTable);
		// The check keeps the width setup from failing on getColumn when the model reports no
		// columns.
		if (parameterTable.getColumnModel().getColumnCount() > 0) {
			parameterTable.getColumnModel().getColumn(0).setPreferredWidth(130);
			parameterTable.getColumnModel().getColumn(1).setPreferredWidth(250);
		}

		GroupLayout tablePanelLayout = new GroupLayout(tablePanel);
		tablePanel.setLayout(tablePanelLayout);
		tablePanelLayout.setHorizontalGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE));
		// Minimum and preferred height are both 0, so the table panel takes only the vertical
		// space left over in buttonPanel.
		tablePanelLayout.setVerticalGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));

		GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
		buttonPanel.setLayout(buttonPanelLayout);
		buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(buttonPanelLayout.createSequentialGroup().addContainerGap()
						.addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(buttonPanelLayout.createSequentialGroup().addComponent(helpButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(copyButton)
										.addGap(0, 0, Short.MAX_VALUE)))
						.addContainerGap()));
		buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(buttonPanelLayout.createSequentialGroup().addContainerGap()
						.addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(helpButton).addComponent(copyButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// textPanel is fixed at 968 wide and the combo at 725, while buttonPanel to the right
		// takes any extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(textPanel, GroupLayout.PREFERRED_SIZE, 968, GroupLayout.PREFERRED_SIZE)
								.addGroup(layout.createSequentialGroup().addComponent(templateLabel)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(templateCombo, GroupLayout.PREFERRED_SIZE, 725, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(selectButton)))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The left column is aligned to the bottom edge, and buttonPanel spans the full height
		// beside it.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(templateLabel)
								.addComponent(templateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(selectButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(textPanel, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE))
				.addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}

	/**
	 * Beschriftungen setzen, Textvorlagen laden und bisherige Werte der Zeile anzeigen
	 */
	private void populateForm() {

		// Refreshed every time a panel is populated, so the last constructed panel sets the value
		// for all.
		InvoiceTemplatePanel.invoiceText = controller.s("rechnungstext");

		// Localized texts replace the builder's German labels set in initComponents.
		this.selectButton.setText(controller.s("auswaehlen..."));
		this.templateLabel.setText(controller.s("textvorlage") + ":");
		this.block1Label.setText(controller.s("textblock_1") + ":");
		this.block2Label.setText(controller.s("textblock_2") + ":");

		// Clearing first keeps both areas empty when no template row is active and no stored row
		// is given.
		this.block1Area.setText("");
		this.block2Area.setText("");

		// ans Combo die Textvorlagen des Programms füllen...
		Databox_Combobox.fillComboAusDatabox(controller, this.templateCombo, 10008, 1, 5);

		// Aktive Textvorlage bestimmen und am Combo einstellen...
		DataboxZeile zActive = null;
		// Only the first row whose column 4 equals "J" is used; any later rows with "J" are
		// ignored, and with no match loadRow is skipped.
		List<DataboxZeile> z = controller.getData().getTabelle(10008, 1).getZeilen();
		for (DataboxZeile zeile : z) {
			if (zeile.get(4).equals("J")) {
				zActive = zeile;
				break;
			}
		}
		// aktive Werte aus dieser Zeile in die Felder schreiben
		if (zActive != null)
			this.loadRow(zActive);

		// Values stored in the document row take precedence over the active template. Example:
		// with template texts "A" and "B" loaded and column 42 holding "X", block 1 ends up
		// showing "X".
		if (row != null) {

			// 41 "templateSelect",
			// 42 "textBlock1",
			// 43 "textBlock2",

			// Bisherige Werte übernehmen..
			if (row != null) {
				// The texts from columns 42 and 43 are set after the combo, so they override
				// anything a combo-triggered template reload writes into the areas.
				TmUtils.setComboItem(row.get(41), templateCombo);
				block1Area.setText(row.get(42));
				block2Area.setText(row.get(43));
			}
		}
	}

	/**
	 * Speichert die Komponenten im übergebenen Zeilenelement
	 */
	public final void saveToRow(DataboxZeile xRow) {

		// 41 "templateSelect",
		// 42 "textBlock1",
		// 43 "textBlock2",

		xRow.set(41, TmUtils.getComboValue(templateCombo));
		// Column indices 41–43 must match those populateForm reads back; changing one side alone
		// would mix up the stored values.
		xRow.set(42, block1Area.getText());
		xRow.set(43, block2Area.getText());

	}

	/**
	 *  Einstellen der Werte eines Datenbankelementes auf die Masken...
	 */
	final void loadRow(DataboxZeile xRow) {
		// initialized is cleared while the combo is set, so TemplateComboItemListener ignores the
		// resulting item event instead of clearing the areas and calling loadRow again; afterwards
		// it is always set to true.
		this.initialized = false;
		TmUtils.setComboItem(xRow.get(5), templateCombo);
		this.initialized = true;
		// Template rows keep the two text blocks in columns 6 and 7, while column 5 is the key
		// matched against the combo value.
		block1Area.setText(xRow.get(6));
		block2Area.setText(xRow.get(7));
	}


	// **************************************************************************
	// Panelspezifisch
	// **************************************************************************
	/**
	 * Beschriftungen setzen und die Parametertabelle füllen
	 */
	private void initLabels() {

		// The builder's column titles are replaced with localized header values.
		parameterTable.getColumnModel().getColumn(0).setHeaderValue(controller.s("parameter"));
		parameterTable.getColumnModel().getColumn(1).setHeaderValue(controller.s("bedeutung"));

		// Copying stays disabled until parameterTableClicked sees a selected row.
		copyButton.setEnabled(false);

		this.helpButton.setText(controller.s("hilfe"));
		this.copyButton.setText(controller.s("parameter_kopieren"));

		// Parametermatrix erzeugen...
		DefaultTableModel model = (DefaultTableModel) parameterTable.getModel();
		// erst leeren, dann erzeugen
		for (int i = model.getRowCount() - 1; i >= 0; i--)
			model.removeRow(i);

		// The placeholder rows from initComponents are removed first, counting down so the index
		// shifts from removeRow cannot skip a row. Each row below pairs a token used in templates
		// with its localized meaning.
		addParameterRow(model, "!salutation!", controller.s("persoenliche_anrede"));
		addParameterRow(model, "!description!", controller.s("name_des_dokumentes"));
		addParameterRow(model, "!date!", controller.s("datum"));
		addParameterRow(model, "!number!", controller.s("nummer"));
		addParameterRow(model, "!topaydt!", controller.s("zu_zahlen_bis"));
		addParameterRow(model, "!paiddt!", controller.s("bezahlt_am"));

		addParameterRow(model, "!adr0!", controller.s("eigene_adresse"));
		// The tokens !adr1! to !adr10! label each line as "own address: line n", built from two
		// localized strings.
		addParameterRow(model, "!adr1!", controller.s("eigene_adresse") + ": " + controller.s("zeile_1"));
		addParameterRow(model, "!adr2!", controller.s("eigene_adresse") + ": " + controller.s("zeile_2"));
		addParameterRow(model, "!adr3!", controller.s("eigene_adresse") + ": " + controller.s("zeile_3"));
		addParameterRow(model, "!adr4!", controller.s("eigene_adresse") + ": " + controller.s("zeile_4"));
		addParameterRow(model, "!adr5!", controller.s("eigene_adresse") + ": " + controller.s("zeile_5"));
		addParameterRow(model, "!adr6!", controller.s("eigene_adresse") + ": " + controller.s("zeile_6"));
		addParameterRow(model, "!adr7!", controller.s("eigene_adresse") + ": " + controller.s("zeile_7"));
		addParameterRow(model, "!adr8!", controller.s("eigene_adresse") + ": " + controller.s("zeile_8"));
		addParameterRow(model, "!adr9!", controller.s("eigene_adresse") + ": " + controller.s("zeile_9"));
		addParameterRow(model, "!adr10!", controller.s("eigene_adresse") + ": " + controller.s("zeile_10"));

		addParameterRow(model, "!customer0!", controller.s("kundennummer"));
		addParameterRow(model, "!customer1!", controller.s("kundenname"));
		addParameterRow(model, "!customer2!", controller.s("kundenname"));
		addParameterRow(model, "!customer3!", controller.s("lieferant") + ": " + controller.s("strasse,_hausnummer"));
		addParameterRow(model, "!customer4!", controller.s("lieferant") + ": " + controller.s("plz"));
		addParameterRow(model, "!customer5!", controller.s("lieferant") + ": " + controller.s("ort"));
		addParameterRow(model, "!customer6!", controller.s("lieferant") + ": " + controller.s("land"));
		addParameterRow(model, "!customer7!", controller.s("lieferant") + ": " + controller.s("anrede"));
		addParameterRow(model, "!customer8!", controller.s("lieferant") + ": " + controller.s("name"));
		addParameterRow(model, "!customer9!", controller.s("lieferant") + ": " + controller.s("e-mail"));
		addParameterRow(model, "!customer10!", controller.s("lieferant") + ": " + controller.s("telefon"));

		addParameterRow(model, "!sumnetto!", controller.s("netto"));
		addParameterRow(model, "!sumbrutto!", controller.s("brutto"));
		addParameterRow(model, "!paym!", controller.s("zahlungsmethode"));

		addParameterRow(model, "!bank0!", controller.s("bankdaten"));
		addParameterRow(model, "!bank1!", controller.s("bankdaten") + ": " + controller.s("kontoinhaber"));
		addParameterRow(model, "!bank2!", controller.s("bankdaten") + ": " + controller.s("iban"));
		addParameterRow(model, "!bank3!", controller.s("bankdaten") + ": " + controller.s("bic"));
		addParameterRow(model, "!bank4!", controller.s("bankdaten") + ": " + controller.s("bankname"));
		addParameterRow(model, "!bank5!", controller.s("bankdaten") + ": " + controller.s("verwendungszweck"));

		addParameterRow(model, "!acc0!", controller.s("geldkonto") + ": " + controller.s("nummer"));
		addParameterRow(model, "!acc1!", controller.s("geldkonto") + ": " + controller.s("name"));

		// This token embeds controller.s("bezeichnung") between angle brackets, so unlike the
		// other tokens its text depends on the UI language.
		addParameterRow(model, "!logo:<" + controller.s("bezeichnung") + ">!", controller.s("logo"));

		// Parametertabelle schon mal nicht angezeigt...
		tablePanel.setVisible(false);
		// The table and the copy button start hidden; helpButtonActionPerformed shows and hides
		// them together.
		copyButton.setVisible(false);
	}

	/**
	 * helper for adding a parameter-description-row
	 * @param DefaultTableModel model the model
	 * @param String param the pararameter
	 * @param String info the bedeutung
	 */
	private static void addParameterRow(DefaultTableModel model, String param, String info) {
		// Both cells get a leading space as padding; copyButtonActionPerformed trims it off again,
		// so " !date!" in the table is copied as "!date!".
		String[] s = new String[2];
		s[0] = " " + param;
		s[1] = " " + info;
		model.addRow(s);
	}

	/**
	 * Öffnet den Dialog mit der Liste der Textvorlagen
	 */
	void selectButtonActionPerformed(ActionEvent e) {
		// The settings list is shown as a table only, using variant 1 and a 550x600 dialog, and
		// TemplateSelectCallback is given this panel to receive the dialog's outcome.
		TextTemplateSettingsPanel settingsPanel = new TextTemplateSettingsPanel(controller);
		PanelEinstellungListeConfig config = settingsPanel.getConfig();
		config.setPanelDetailHide(true);
		config.setTabellenVariante(1);
		config.setDialogSize(new Dimension(550, 600));
		DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller, new PE_TAB(controller, settingsPanel, null),
				new TemplateSelectCallback(this));
		dialog.setVisible(true);
	}

	/**
	 * Parametertabelle ein- bzw. ausblenden
	 */
	void helpButtonActionPerformed(ActionEvent e) {
		// The panel's current visibility, not the toggle button's selected state, decides which
		// way the panel switches, and the copy button always follows the table.
		if (tablePanel.isVisible()) {
			tablePanel.setVisible(false);
			copyButton.setVisible(false);
			return;
		}
		tablePanel.setVisible(true);
		copyButton.setVisible(true);
	}

	/**
	 * Kopiert den ausgewählten Parameter in die Zwischenablage
	 */
	void copyButtonActionPerformed(ActionEvent e) {
		int[] sel = parameterTable.getSelectedRows();
		// Exactly one selected row is needed; since the table uses single selection, the error
		// branch is reached when no row is selected.
		if (sel.length == 1) {
			int index = sel[0];
			// Column 0 holds the token with its padding space, which trim removes before copying.
			String param = parameterTable.getValueAt(index, 0).toString().trim();
			// Passing null as owner means no callback is made when other content later replaces
			// this clipboard content.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(param), null);
			return;
		}
		controller.showUnerwartetenFehler();
	}

	/**
	 * Kopieren erst erlauben, wenn ein Parameter ausgewählt ist
	 */
	void parameterTableClicked(MouseEvent e) {
		// The button is never disabled again here, which is why copyButtonActionPerformed checks
		// the selection itself.
		if (parameterTable.getSelectedRows().length > 0) {
			copyButton.setEnabled(true);
		}
	}

}
