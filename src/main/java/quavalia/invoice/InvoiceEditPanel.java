/*
 * Edits one invoice row of table 10000 across four tabs. The constructor only builds the save
 * button and the layout. setObjToGui must run next: it fixes the invoice id and creates the four
 * tab panels, all with the same id and timestamp. save and tabEscClickSave both validate through
 * sindEingabenKorrekt, let every panel write into one row through setGuiToObj, and then add or
 * update that row. The save button's enabled state is the change flag: feldeGeaendert sets it,
 * saving clears it, and tabEscFragen returns its negation.
 */
package quavalia.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * An invoice (table 10000) in a tab of the invoices tab: general data and items, payment data,
 * document layout and invoice text, saved together into the invoice row.
 */
public final class InvoiceEditPanel extends JPanel implements InterfacePanel_Edit {

	private Controller controller;
	private DataboxZeile zeile;
	/**
	 * Becomes true as the constructor's last step and is only read by isFormInitialisiert.
	 */
	private boolean formInitialised = false;
	private InvoicePanel allgemeinPanel;
	private PaymentPanel zahlungPanel;
	private AddressLayoutPanel layoutPanel;
	private InvoiceTemplatePanel textPanel;
	/**
	 * May be null, as RechnungenPanel passes null; each use is checked, so the panel also works
	 * without a tab host.
	 */
	private InterfaceOpenReiter openReiter;
	private int tabelleNummer = 10000;
	/**
	 * The invoice id: a fresh id from newDto for a new invoice, otherwise the row's own id; it
	 * stays 0 until setObjToGui runs.
	 */
	private int rechnungId;
	private JButton saveButton;
	private JTabbedPane tabbedPane;

	public InvoiceEditPanel(Controller controller, InterfaceOpenReiter openReiter, DataboxZeile zeile) {
		tabbedPane = new JTabbedPane();
		saveButton = new JButton();

		saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
		saveButton.setText("Speichern");
		// Disabled at first, so an existing invoice becomes savable only after a change;
		// setObjToGui enables it at once for a new invoice.
		saveButton.setEnabled(false);
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 929, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(saveButton)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(saveButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE))
		);

		this.controller = controller;
		this.openReiter = openReiter;
		this.zeile = zeile;

		// Replaces the fixed text set above with the localized one now that controller is known.
		saveButton.setText(this.controller.s("speichern"));

		this.formInitialised = true;
	}

	public final String getPanelTitelEdit() {
		// Reads allgemeinPanel, so a call before setObjToGui ends in a NullPointerException.
		return controller.s("rechnung") + " " + allgemeinPanel.getNumber();
	}

	public final String getPanelTitelNew() {
		return controller.s("neue_rechnung");
	}

	/**
	 * The parameter only decides the id; the panels get the field this.zeile from the constructor.
	 * Each call adds four more tabs.
	 */
	public final void setObjToGui(DataboxZeile zeile) {
		// legt die Reiter fuer die Rechnung an; ohne Datensatz wird eine neue Id vergeben
		if (zeile == null) {
			// newDto serves only as an id source here; save creates another row later, and
			// setGuiToObj copies this id onto it, so the panels and the stored row share one id.
			rechnungId = controller.newDto().getId();
			saveButton.setEnabled(true);
		} else {
			rechnungId = zeile.getId();
		}
		// One timestamp is taken once and handed to all four panels.
		String timestamp = TmTimestamp.getCurTimeStamp();
		allgemeinPanel = new InvoicePanel(controller, this, this.zeile, rechnungId, timestamp);
		tabbedPane.add(InvoicePanel.generalText, allgemeinPanel);

		zahlungPanel = new PaymentPanel(controller, this, this.zeile, rechnungId, timestamp);
		tabbedPane.add(PaymentPanel.title, zahlungPanel);

		layoutPanel = new AddressLayoutPanel(controller, this, this.zeile, rechnungId, timestamp);
		tabbedPane.add(AddressLayoutPanel.settingsTitle, layoutPanel);

		textPanel = new InvoiceTemplatePanel(controller, this, this.zeile, rechnungId, timestamp);
		tabbedPane.add(InvoiceTemplatePanel.invoiceText, textPanel);
	}

	public final void setGuiToObj(DataboxZeile zeile) {
		// aus der GUI in die Datenbank schreiben
		if (rechnungId != 0) {
			zeile.setId(rechnungId);
		}
		allgemeinPanel.saveToRecord(zeile);
		zahlungPanel.writeTo(zeile);
		layoutPanel.saveToRow(zeile);
		textPanel.saveToRow(zeile);
	}

	public final boolean sindEingabenKorrekt() {
		// Only the general and payment tabs are validated, and the payment check is skipped once
		// the general check fails; the layout and text tabs are not checked.
		if (!allgemeinPanel.validateInput()) {
			return false;
		}
		return zahlungPanel.checkInput();
	}

	public final void save() {
		// Invalid input returns before the wait cursor is set, and the save button stays enabled.
		if (!sindEingabenKorrekt()) return;
		controller.setCursorWait();

		// zeile is null only until the first save stores the new row; after that, every save
		// updates the row instead of adding a second one.
		if (zeile == null) {
			zeile = controller.newDto();
			setGuiToObj(zeile);
			controller.getData().add(tabelleNummer, zeile);
		} else {
			setGuiToObj(zeile);
			controller.getData().updateTabelle(tabelleNummer, zeile);
		}

		// The list is refreshed to show the saved invoice, and the tab title changes to the
		// "rechnung" text plus the invoice number.
		if (openReiter != null) {
			openReiter.refreshTabelle(null);
			openReiter.refreshTabName(this, getPanelTitelEdit());
		}
		saveButton.setEnabled(false);

		controller.setCursorDefault();
	}

	public final JPanel getPanel() {
		return this;
	}

	/** 0: a field changed, 2: the items changed */
	public final void feldeGeaendert(int feld) {
		// Any other code is ignored, e.g. feldeGeaendert(1) leaves the button as it is.
		if (feld == 0 || feld == 2) {
			saveButton.setEnabled(true);
		}
	}

	public final boolean isFormInitialisiert() {
		return formInitialised;
	}

	public final void tabClose(int index) {
		if (openReiter != null) {
			// The index is passed on unchanged; TabSteuerung.tabClose subtracts its own tab
			// offset.
			openReiter.tabClose(index);
		}
	}

	public final DataboxZeile getObj() {
		return zeile;
	}

	@Override
	public final void setEnterKeyListener(IListener l) {
	}

	@Override
	public final boolean tabEscFragen() {
		// True while nothing is unsaved, that is, while the save button is disabled.
		return !saveButton.isEnabled();
	}

	@Override
	public final boolean tabEscClickSave() {
		// Runs the same steps as save(), but without the wait cursor or the tab rename; on invalid
		// input it returns false and stores nothing.
		if (!sindEingabenKorrekt()) return false;

		if (zeile == null) {
			zeile = controller.newDto();
			setGuiToObj(zeile);
			controller.getData().add(tabelleNummer, zeile);
		} else {
			setGuiToObj(zeile);
			controller.getData().updateTabelle(tabelleNummer, zeile);
		}

		if (openReiter != null) {
			openReiter.refreshTabelle(null);
		}
		saveButton.setEnabled(false);

		return true;
	}

	@Override
	public final String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	@Override
	public final String tabFrageMess() {
		return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	/**
	 * Discarding needs no step, because the row is changed only inside setGuiToObj during a save.
	 */
	@Override
	public final void tabEscClickCancel() {
	}
}
