/*
 * Swing edit form for one service entry row: it shows the date, the chosen service, its code,
 * details and result text, the billing status, and an amount block of price, factor, unit, net,
 * tax rate, tax and total. The constructor builds the widgets, then updateLabels localises them,
 * clears the fields and fills the item, tax-rate and unit combos from their lookup tables.
 * setObjToGui copies a given row into the fields, sindEingabenKorrekt checks them, and setGuiToObj
 * writes them back into a row. Picking a service copies its stored defaults through fillFromDb,
 * and edits to amount fields go through feldeGeaendert, which recomputes the dependent amounts.
 * formInitialised is false while code fills fields, so the combo handler ignores those changes.
 */
package quavalia.editpanels;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import quavalia.gui.einstellungen.LeistungenEinstellungenPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

public final class LeistungEditPanel extends javax.swing.JPanel implements InterfacePanel_Edit {

	/**
	 * Source of the localised texts via s(), the currency sign and the data tables that the combos
	 * and lookups read and update.
	 */
	Controller controller;
	/**
	 * Starts false, so combo events fired while the constructor fills itemCombo do nothing.
	 * setObjToGui sets it true, and fillFromDb and feldeGeaendert clear it while they write
	 * fields. itemComboActionPerformed reacts only when it is true.
	 */
	boolean formInitialised = false;
	/**
	 * Owner id from the constructor. setGuiToObj stores it as text in column 6 of the saved row.
	 */
	private int parentId;
	/**
	 * Starts as the creation time set in updateLabels. setObjToGui replaces it with column 0 of a
	 * loaded row when that column is not empty. setGuiToObj writes it to column 0, and also to
	 * column 2 for a new row.
	 */
	private String timestamp;

	private JButton selectButton;
	JComboBox itemCombo;
	private JComboBox taxRateCombo;
	private JComboBox unitCombo;
	private JLabel dateLabel;
	private JLabel totalLabel;
	private JLabel totalCurrencyLabel;
	private JLabel detailsLabel;
	private JLabel resultLabel;
	private JLabel invoiceLabel;
	private JLabel billedLabel;
	private JLabel billedValueLabel;
	private JLabel invoiceValueLabel;
	private JLabel unitLabel;
	private JLabel netLabel;
	private JLabel serviceLabel;
	private JLabel netCurrencyLabel;
	private JLabel codeLabel;
	private JLabel percentLabel;
	private JLabel factorLabel;
	private JLabel priceLabel;
	private JLabel taxLabel;
	private JLabel priceCurrencyLabel;
	private JLabel taxRateLabel;
	private JLabel taxCurrencyLabel;
	private JPanel billingPanel;
	private JPanel servicePanel;
	private JPanel billingInnerPanel;
	private JPanel amountPanel;
	private JScrollPane detailsScroll;
	private JScrollPane resultScroll;
	private JTextArea detailsArea;
	private JTextArea resultArea;
	private JTextField dateField;
	private JTextField factorField;
	private JTextField priceField;
	private JTextField taxField;
	private JTextField totalField;
	private JTextField netField;
	private JTextField codeField;



	/**
	 * Window title used when an existing row is edited; getPanelTitelNew gives the one for a new
	 * row.
	 */
	public final String getPanelTitelEdit() {
		return controller.s("aendern");
	}

	public final String getPanelTitelNew() {
		return controller.s("anlegen");
	}

