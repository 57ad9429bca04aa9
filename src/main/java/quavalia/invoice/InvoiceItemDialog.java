/*
 * Modal dialog for adding or editing one invoice line, held as a DataboxZeile row whose columns
 * are read and written by index. The constructor builds the components, fills them from the unit
 * and tax-rate tables and, when a row is passed in, from that row. Only after that does it attach
 * change listeners, so that feldeGeaendert recomputes net, tax and gross whenever quantity, price,
 * tax rate or the gross/net choice changes. Saving runs validateInput, writes the form back into
 * the row, adds any unit or tax rate typed freely into the combos to their tables, and hands the
 * row to the IListener. The static handlers at the end are the entry points used by the package's
 * listener classes.
 */
package quavalia.invoice;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import quavalia.gui.einstellungen.LeistungenEinstellungenPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Implements TmListenersInterface so that TmListeners can report edits of the registered
 * components through feldeGeaendert.
 */
public final class InvoiceItemDialog extends JDialog implements TmListenersInterface {

	
	/**
	 * Package-visible so that the static handlers, for example chooseItemButtonActionPerformed,
	 * can reach it through a dialog reference.
	 */
	Controller controller;
	/**
	 * Receives the filled row from save through updateListener; it is the only way the result
	 * leaves the dialog.
	 */
	private IListener listener;
	/**
	 * Row being edited, or null when adding; when editing, save writes into this same object
	 * instead of creating a new one.
	 */
	private DataboxZeile dbo;
	/**
	 * Derived once in the constructor from dbo being null, and read by fillForm and save to choose
	 * between new-row and edit behaviour.
	 */
	private boolean newEntry;
	/**
	 * Stays false until fillForm has run and all change listeners are attached;
	 * isFormInitialisiert reports it.
	 */
	private boolean formInitialisiert;
	
	/**
	 * Value written to column 0 of the row: a fresh timestamp for a new entry, or the row's own
	 * column 0 when editing a row where it is set.
	 */
	private String timeStamp;

	/**
	 * The order of steps matters: components must exist before fillForm sets their texts, and pack
	 * inside initComponents must run before the size is read for centering.
	 */
	public InvoiceItemDialog(Controller mainController, IListener listener, DataboxZeile dbo) {
		// The second argument makes the dialog modal over the controller's main window.
		super(mainController.getGui(), true);
	
		boolean frameActivated = false;
		newEntry = true;
		formInitialisiert = false;
		
		this.controller = mainController;
		this.listener = listener;
		this.dbo = dbo;
		
		// A null row means "add", anything else means "edit"; the title is picked from the
		// controller's text lookup accordingly.
		if (dbo != null) {
			newEntry = false;
			this.setTitle(controller.s("aendern"));  			
		} else {
			this.setTitle(controller.s("hinzufuegen")); 			
		}
			
		this.initComponents();
		
		// Registered on the root pane with WHEN_IN_FOCUSED_WINDOW, so Escape reaches
		// EscapeKeyAction whichever child component has the focus.
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		EscapeKeyAction action = new EscapeKeyAction(this);
		this.getRootPane().registerKeyboardAction(action, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
		// Centers on the screen using the size set by pack; for example, a 1920-pixel-wide screen
		// and an 800-pixel-wide dialog give x = (1920 - 800) / 2 = 560.
		this.setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);
		
		fillForm();
		
		// Every component is registered with field code 1, which is the only code feldeGeaendert
		// handles. Registering after fillForm means the loaded values do not trigger a
		// recalculation during setup.
		TmListeners.initListener(this, priceField, 1);
		TmListeners.initListener(this, quantityField, 1);
		TmListeners.initListener(this, taxRateBox, 1);
		TmListeners.initListener(this, grossRadio, 1);
		TmListeners.initListener(this, netRadio, 1);

		formInitialisiert = true;

		if (!newEntry) {
			frameActivated = true;
		}
	}