	/**
	 * Besides setting the localised captions, resets every input to its empty or default state and
	 * loads the combo contents. It needs controller, so the constructor calls it only after that
	 * field is set.
	 */
	private void updateLabels() {
		// Each caption gets a trailing colon. The four currency labels below get the controller's
		// currency sign in place of the "EUR" set in initComponents.
		dateLabel.setText(controller.s("datum") + ":");
		serviceLabel.setText(controller.s("bezeichnung") + ":");
		codeLabel.setText(controller.s("leistungscode") + ":");
		selectButton.setText(controller.s("auswaehlen..."));
		detailsLabel.setText(controller.s("details") + ":");
		resultLabel.setText(controller.s("ergebnis") + ":");
		((TitledBorder)billingPanel.getBorder()).setTitle(controller.s("abrechnung"));
		billedLabel.setText(controller.s("abgerechnet") + ":");
		invoiceLabel.setText(controller.s("rechnung") + ":");
		factorLabel.setText(controller.s("faktor") + ":");
		unitLabel.setText(controller.s("einheit") + ":");
		netLabel.setText(controller.s("netto") + ":");
		priceLabel.setText(controller.s("preis") + ":");
		taxRateLabel.setText(controller.s("umsatzsteuersatz") + ":");
		taxLabel.setText(controller.s("umsatzsteuer") + ":");
		totalLabel.setText(controller.s("summe") + ":");
		netCurrencyLabel.setText(controller.getWaehrungszeichen());
		priceCurrencyLabel.setText(controller.getWaehrungszeichen());
		taxCurrencyLabel.setText(controller.getWaehrungszeichen());
		totalCurrencyLabel.setText(controller.getWaehrungszeichen());
		// New entries default to today's date in the GUI format.
		dateField.setText(TmDatum.getCurDatum(controller));

		// Item combo entries come from column 4 of table 10030. itemComboActionPerformed looks
		// rows up by that same column.
		Databox_Combobox.fillComboAusDatabox(controller, itemCombo,
				10030, 0, 4);

		detailsArea.setText("");
		resultArea.setText("");

		// deaktiviere Tab-Behandlung
		TmTextArea.turnOffTabs(detailsArea);
		// Done for both areas so that Tab does not insert a tab character into their text.
		TmTextArea.turnOffTabs(resultArea);

		billedValueLabel.setText("");
		invoiceValueLabel.setText("");

		factorField.setText("");
		priceField.setText("");

		// Tax-rate combo entries come from column 5 of table 10033; column 4 of that table holds
		// the "J" default flag.
		Databox_Combobox.fillComboAusDatabox(controller, taxRateCombo,
				10033, 0, 5);
		// Vorauswahl: der als Standard markierte Steuersatz, sonst der letzte
		String s = "";
		// Every row's rate overwrites s until a row flagged "J" stops the loop, so with no flagged
		// row the last rate wins, and with an empty table s stays "". Example: rows 7/N, 19/J, 0/N
		// leave s as the 19 from the second row.
		for (DataboxZeile zeile : controller.getData()
				.getTabelle(10033, 0).getZeilen()) {
			s = TmBetrag.dbToGui(controller, zeile.get(5));
			if (zeile.get(4).equals("J"))
				break;
		}
		TmUtils.setComboItem(s, taxRateCombo);

		// Unit combo entries come from column 6 of table 10032. setGuiToObj writes the chosen unit
		// back to the same lookup.
		Databox_Combobox.fillComboAusDatabox(controller, unitCombo,
				10032, 0, 6);

		taxField.setText("");
		totalField.setText("");
		netField.setText("");
		codeField.setText("");

		// A new entry's creation stamp; setObjToGui overwrites it for a loaded row.
		timestamp = TmTimestamp.getCurTimeStamp();
	}	
	
	/**
	 * Copies a stored row into the fields by column: 4 date, 5 service, 7 details, 8 result, 9
	 * billed flag, 10 invoice, 11 factor, 12 price, 13 tax rate, 14 tax, 15 total, 16 net, 17
	 * code, 18 unit. A null row means a new entry: only the flag is set, and the defaults from
	 * updateLabels stay.
	 */
	public final void setObjToGui(DataboxZeile zeile) {

		if (zeile == null) {
			formInitialised = true;
			return;
		}

		// An empty column 0 keeps the timestamp that updateLabels created.
		if (!zeile.get(0).isEmpty())
			timestamp = zeile.get(0);
		if (!zeile.get(2).isEmpty())
			zeile.get(2);
		// Stored dates and amounts are in DB format and are converted to the GUI format for
		// display.
		dateField.setText(TmDatum.dbToGui(controller, zeile.get(4)));
		TmUtils.setComboItem(zeile.get(5), itemCombo);
		detailsArea.setText(zeile.get(7));
		resultArea.setText(zeile.get(8));

		// Only the exact value "J" shows as yes; any other value, including an empty one, shows as
		// no.
		if (zeile.get(9).equals("J"))
			billedValueLabel.setText(controller.s("ja"));
		else
			billedValueLabel.setText(controller.s("nein"));

		invoiceValueLabel.setText(zeile.get(10));

		factorField
				.setText(TmBetrag.dbToGui(controller, zeile.get(11)));
		priceField
				.setText(TmBetrag.dbToGui(controller, zeile.get(12)));

		// The rate is converted to GUI format before matching, because the combo entries were
		// filled in that format.
		TmUtils.setComboItem(TmBetrag.dbToGui(controller,
				zeile.get(13)), taxRateCombo);

		taxField.setText(TmBetrag.dbToGui(controller, zeile.get(14)));
		totalField
				.setText(TmBetrag.dbToGui(controller, zeile.get(15)));
		netField.setText(TmBetrag.dbToGui(controller, zeile.get(16)));

		codeField.setText(zeile.get(17));

		TmUtils.setComboItem(zeile.get(18), unitCombo);

		// Set last, so combo changes made above do not trigger itemComboActionPerformed.
		formInitialised = true;
	}