	/**
	 * Resets the editable fields, fills both combos from their tables and preselects the default
	 * entries. It then sets all labels from the controller's text lookup, picks gross or net from
	 * the stored setting and, when editing, overwrites everything with the row's values.
	 */
	private void fillForm() {

		// Taken here so that a new entry gets one timestamp for its creation; the edit branch
		// below replaces it with the row's own value.
		timeStamp = TmTimestamp.getCurTimeStamp();

		positionField.setText("");
		serviceCodeField.setText("");
		priceField.setText("");

		// JComboBox for units
		Databox_Combobox.fillComboAusDatabox(controller, unitBox, 10032, 0, 6);

		// Preselects the unit from the first row whose column 4 is "J", using its column 6 as the
		// item text. If no row is marked, the combo keeps whatever the fill left selected.
		List<DataboxZeile> dtl = controller.getData().getTabelle(10032, 1).getZeilen();

		for (DataboxZeile db : dtl) {

			if (db.get(4).equals("J")) {

				String value = db.get(6);
				TmUtils.setComboItem(value, unitBox);

				break;
			}
		}

		quantityField.setText("1");

		// JComboBox for tax
		Databox_Combobox.fillComboAusDatabox(controller, taxRateBox, 10033, 1, 5);

		// The same default lookup for the tax-rate table, but column 5 is converted from storage
		// to display format with dbToGui before it is matched against the combo items.
		dtl = controller.getData().getTabelle(10033, 1).getZeilen();

		for (DataboxZeile db : dtl) {

			if (db.get(4).equals("J")) {

				String value = db.get(5);
				value = TmBetrag.dbToGui(controller, value);

				TmUtils.setComboItem(value, taxRateBox);

				break;
			}
		}

		// Placeholder totals shown until feldeGeaendert first computes real values; an edited row
		// replaces them with its stored totals further down.
		netField.setText("--,--");
		taxField.setText("--,--");
		grossField.setText("--,--");

		TitledBorder title;
		// The cast relies on initComponents having given this panel a titled border; the same
		// holds for the price and sum panels below.
		title = (TitledBorder) positionPanel.getBorder();
		title.setTitle(controller.s("rechnungsposition"));

		positionLabel.setText(controller.s("position") + ":");
		serviceCodeLabel.setText(controller.s("leistungscode") + ":");

		chooseItemButton.setText(controller.s("auswaehlen..."));
		saveButton.setText(controller.s("speichern"));
		cancelButton.setText(controller.s("abbrechen"));

		title = (TitledBorder) pricePanel.getBorder();
		title.setTitle(controller.s("preis"));

		quantityLabel.setText(controller.s("anzahl") + ":");
		priceLabel.setText(controller.s("preis") + ":");
		typeLabel.setText(controller.s("typ") + ":");

		priceCurrencyLabel.setText(controller.getWaehrungszeichen());

		grossRadio.setText(controller.s("brutto"));
		netRadio.setText(controller.s("netto"));

		title = (TitledBorder) sumPanel.getBorder();
		title.setTitle(controller.s("summe"));

		netLabel.setText(controller.s("netto") + ":");
		taxRateLabel.setText(controller.s("umsatzsteuersatz") + ":");
		taxLabel.setText(controller.s("umsatzsteuer") + ":");
		grossLabel.setText(controller.s("brutto") + ":");
		netCurrencyLabel.setText(controller.getWaehrungszeichen());
		taxCurrencyLabel.setText(controller.getWaehrungszeichen());
		grossCurrencyLabel.setText(controller.getWaehrungszeichen());
		// Gross is the default type. The setting "artikeln.add.bruttoNetto" switches it to net
		// only when it is exactly "N", which save writes whenever net was last used.
		grossRadio.setSelected(true);

		if (controller.getEinstellung("artikeln.add.bruttoNetto") != null) {

			if (controller.getEinstellung("artikeln.add.bruttoNetto").equals("N")) {
				netRadio.setSelected(true);
			}
		}

		// Loads an existing row. The column layout used here matches the one save writes: 0 id
		// timestamp, 2 modification time, 5 position, 6 service code, 7 type, 8 price, 9 quantity,
		// 10 unit, 11 net, 12 tax rate, 13 tax, 14 gross.
		if (!newEntry) {

			DataboxZeile dto = dbo;

			if (dto != null) {

				// Keeps the row's original column 0 so that save writes it back unchanged; an
				// empty value leaves the fresh timestamp in place.
				if (!dto.get(0).isEmpty()) {
					timeStamp = dto.get(0);
				}

				if (!dto.get(2).isEmpty()) {
					String lastModification = dto.get(2);
				}

				positionField.setText(dto.get(5));
				serviceCodeField.setText(dto.get(6));

				// Column 7 holds "0" for net and "1" for gross. Any other value leaves the choice
				// made from the stored setting.
				if (dto.get(7).equals("0")) {
					netRadio.setSelected(true);
				}

				if (dto.get(7).equals("1")) {
					grossRadio.setSelected(true);
				}

				// Amounts are stored in storage format and converted for display; save converts
				// them back with TmBetrag.
				priceField.setText(TmBetrag.dbToGui(controller, dto.get(8)));
				quantityField.setText(TmBetrag.dbToGui(controller ,dto.get(9)));

				TmUtils.setComboItem(dto.get(10), unitBox);

				// The stored totals are shown as saved rather than recomputed, because the change
				// listeners are not attached yet while fillForm runs.
				netField.setText(TmBetrag.dbToGui(controller, dto.get(11)));
				taxField.setText(TmBetrag.dbToGui(controller ,dto.get(13)));
				grossField.setText(TmBetrag.dbToGui(controller, dto.get(14)));

				TmUtils.setComboItem(TmBetrag.dbToGui(controller, dto.get(12)), taxRateBox);
			}
		}
	}