	/**
	 * Writes the form into the given row, using the same column layout that setObjToGui reads.
	 * Before that it updates two lookups: the chosen unit goes to table 10032, and the chosen tax
	 * rate goes to table 10033, where it also becomes the flagged default. Amount fields are
	 * parsed with the non-throwing parser, so text that does not parse does not stop the save.
	 */
	public final void setGuiToObj(DataboxZeile zeile) {

		Databox_Combobox.saveComboToDataboxLookup(controller, unitCombo, 10032, 0, 6);

		// Parsed once and reused for the lookup, the default flag and column 13, so all three hold
		// the same DB-format string.
		TmBetrag umsatzsteuerTmBetrag = TmBetrag.parseGuiToTmbetrag_OhneException(controller,
				TmUtils.getComboValue(taxRateCombo));

		Databox_Combobox.saveStringToDataboxLookup(controller,
				umsatzsteuerTmBetrag.getTmbetragToDb(), 10033, 0, 5);

		// gewählten Steuersatz als Standard markieren
		for (DataboxZeile steuersatzZeile : controller.getData()
				.getTabelle(10033, 0).getZeilen()) {

			// Rows are matched on the DB-format rate. A matching row gets "J" and every other row
			// that had "J" gets "N", so after saving only rows with the chosen rate carry the
			// flag. updateTabelle is called only for rows whose flag changes.
			if (steuersatzZeile.get(5).equals(umsatzsteuerTmBetrag.getTmbetragToDb())) {

				if (!steuersatzZeile.get(4).equals("J")) {
					steuersatzZeile.set(4, "J");
					controller.getData().updateTabelle(10033,
							steuersatzZeile);
				}
			} else if (steuersatzZeile.get(4).equals("J")) {
				steuersatzZeile.set(4, "N");
				controller.getData().updateTabelle(10033, steuersatzZeile);
			}
		}

		zeile.set(6, Integer.toString(parentId));
		// Column 2 gets the creation timestamp when the row is new (column 2 empty) and the
		// current time otherwise. So on first save columns 0 and 2 hold the same value, and each
		// later save refreshes column 2.
		zeile.set(0, timestamp);

		if (zeile.get(2).isEmpty())
			zeile.set(2, timestamp);
		else
			zeile.set(2, TmTimestamp.getCurTimeStamp());

		// Date is converted from GUI to DB format with the null-free variant of TmDatum.
		zeile.set(4,
				TmDatum.guiToDb_onheNull(controller, dateField.getText()));
		zeile.set(5, TmUtils.getComboValue(itemCombo));
		zeile.set(7, detailsArea.getText());
		zeile.set(8, resultArea.getText());
		zeile.set(11, TmBetrag
				.parseGuiToTmbetrag_OhneException(controller, factorField.getText())
				.getTmbetragToDb());
		zeile.set(
				12,
				TmBetrag.parseGuiToTmbetrag_OhneException(controller,
						priceField.getText()).getTmbetragToDb());
		zeile.set(13,
				umsatzsteuerTmBetrag.getTmbetragToDb());
		zeile.set(14,
				TmBetrag.parseGuiToTmbetrag_OhneException(controller, taxField.getText())
						.getTmbetragToDb());
		zeile.set(15,
				TmBetrag.parseGuiToTmbetrag_OhneException(controller, totalField.getText())
						.getTmbetragToDb());
		zeile.set(16,
				TmBetrag.parseGuiToTmbetrag_OhneException(controller, netField.getText())
						.getTmbetragToDb());
		zeile.set(17, codeField.getText());
		zeile.set(18,
				TmUtils.getComboValue(unitCombo));
	}
	

	/**
	 * Validation runs through FehlerMeldungController: it checks the date field, then, if an error
	 * was recorded, shows the message and returns false. Only the checks registered with fmc
	 * decide the result.
	 */
	public final boolean sindEingabenKorrekt() {

		FehlerMeldungController fmc = new FehlerMeldungController(
				controller);

		fmc.checkGuiDatum(dateField);

		boolean badFormat = dateField.getText().trim().isEmpty();

		badFormat = TmUtils.getComboValue(itemCombo).isEmpty();

		badFormat = detailsArea.getText().trim().isEmpty();

		badFormat = resultArea.getText().trim().isEmpty();

		badFormat = factorField.getText().trim().isEmpty();

		badFormat = priceField.getText().trim().isEmpty();

		badFormat = TmUtils.getComboValue(taxRateCombo).isEmpty();

		badFormat = taxField.getText().trim().isEmpty();

		badFormat = totalField.getText().trim().isEmpty();

		if (fmc.istFehlerhaft()) {
			fmc.showFehlermeldung();
			return false;
		}

		return true;
	}

	/**
	 * Copies the defaults of a service row from table 10030 into the form: column 4 name, 5
	 * net-price flag, 6 price, 7 factor, 8 unit, 10 tax rate, 11 code. It then derives net, tax
	 * and total the same way feldeGeaendert does. formInitialised is false while it runs, so
	 * setting itemCombo here does not re-enter itemComboActionPerformed.
	 */
	final void fillFromDb(DataboxZeile zeile) {

		formInitialised = false;

		TmUtils.setComboItem(zeile.get(4), itemCombo);

		TmBetrag faktor = TmBetrag.parseDbToTmbetrag_OhneException(zeile.get(7));
		factorField.setText(faktor
				.getTmbetragToGui(controller));

		TmUtils.setComboItem(zeile.get(8),
				unitCombo);
		// The rate is converted to GUI format so that it matches the entries that updateLabels put
		// into the combo.
		TmBetrag umsatzsteuerTMBetrag = TmBetrag
				.parseDbToTmbetrag_OhneException(zeile.get(10));
		String umsatzsteuerGui = umsatzsteuerTMBetrag
				.getTmbetragToGui(controller);
		TmUtils.setComboItem(umsatzsteuerGui,
				taxRateCombo);

		codeField.setText(zeile.get(11));

		// The price field always receives a net price: it is copied when column 5 is "1", and
		// otherwise taken out of the stored gross price at the row's tax rate.
		TmBetrag preis = TmBetrag.parseDbToTmbetrag_OhneException(zeile.get(6));
		TmBetrag netto = new TmBetrag();
		// "1": der hinterlegte Preis ist bereits netto
		if (zeile.get(5).equals(
				"1"))
			netto = preis.clone();
		else {
			netto = TmBetrag.getNetto(umsatzsteuerTMBetrag, preis);

		}

		priceField.setText(netto.getTmbetragToGui(controller));

		// Parsed again from column 7, the same value as faktor above. Example: net price 10 with
		// factor 3 gives a net amount of 30 in netField.
		TmBetrag tmMengeFaktor = TmBetrag.parseDbToTmbetrag_OhneException(zeile.get(7));

		// Any exception from the arithmetic ends this block. Fields set before the failure keep
		// their new text, the rest keep their old text, and the flag is still set back to true
		// below.
		try {
			netto = netto.multiplizieren(tmMengeFaktor);
			netField.setText(netto.getTmbetragToGui(controller));

			TmBetrag brutto = TmBetrag.getBrutto(umsatzsteuerTMBetrag, netto);
			TmBetrag ust = TmBetrag.getUst(netto, brutto);
			taxField.setText(ust.getTmbetragToGui(controller));
			totalField.setText(brutto.getTmbetragToGui(controller));
		} catch (Exception ex) {
		}

		formInitialised = true;
	}

	public final JPanel getPanel() {
		return this;
	}

	/**
	 * Answers for the surrounding tab handling: ask before closing on Esc, using the title and
	 * message below, and save when the user confirms.
	 */
	public final boolean tabEscFragen() {
		return true;
	}