	/**
	 * Stops at the first step if validation fails, so nothing is written, no setting changes and
	 * the dialog stays open.
	 */
	final void save() {
		if (!validateInput()) {
			return;
		}

		// Einstellungen speichern für bruttoNetto Radio button
		if (netRadio.isSelected()) {
			// Remembers the last gross/net choice for the next new line. Choosing net stores "N";
			// choosing gross clears a stored "N" to an empty string and leaves any other value
			// alone.
			if (controller.getEinstellung("artikeln.add.bruttoNetto") == null) {
				controller.setEinstellung("artikeln.add.bruttoNetto", "N");
			} else if (!controller.getEinstellung("artikeln.add.bruttoNetto").equals("N")) {
				controller.setEinstellung("artikeln.add.bruttoNetto", "N");
			}
		} else {
			if (controller.getEinstellung("artikeln.add.bruttoNetto") != null) {
				if (controller.getEinstellung("artikeln.add.bruttoNetto").equals("N")) {
					controller.setEinstellung("artikeln.add.bruttoNetto", "");
				}
			}
		}

		DataboxZeile dto;
		// A new entry gets a fresh row from the controller. When editing, the passed row is
		// modified in place, so the caller's object changes even before updateListener runs.
		if (newEntry) {
			dto = controller.newDto();
		} else {
			dto = dbo;
		}
		
		dto.set(0, this.timeStamp);

		// If column 2 is still empty it gets the same time as column 0, as for a first save.
		// Otherwise it is set to the current time as the modification stamp.
		if (dto.get(2).isEmpty()) {
			dto.set(2, this.timeStamp);
		} else {
			dto.set(2, TmTimestamp.getCurTimeStamp());
		}

		dto.set(5, this.positionField.getText());
		dto.set(6, this.serviceCodeField.getText());

		// Only one of the two radios can be selected because they share a ButtonGroup, so exactly
		// one of these branches writes column 7.
		if (netRadio.isSelected()) {
			dto.set(7, "0");
		}

		if (grossRadio.isSelected()) {
			dto.set(7, "1");
		}

		// Price and quantity are converted from display text to storage format through TmBetrag
		// before they are stored.
		dto.set(8, TmBetrag.parseGuiToTmbetrag_OhneException(this.controller, priceField.getText()).getTmbetragToDb());
		dto.set(9, TmBetrag.parseGuiToTmbetrag_OhneException(this.controller, quantityField.getText()).getTmbetragToDb());
		dto.set(10, TmUtils.getComboValue(unitBox));

		// The unit combo is editable. If the chosen text matches no column 6 in the unit table, it
		// is added as a new row marked "N", so that fillForm never picks it as the default.
		String einheit = TmUtils.getComboValue(unitBox);

		boolean gefunden = false;

		for (DataboxZeile db : controller.getData().getTabelle(10032, 0).getZeilen()) {

			String cod = db.get(6);

			if (cod.equals(einheit)) {
				gefunden = true;
				break;
			}
		}

		if (!gefunden) {

			DataboxZeile newDto = controller.newDto();
			newDto.set(0, TmTimestamp.getCurTimeStamp());
			newDto.set(2, TmTimestamp.getCurTimeStamp());
			newDto.set(4, "N");
			newDto.set(6, einheit);

			controller.getData().add(10032, newDto);
		}

		// The computed totals are read back from their read-only display fields, so they hold
		// whatever feldeGeaendert last showed.
		dto.set(11, TmBetrag.parseGuiToTmbetrag_OhneException(controller, netField.getText()).getTmbetragToDb());
		dto.set(13, TmBetrag.parseGuiToTmbetrag_OhneException(controller, taxField.getText()).getTmbetragToDb());
		dto.set(14, TmBetrag.parseGuiToTmbetrag_OhneException(controller, grossField.getText()).getTmbetragToDb());

		// The tax rate is trimmed, parsed and converted to storage format, so the comparison below
		// is made in the same format as column 5 of the tax-rate table.
		TmBetrag tb = TmBetrag.parseGuiToTmbetrag_OhneException(controller, TmUtils.getComboValue(taxRateBox).trim());
		String result = tb.getTmbetragToDb();

		gefunden = false;

		for (DataboxZeile dto2 : controller.getData().getTabelle(10033, 1).getZeilen()) {

			String tax = dto2.get(5);

			if (tax.equals(result)) {
				gefunden = true;
				break;
			}
		}

		// An unknown tax rate is added to the table with the marker "N", just as for units; the
		// existing default row keeps its "J".
		if (!gefunden) {
			DataboxZeile newDto = controller.newDto();
			
			newDto.set(2, TmTimestamp.getCurTimeStamp());
			newDto.set(0, TmTimestamp.getCurTimeStamp());
			newDto.set(4, "N");
			newDto.set(5, result);

			controller.getData().add(10033, newDto);
		}

		// Stores the same storage-format value that was looked up above.
		dto.set(12, tb.getTmbetragToDb());

			// The listener receives the finished row; for an edited row this is the same object
			// passed into the constructor.
			listener.updateListener(dto);

		// Hiding a modal dialog returns control to the code that showed it. The dialog object
		// stays alive and is not disposed here.
		this.setVisible(false);
	}