	public final String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	public final String tabFrageMess() {
		return controller
				.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	public final boolean tabEscClickSave() {
		return true;
	}

	public final void tabEscClickCancel() {

	}

	/**
	 * Recalculates the amount block after the field registered under eventId changes (ids set in
	 * the constructor): 10 price or factor, 12 net, 13 tax rate, 14 tax, 15 total. The changed
	 * field is read and the others are overwritten. An exception from parsing or arithmetic ends
	 * the update, leaving later fields unchanged.
	 */
	@Override
	public final void feldeGeaendert(int eventId) {

		// Cleared while this method writes fields and set again at the end, so
		// itemComboActionPerformed ignores events caused by these updates.
		formInitialised = false;

		try {
			// Forward direction: net amount = price times factor, then gross and tax from the
			// combo's rate. Example: price 10, factor 3 gives net 30.
			if (eventId == 10) {

				// Preis oder Faktor geändert
				TmBetrag netto = TmBetrag.getGuiToTmbetrag(controller, priceField.getText());
				TmBetrag menge = TmBetrag.getGuiToTmbetrag(controller, factorField.getText());

				netto = netto.multiplizieren(menge);

				netField.setText(netto.getTmbetragToGui(controller));

				TmBetrag umsatzsteuerProzent = TmBetrag.getGuiToTmbetrag(controller, TmUtils.getComboValue(taxRateCombo));
				TmBetrag brutto = TmBetrag.getBrutto(umsatzsteuerProzent, netto);
				totalField.setText(brutto.getTmbetragToGui(controller));

				TmBetrag ust = TmBetrag.getUst(netto, brutto);
				taxField.setText(ust.getTmbetragToGui(controller));

			} else if (eventId == 12) {

				// Net was typed: gross and tax are derived from it, then the unit price is found
				// by dividing by the factor. Example: net 30, factor 3 gives price 10.
				TmBetrag netto = TmBetrag.getGuiToTmbetrag(controller, netField.getText());

				TmBetrag umsatzsteuerProzent = TmBetrag.getGuiToTmbetrag(controller, TmUtils.getComboValue(taxRateCombo));
				TmBetrag brutto = TmBetrag.getBrutto(umsatzsteuerProzent, netto);
				totalField.setText(brutto.getTmbetragToGui(controller));

				TmBetrag ust = TmBetrag.getUst(netto, brutto);
				taxField.setText(ust.getTmbetragToGui(controller));

				TmBetrag menge = TmBetrag.getGuiToTmbetrag(controller, factorField.getText());

				netto = netto.dividieren(menge);

				priceField.setText(netto.getTmbetragToGui(controller));

			} else if (eventId == 13) {

				// Umsatzsteuersatz geändert

				TmBetrag netto = TmBetrag.getGuiToTmbetrag(controller, netField.getText());

				// Only the rate changed, so net and price stay, and tax and total are recomputed
				// from the current net.
				TmBetrag umsatzsteuerProzent = TmBetrag.getGuiToTmbetrag(controller, TmUtils.getComboValue(taxRateCombo));
				TmBetrag brutto = TmBetrag.getBrutto(umsatzsteuerProzent, netto);

				TmBetrag ust = TmBetrag.getUst(netto, brutto);
				taxField.setText(ust.getTmbetragToGui(controller));

				totalField.setText(brutto.getTmbetragToGui(controller));

			} else if (eventId == 14) {

			} else if (eventId == 15) {

				// Total was typed: net comes from the gross amount at the chosen rate, tax from
				// the difference, and the price from net divided by the factor.
				TmBetrag brutto = TmBetrag.getGuiToTmbetrag(controller, totalField.getText());

				TmBetrag umsatzsteuerProzent = TmBetrag
						.getGuiToTmbetrag(controller, TmUtils.getComboValue(taxRateCombo));

				TmBetrag netto = TmBetrag.getNetto(umsatzsteuerProzent, brutto);

				TmBetrag ust = TmBetrag.getUst(netto, brutto);

				netField.setText(netto.getTmbetragToGui(controller));
				taxField.setText(ust.getTmbetragToGui(controller));

				TmBetrag menge = TmBetrag.getGuiToTmbetrag(controller, factorField.getText());

				netto = netto.dividieren(menge);

				priceField.setText(netto.getTmbetragToGui(controller));

			}
		} catch (Exception ex) {
		}

		formInitialised = true;
	}

	/**
	 * Reports the formInitialised flag described at its field.
	 */
	public final boolean isFormInitialisiert() {
		return formInitialised;
	}

	public final void tabClose(int ob_save) {
	}

	public final DataboxZeile getObj() {
		return null;
	}

	/**
	 * The Enter key listener goes on the single-line text fields only; the text areas and combos
	 * are not registered.
	 */
	public final void setEnterKeyListener(IListener listener) {

		TmListeners.initEnterListener(listener, dateField);
		TmListeners.initEnterListener(listener, factorField);
		TmListeners.initEnterListener(listener, priceField);
		TmListeners.initEnterListener(listener, taxField);
		TmListeners.initEnterListener(listener, totalField);
		TmListeners.initEnterListener(listener, netField);
		TmListeners.initEnterListener(listener, codeField);

	}

	/**
	 * Übernimmt die Vorgabewerte der im Combo gewählten Leistung.
	 */
	void itemComboActionPerformed(ActionEvent evt) {
		// Only acts after setup, so filling itemCombo in updateLabels and setting it in
		// setObjToGui or fillFromDb does not load defaults. The lookup compares column 4 of table
		// 10030 with the combo text and takes the first match.
		if (formInitialised) {
			String comboValue = TmUtils.getComboValue(itemCombo);
			DataboxZeile leistung = null;
			for (DataboxZeile zeile : controller.getData()
					.getTabelle(10030, 0).getZeilen()) {
				if (zeile.get(4).equals(comboValue)) {
					leistung = zeile;
					break;
				}
			}
			if (leistung == null) {
				// Shows the controller's unexpected-error message when no row carries the chosen
				// name.
				controller.showUnerwartetenFehler();
			}
			fillFromDb(leistung);
		}
	}

	/**
	 * Öffnet die Leistungsliste als Auswahldialog.
	 */
	void selectButtonActionPerformed(ActionEvent evt) {
		// Opens the service list from the settings as a reduced selection dialog: no detail panel,
		// table variant 1, and the duplicate, refresh, print, export and PDF buttons and the
		// second filter hidden. The FormZeileUpdateListener gets this panel, so the dialog can
		// report a chosen row back to it.
		LeistungenEinstellungenPanel auswahlPanel = new LeistungenEinstellungenPanel(controller);
		PanelEinstellungListeConfig config = auswahlPanel.getConfig();
		config.setPanelDetailHide(true);
		config.setTabellenVariante(1);
		config.setButtonDublHide(true);
		config.setButtonRefreshHide(true);
		config.setButtonPrintHide(true);
		config.setButtonExportHide(true);
		config.setButtonPDFHide(true);
		config.setFilter2Hide(true);
		config.setDialogSize(new Dimension(850, 600));
		DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
				new PE_TAB(controller, auswahlPanel, null), new FormZeileUpdateListener(this));
		dialog.setVisible(true);
	}