	/**
	 * Collects every problem in one FehlerMeldungController and shows them together, returning
	 * false if there was any. A parse exception on a field counts as an incorrect value for that
	 * field.
	 */
	private boolean validateInput() {

		FehlerMeldungController fehler = new FehlerMeldungController(controller);

		// The check is on the untrimmed text, so a position made only of spaces passes this check.
		if (positionField.getText().isEmpty()) {
			fehler.addFehlerLeeresFeld(controller.s("position"));
		}

		// Quantity must be istGroesse than a default TmBetrag. Price, net, tax rate, tax and gross
		// instead only must not be istKleiner than it, so the same value may fail the quantity
		// check yet pass the others.
		try {
			TmBetrag tb = TmBetrag.getGuiToTmbetrag(controller, quantityField.getText());
			if (!tb.istGroesse(new TmBetrag())) {
				fehler.addFehlerInkorrektesFeld(controller.s("anzahl"));
			}
		} catch (Exception ex) {
			fehler.addFehlerInkorrektesFeld(controller.s("anzahl"));
		}

		try {
			TmBetrag tb = TmBetrag.getGuiToTmbetrag(controller, priceField.getText());
			if (tb.istKleiner(new TmBetrag())) {
				fehler.addFehlerInkorrektesFeld(controller.s("preis"));
			}
		} catch (Exception ex) {
			fehler.addFehlerInkorrektesFeld(controller.s("preis"));
		}

		try {
			TmBetrag tb = TmBetrag.getGuiToTmbetrag(controller, netField.getText());
			if (tb.istKleiner(new TmBetrag())) {
				fehler.addFehlerInkorrektesFeld(controller.s("netto"));
			}
		} catch (Exception ex) {
			fehler.addFehlerInkorrektesFeld(controller.s("netto"));
		}

		try {
			TmBetrag tb = TmBetrag.getGuiToTmbetrag(controller, TmUtils.getComboValue(taxRateBox));
			if (tb.istKleiner(new TmBetrag())) {
				fehler.addFehlerInkorrektesFeld(controller.s("umsatzsteuersatz"));
			}
		} catch (Exception ex) {
			fehler.addFehlerInkorrektesFeld(controller.s("umsatzsteuersatz"));
		}

		try {
			TmBetrag tb = TmBetrag.getGuiToTmbetrag(controller, taxField.getText());
			if (tb.istKleiner(new TmBetrag())) {
				fehler.addFehlerInkorrektesFeld(controller.s("umsatzsteuer"));
			}
		} catch (Exception ex) {
			fehler.addFehlerInkorrektesFeld(controller.s("umsatzsteuer"));
		}

		try {
			TmBetrag tb = TmBetrag.getGuiToTmbetrag(controller, grossField.getText());
			if (tb.istKleiner(new TmBetrag())) {
				fehler.addFehlerInkorrektesFeld(controller.s("brutto"));
			}
		} catch (Exception ex) {
			fehler.addFehlerInkorrektesFeld(controller.s("brutto"));
		}

		@SuppressWarnings("unused")
		boolean feldWarLeer = false;

		if (positionField.getText().trim().isEmpty()) {
			feldWarLeer = true;
		}

		if (priceField.getText().trim().isEmpty()) {
			feldWarLeer = true;
		}

		if (quantityField.getText().trim().isEmpty()) {
			feldWarLeer = true;
		}

		if (netField.getText().trim().isEmpty()) {
			feldWarLeer = true;
		}

		if (taxField.getText().trim().isEmpty()) {
			feldWarLeer = true;
		}

		if (grossField.getText().trim().isEmpty()) {
			feldWarLeer = true;
		}

		// Validation fails only through entries added above; the error dialog is shown once with
		// all of them.
		if (fehler.istFehlerhaft()) {
			fehler.showFehlermeldung();
			return false;
		}
		return true;
	}

	/**
	 * Creates and lays out all components and ends with pack. The texts set here are replaced by
	 * fillForm, which also localizes them.
	 */
	private void initComponents() {
		bruttoNettoGroup = new ButtonGroup();
		cancelButton = new JButton();
		saveButton = new JButton();
		positionPanel = new JPanel();
		positionLabel = new JLabel();
		positionField = new JTextField();
		chooseItemButton = new JButton();
		serviceCodeLabel = new JLabel();
		serviceCodeField = new JTextField();
		contentPanel = new JPanel();
		pricePanel = new JPanel();
		quantityLabel = new JLabel();
		quantityField = new JTextField();
		priceLabel = new JLabel();
		priceField = new JTextField();
		priceCurrencyLabel = new JLabel();
		unitBox = new JComboBox<>();
		grossRadio = new JRadioButton();
		netRadio = new JRadioButton();
		typeLabel = new JLabel();
		sumPanel = new JPanel();
		netLabel = new JLabel();
		taxRateLabel = new JLabel();
		taxLabel = new JLabel();
		netField = new JTextField();
		netCurrencyLabel = new JLabel();
		taxField = new JTextField();
		taxCurrencyLabel = new JLabel();
		grossLabel = new JLabel();
		grossField = new JTextField();
		grossCurrencyLabel = new JLabel();
		percentLabel = new JLabel();
		taxRateBox = new JComboBox<>();

		// Closing with the window button disposes the dialog, while cancel and save only hide it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		// The icons are loaded as classpath resources; getResource returns null if a file is not
		// found.
		cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new CancelListener(this));

		saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
		saveButton.setText("Speichern");
		saveButton.addActionListener(new SaveListener(this));

		positionPanel.setBorder(BorderFactory.createTitledBorder("Rechnungsposition"));

		positionLabel.setText("Position:");

		// The key listener sends Enter in the position field to save, through
		// positionFieldKeyPressed.
		positionField.setText("jTextField3");
		positionField.addKeyListener(new PositionKeyListener(this));
		
		
		chooseItemButton.setText("auswählen...");

		chooseItemButton.addActionListener(new ChooseItemListener(this));
		
		serviceCodeLabel.setText("Leistungscode:");

		serviceCodeField.setText("jTextField2");

		GroupLayout positionPanelLayout = new GroupLayout(positionPanel);
		positionPanel.setLayout(positionPanelLayout);
		// Labels sit in a right-aligned column, and the position field stretches with the choose
		// button beside it. The service-code field keeps a fixed width of 84.
		positionPanelLayout.setHorizontalGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(positionPanelLayout.createSequentialGroup().addContainerGap().addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(serviceCodeLabel).addComponent(positionLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(positionPanelLayout.createSequentialGroup().addComponent(positionField).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(chooseItemButton)).addGroup(positionPanelLayout.createSequentialGroup().addComponent(serviceCodeField, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
		positionPanelLayout.setVerticalGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(positionPanelLayout.createSequentialGroup().addContainerGap().addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(positionLabel).addComponent(positionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(chooseItemButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(serviceCodeLabel).addComponent(serviceCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The price and sum panels share the middle row as two equal columns.
		contentPanel.setLayout(new GridLayout(1, 2));

		pricePanel.setBorder(BorderFactory.createTitledBorder("Preis"));

		quantityLabel.setText("Anzahl:");

		quantityField.setText("jTextField1");
		quantityField.addKeyListener(new QuantityKeyListener(this));
		
		priceLabel.setText("Preis:");

		priceField.setText("jTextField4");
		priceField.addKeyListener(new PriceKeyListener(this));

		priceCurrencyLabel.setText("RUB");

		// Editable, so free text can be entered; save adds unknown units to the unit table.
		unitBox.setEditable(true);
		unitBox.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

		// The shared ButtonGroup makes gross and net mutually exclusive; gross starts selected
		// here and fillForm selects it again.
		bruttoNettoGroup.add(grossRadio);
		grossRadio.setSelected(true);
		grossRadio.setText("Brutto");

		bruttoNettoGroup.add(netRadio);
		netRadio.setText("Netto");

		typeLabel.setText("Typ:");

		GroupLayout pricePanelLayout = new GroupLayout(pricePanel);
		pricePanel.setLayout(pricePanelLayout);
		pricePanelLayout.setHorizontalGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pricePanelLayout.createSequentialGroup().addContainerGap().addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(priceLabel).addComponent(quantityLabel).addComponent(typeLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pricePanelLayout.createSequentialGroup().addComponent(grossRadio).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(netRadio).addGap(0, 0, Short.MAX_VALUE)).addGroup(pricePanelLayout.createSequentialGroup().addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(quantityField, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE).addComponent(priceField)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pricePanelLayout.createSequentialGroup().addComponent(priceCurrencyLabel).addGap(0, 0, Short.MAX_VALUE)).addComponent(unitBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).addContainerGap()));
		pricePanelLayout.setVerticalGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pricePanelLayout.createSequentialGroup().addContainerGap().addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(quantityLabel).addComponent(quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(unitBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(priceLabel).addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(priceCurrencyLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(grossRadio).addComponent(netRadio).addComponent(typeLabel)).addContainerGap(40, Short.MAX_VALUE)));

		contentPanel.add(pricePanel);

		sumPanel.setBorder(BorderFactory.createTitledBorder("Summe"));

		netLabel.setText("Netto:");

		taxRateLabel.setText("Umsatzsteuersatz:");

		taxLabel.setText("Umsatzsteuer:");

		// The three total fields are read-only and skipped by focus traversal, because their
		// values come only from feldeGeaendert or a loaded row.
		netField.setEditable(false);
		netField.setText("jTextField5");
		netField.setFocusable(false);

		
		netCurrencyLabel.setText("RUB");

		taxField.setEditable(false);
		taxField.setText("jTextField6");
		taxField.setFocusable(false);
		
		taxCurrencyLabel.setText("RUB");

		grossLabel.setText("Brutto:");

		grossField.setEditable(false);
		grossField.setText("jTextField7");
		grossField.setFocusable(false);

		grossCurrencyLabel.setText("RUB");

		percentLabel.setText("%");

		// Editable so any rate can be typed in; up to 16 rates show in the dropdown before it
		// scrolls.
		taxRateBox.setEditable(true);
		taxRateBox.setMaximumRowCount(16);
		taxRateBox.addKeyListener(new TaxRateKeyListener(this));

		GroupLayout sumPanelLayout = new GroupLayout(sumPanel);
		sumPanel.setLayout(sumPanelLayout);
		sumPanelLayout.setHorizontalGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sumPanelLayout.createSequentialGroup().addContainerGap().addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(grossLabel).addComponent(taxLabel).addComponent(taxRateLabel).addComponent(netLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sumPanelLayout.createSequentialGroup().addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(grossField, GroupLayout.Alignment.LEADING).addComponent(taxField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE).addComponent(taxRateBox, GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(percentLabel).addComponent(taxCurrencyLabel).addComponent(grossCurrencyLabel))).addGroup(sumPanelLayout.createSequentialGroup().addComponent(netField, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(netCurrencyLabel))).addContainerGap(72, Short.MAX_VALUE)));
		sumPanelLayout.setVerticalGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sumPanelLayout.createSequentialGroup().addContainerGap().addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(netLabel).addComponent(netField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(netCurrencyLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(taxRateLabel).addComponent(taxRateBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(percentLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(taxLabel).addComponent(taxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(taxCurrencyLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(sumPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(grossLabel).addComponent(grossField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(grossCurrencyLabel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		contentPanel.add(sumPanel);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(positionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(saveButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton)).addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, 747, Short.MAX_VALUE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(positionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(saveButton)).addContainerGap()));

		// Sets the dialog's size from the layout; the constructor reads that size to center the
		// dialog, so pack has to run first.
		this.pack();
	}
	
	/**
	 * Reports whether the constructor has finished filling the form and attaching listeners.
	 */
	public final boolean isFormInitialisiert() {
		return formInitialisiert;
	}
	
	/**
	 * Recomputes the totals for code 1 and throws UnsupportedOperationException for any other
	 * code. Any parse or arithmetic failure resets all three totals to "--,--".
	 */
	@Override
	public final void feldeGeaendert(int feldEnum) {
		
		if (feldEnum == 1) {
			try {
				TmBetrag quantity =  TmBetrag.getGuiToTmbetrag(this.controller, quantityField.getText());
				TmBetrag price = TmBetrag.getGuiToTmbetrag(this.controller, priceField.getText());
				TmBetrag tax = TmBetrag.getGuiToTmbetrag(this.controller, TmUtils.getComboValue(taxRateBox));
				
				TmBetrag gross;
				TmBetrag net;
				// In gross mode, price times quantity is the gross amount, and net is backed out
				// of it. For example, quantity 2, price 119 and rate 19 give gross 238, net 238 ×
				// 100 / (19 + 100) = 200 and tax 238 − 200 = 38.
				if(grossRadio.isSelected()) {
					gross = quantity.multiplizieren(price);
					net = quantity.multiplizieren(price);
					net = net.multiplizieren(100L);
					TmBetrag taxRate = tax.plus(new TmBetrag(100L));
					net = net.dividieren(taxRate);
					tax = gross.minus(net);
				} else {
					net = quantity.multiplizieren(price);
					tax = net.multiplizieren(tax);
					tax = tax.dividieren(100L);
					gross = net.plus(tax);
				}
				
				netField.setText(net.getTmbetragToGui(controller));
				taxField.setText(tax.getTmbetragToGui(controller));
				grossField.setText(gross.getTmbetragToGui(controller));
			} catch(Exception e) {
				netField.setText("--,--");
				taxField.setText("--,--");
				grossField.setText("--,--");
			}
		} else {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}

	// Handlers called by the listener classes of this package
	static void cancelButtonActionPerformed(InvoiceItemDialog dialog, ActionEvent event) {
		// Only hides the dialog, so no row is written and no listener is called.
		dialog.setVisible(false);
	}

	static void saveButtonActionPerformed(InvoiceItemDialog dialog, ActionEvent event) {
		// Runs the full save, which may stop at validation and leave the dialog open.
		dialog.save();
	}

	static void positionFieldKeyPressed(InvoiceItemDialog dialog, KeyEvent event) {
		// Enter in the position field saves directly; other keys are ignored here. The quantity,
		// price and tax-rate handlers below work the same way.
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.save();
		}
	}

	/**
	 * Opens a list dialog over LeistungenEinstellungenPanel with its detail panel, extra buttons
	 * and second filter hidden, using table variant 1 at 850 by 600. The choice is passed to
	 * ArticleChosenListener, which receives this dialog.
	 */
	static void chooseItemButtonActionPerformed(InvoiceItemDialog dialog, ActionEvent event) {
		LeistungenEinstellungenPanel panel = new LeistungenEinstellungenPanel(dialog.controller);
		PanelEinstellungListeConfig config = panel.getConfig();
		config.setPanelDetailHide(true);
		config.setTabellenVariante(1);
		config.setDialogSize(new Dimension(850, 600));
		config.setButtonPDFHide(true);
		config.setButtonPrintHide(true);
		config.setButtonRefreshHide(true);
		config.setButtonExportHide(true);
		config.setFilter2Hide(true);

		// The list dialog gets its own ArticleChosenListener bound to this dialog, so a chosen
		// entry is reported back through that listener, not through the invoice listener.
		DialogEinstellungenDict dict = new DialogEinstellungenDict(dialog.controller, new PE_TAB(dialog.controller, panel, null), new ArticleChosenListener(dialog));
		dict.setVisible(true);
	}

	static void quantityFieldKeyPressed(InvoiceItemDialog dialog, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.save();
		}
	}

	static void priceFieldKeyPressed(InvoiceItemDialog dialog, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.save();
		}
	}

	static void taxRateBoxKeyPressed(InvoiceItemDialog dialog, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.save();
		}
	}

	private ButtonGroup bruttoNettoGroup;
	private JButton cancelButton;
	private JButton saveButton;
	private JButton chooseItemButton;
	/**
	 * The combos, radios and entry fields are package-visible, so other classes in this package
	 * can read and set them directly; the remaining components stay private.
	 */
	JComboBox taxRateBox;
	JComboBox unitBox;
	private JLabel serviceCodeLabel;
	private JLabel taxLabel;
	private JLabel netCurrencyLabel;
	private JLabel taxCurrencyLabel;
	private JLabel grossLabel;
	private JLabel grossCurrencyLabel;
	private JLabel percentLabel;
	private JLabel positionLabel;
	private JLabel quantityLabel;
	private JLabel priceLabel;
	private JLabel priceCurrencyLabel;
	private JLabel typeLabel;
	private JLabel netLabel;
	private JLabel taxRateLabel;
	private JPanel pricePanel;
	private JPanel sumPanel;
	private JPanel contentPanel;
	private JPanel positionPanel;
	JRadioButton grossRadio;
	JRadioButton netRadio;
	JTextField quantityField;
	JTextField serviceCodeField;
	JTextField positionField;
	JTextField priceField;
	private JTextField netField;
	private JTextField taxField;
	private JTextField grossField;
}