	/**
	 * Creates new form
	 */
	public LeistungEditPanel(Controller controller, int parentId, DataboxZeile databoxZeile) {

		// Widgets must exist before updateLabels fills them, and controller must be set before
		// updateLabels uses it, which fixes the order of these three steps.
		initComponents();

		this.controller = controller;
		this.parentId = parentId;
		updateLabels();

		// The ids passed here pick the branch in feldeGeaendert. Price and factor share 10 because
		// both feed the same product.
		TmListeners.initListener(this, priceField, 10);
		TmListeners.initListener(this, factorField, 10);
		TmListeners.initListener(this, netField, 12);
		TmListeners.initListener(this, taxRateCombo, 13);
		TmListeners.initListener(this, taxField, 14);
		TmListeners.initListener(this, totalField, 15);
	}
 
	/**
	 * Creates and lays out every widget. The captions, "EUR" signs and placeholder texts set here
	 * are replaced by updateLabels or by loaded data. The billing part uses a GridLayout with one
	 * row, so billingInnerPanel and amountPanel sit side by side.
	 */
	private void initComponents() {

		billingPanel = new JPanel();
		billingInnerPanel = new JPanel();
		billedLabel = new JLabel();
		billedValueLabel = new JLabel();
		invoiceLabel = new JLabel();
		invoiceValueLabel = new JLabel();
		priceLabel = new JLabel();
		priceField = new JTextField();
		priceCurrencyLabel = new JLabel();
		factorLabel = new JLabel();
		factorField = new JTextField();
		unitLabel = new JLabel();
		unitCombo = new JComboBox<>();
		amountPanel = new JPanel();
		netLabel = new JLabel();
		taxRateLabel = new JLabel();
		taxLabel = new JLabel();
		taxField = new JTextField();
		netField = new JTextField();
		taxRateCombo = new JComboBox<>();
		netCurrencyLabel = new JLabel();
		percentLabel = new JLabel();
		taxCurrencyLabel = new JLabel();
		totalCurrencyLabel = new JLabel();
		totalField = new JTextField();
		totalLabel = new JLabel();
		servicePanel = new JPanel();
		dateLabel = new JLabel();
		dateField = new JTextField();
		serviceLabel = new JLabel();
		itemCombo = new JComboBox<>();
		selectButton = new JButton();
		detailsLabel = new JLabel();
		detailsScroll = new JScrollPane();
		detailsArea = new JTextArea();
		resultScroll = new JScrollPane();
		resultArea = new JTextArea();
		resultLabel = new JLabel();
		codeLabel = new JLabel();
		codeField = new JTextField();

		// This must stay a titled border, because updateLabels casts it to TitledBorder to set the
		// localised title.
		billingPanel.setBorder(BorderFactory.createTitledBorder("Abbrechnung"));
		billingPanel.setLayout(new GridLayout(1, 0));

		billedLabel.setText("Abgerechnet:");

		billedValueLabel.setText("jLabel16");

		invoiceLabel.setText("Rechnung:");

		invoiceValueLabel.setText("jLabel17");

		priceLabel.setText("Preis:");

		priceField.setText("jTextField3");

		priceCurrencyLabel.setText("EUR");

		factorLabel.setText("Faktor:");

		factorField.setText("jTextField2");

		unitLabel.setText("Einheit:");

		// Editable, so a unit or rate missing from the list can be typed in; setGuiToObj then
		// writes the typed value to its lookup.
		unitCombo.setEditable(true);
		// Placeholder items; updateLabels refills this combo from its lookup table.
		unitCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		GroupLayout billingInnerPanelLayout = new GroupLayout(billingInnerPanel);
		billingInnerPanel.setLayout(billingInnerPanelLayout);
		billingInnerPanelLayout.setHorizontalGroup(billingInnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				billingInnerPanelLayout.createSequentialGroup().addContainerGap().addGroup(
						billingInnerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(unitLabel).addComponent(factorLabel)
						.addComponent(priceLabel).addComponent(invoiceLabel).addComponent(billedLabel)).addPreferredGap(
									LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
											billingInnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(unitCombo, 0, 
													GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE) .addGroup(
						billingInnerPanelLayout.createSequentialGroup().addGroup(
								billingInnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(factorField,
										GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE).addGroup(
										billingInnerPanelLayout.createSequentialGroup().addComponent(priceField, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addComponent(priceCurrencyLabel)).addComponent(invoiceValueLabel).addComponent(billedValueLabel)) .addGap(0, 94,
																							Short.MAX_VALUE))).addContainerGap()));
		billingInnerPanelLayout.setVerticalGroup(
						billingInnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING,
				billingInnerPanelLayout.createSequentialGroup().addContainerGap(-1, Short.MAX_VALUE).addGroup(
						billingInnerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(billedLabel).addComponent(billedValueLabel)).addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED).addGroup(
						billingInnerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(invoiceLabel).addComponent(invoiceValueLabel)).addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED).addGroup(
						billingInnerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(priceLabel).addComponent(priceField,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(priceCurrencyLabel)).addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED).addGroup(
						billingInnerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(factorField, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(factorLabel)).addPreferredGap
								(LayoutStyle.ComponentPlacement.RELATED).addGroup(
						billingInnerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(unitLabel).addComponent(unitCombo,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		// Added first, so the GridLayout puts it left of amountPanel.
		billingPanel.add(billingInnerPanel);

		netLabel.setText("Netto:");

		taxRateLabel.setText("Umsatzsteuersatz:");

		taxLabel.setText("Umsatzsteuer:");

		taxField.setText("jTextField4");

		netField.setText("jTextField6");

		// Editable for the same reason as unitCombo. Its text is parsed as a percentage by
		// feldeGeaendert and setGuiToObj.
		taxRateCombo.setEditable(true);
		taxRateCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		netCurrencyLabel.setText("EUR");

		percentLabel.setText("%");

		taxCurrencyLabel.setText("EUR");

		totalCurrencyLabel.setText("EUR");

		totalField.setText("jTextField5");

		totalLabel.setText("Summe:");

		GroupLayout amountPanelLayout = new GroupLayout(amountPanel);
		amountPanel.setLayout(amountPanelLayout);
		amountPanelLayout.setHorizontalGroup(
				amountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				amountPanelLayout.createSequentialGroup().addContainerGap().addGroup(
						amountPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(taxLabel).addComponent(totalLabel).addComponent(taxRateLabel).addComponent
						 (netLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
						amountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
								amountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(totalField,
										GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE).addComponent(taxField,
										GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE) .addComponent(taxRateCombo, 0, 90,
													Short.MAX_VALUE)) .addComponent(netField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
														 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														 .addGroup(amountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						amountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING) .addComponent(percentLabel).addComponent(netCurrencyLabel).addComponent(taxCurrencyLabel,
									GroupLayout.Alignment.TRAILING)).addComponent(totalCurrencyLabel, GroupLayout.Alignment.TRAILING)).addContainerGap(62, Short.MAX_VALUE)));
		amountPanelLayout.setVerticalGroup(
				amountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				amountPanelLayout.createSequentialGroup().addContainerGap().addGroup(
						amountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(netLabel).addComponent(netField, GroupLayout.PREFERRED_SIZE, 
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent( netCurrencyLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup( amountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(taxRateLabel).addComponent(taxRateCombo,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(percentLabel))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup( amountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
																taxLabel).addComponent(taxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) .addComponent
														(taxCurrencyLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED) .addGroup(
						amountPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(totalLabel).addGroup( amountPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(totalCurrencyLabel).addComponent(totalField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(29, Short.MAX_VALUE)));

		billingPanel.add(amountPanel);

		servicePanel.setBorder(BorderFactory.createTitledBorder(""));

		dateLabel.setText("Datum:");

		dateField.setText("jTextField1");

		serviceLabel.setText("Leistung:");

		itemCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		// Forwards selection changes to itemComboActionPerformed, which checks formInitialised
		// first.
		itemCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				itemComboActionPerformed(evt);
			}
		});

		selectButton.setText("ausw\u00e4hlen...");
		selectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selectButtonActionPerformed(evt);
			}
		});

		detailsLabel.setText("Details:");

		detailsArea.setColumns(20);
		// Gives the text areas the same font as the single-line fields.
		detailsArea.setFont(UIManager.getFont("TextField.font"));
		// Word wrapping inside the scroll panes avoids a horizontal scrollbar for long text.
		detailsArea.setLineWrap(true);
		detailsArea.setRows(5);
		detailsArea.setWrapStyleWord(true);
		detailsScroll.setViewportView(detailsArea);

		resultArea.setColumns(20);
		resultArea.setFont(UIManager.getFont("TextField.font"));
		resultArea.setLineWrap(true);
		resultArea.setRows(5);
		resultArea.setWrapStyleWord(true);
		resultScroll.setViewportView(resultArea);

		resultLabel.setText("Ergebnis:");

		codeLabel.setText("Leistungscode:");

		codeField.setText("jTextField8");

		GroupLayout servicePanelLayout = new GroupLayout(servicePanel);
		servicePanel.setLayout(servicePanelLayout);
		servicePanelLayout.setHorizontalGroup(
				servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				servicePanelLayout.createSequentialGroup().addContainerGap().addGroup(
						servicePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(codeLabel).addComponent(detailsLabel).addComponent(serviceLabel)
						.addComponent(dateLabel) .addComponent(resultLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED) .addGroup(
						servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
								servicePanelLayout.createSequentialGroup() .addComponent(itemCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED) .addComponent(selectButton)).addComponent(detailsScroll,GroupLayout.Alignment.TRAILING)
								.addComponent(resultScroll, GroupLayout.Alignment.TRAILING) .addGroup(servicePanelLayout.createSequentialGroup() .addGroup(
												servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING) .addComponent(codeField, GroupLayout.PREFERRED_SIZE, 110,
														GroupLayout.PREFERRED_SIZE).addComponent(dateField, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)).addGap(0, 0,
																								Short.MAX_VALUE))) .addContainerGap()));
		servicePanelLayout.setVerticalGroup(
				servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(servicePanelLayout.createSequentialGroup().addContainerGap().addGroup(servicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(dateLabel).addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED) .addGroup(
						servicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE) .addComponent(serviceLabel) .addComponent(itemCombo,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(selectButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(servicePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(codeLabel) .addComponent(codeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED) .addGroup(
						servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING) .addComponent(detailsScroll, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(detailsLabel))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
						servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING) .addComponent(resultLabel) .addComponent(resultScroll, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(-1, Short.MAX_VALUE)));

		GroupLayout generalLayout = new GroupLayout(this);
		this.setLayout(generalLayout);
		generalLayout.setHorizontalGroup(
				generalLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				generalLayout.createSequentialGroup().addContainerGap().addGroup(
						generalLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(servicePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE).addComponent(billingPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)) .addContainerGap()));
		// The service section keeps its preferred height; the billing section starts at a
		// preferred 205 pixels and takes any extra height.
		generalLayout.setVerticalGroup(
				generalLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				generalLayout.createSequentialGroup().addContainerGap().addComponent(servicePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(billingPanel,GroupLayout.DEFAULT_SIZE,
									205, Short.MAX_VALUE) .addContainerGap()));
	}

}
