/*
 * Tabbed editor for one patient record: setObjToGui builds nine sub-panels that share the patient
 * id and one timestamp, and save writes the master-data and note panels back into a DataboxZeile
 * that is added to or updated in table tabelleNummer. The save button's enabled state is the dirty
 * flag: feldeGeaendert sets it, isUnchanged and tabEscFragen read it, and a successful save clears
 * it. The constructor only lays out the button and tab pane, so setObjToGui must run before
 * getPanelTitelEdit, setGuiToObj, sindEingabenKorrekt or getPatientNummer, which dereference the
 * sub-panels.
 */
package quavalia.editpanels;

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
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.standard.dateien.PanelDateien;
import tmtemplate.tmUtils.TmTimestamp;

public final class PatientEditPanel extends JPanel implements InterfacePanel_Edit {

	private Controller controller;
	private DataboxZeile zeile;
	/**
	 * Set to true at the end of the constructor and returned by isFormInitialisiert; nothing sets
	 * it back to false.
	 */
	private boolean formInitialised = false;
	private PatientDetailPanel stammdatenPanel;
	private ListEditPanel diagnostikenPanel;
	private LeistungenPanel leistungenPanel;
	private AppointmentPanel terminePanel;
	private NotePanel notizPanel;
	private PanelDateien dateienPanel;
	private PhotoPanel fotoPanel;
	private AddressContactPanel kontaktPanel;
	private InvoicePanel rechnungenPanel;
	private InterfaceOpenReiter openReiter;
	/**
	 * Table number passed to the data layer's add and updateTabelle calls in save and
	 * tabEscClickSave.
	 */
	private int tabelleNummer = 1120;
	/**
	 * Id shared by every tab. It comes from the row, or from a new DTO when setObjToGui gets null,
	 * and setGuiToObj copies it into the row when it is non-zero.
	 */
	private int patientId;
	private JButton saveButton;
	private JTabbedPane tabbedPane;

	public PatientEditPanel(Controller controller, InterfaceOpenReiter openReiter, DataboxZeile zeile) {
		tabbedPane = new JTabbedPane();
		saveButton = new JButton();

		saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
		saveButton.setText("Speichern");
		// Starts disabled because a loaded record has no edits yet. setObjToGui enables it for a
		// new record, and feldeGeaendert(0) enables it after an edit.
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

		// Replaces the fixed caption with the localized text once the controller is stored.
		saveButton.setText(this.controller.s("speichern"));

		this.formInitialised = true;
	}

	public final String getPanelTitelEdit() {
		// Throws NullPointerException until setObjToGui has created the master-data panel.
		return stammdatenPanel.getPatientName();
	}

	public final String getPanelTitelNew() {
		return controller.s("neuer_patient");
	}

	/**
	 * With a null row, a new DTO is created only to obtain an id, and the save button is enabled
	 * so a new record counts as unsaved before any edit.
	 */
	public final void setObjToGui(DataboxZeile zeile) {
		// legt die Reiter fuer den Datensatz an; ohne Datensatz wird eine neue Id vergeben
		this.zeile = zeile;
		if (zeile == null) {
			patientId = controller.newDto().getId();
			saveButton.setEnabled(true);
		} else {
			patientId = zeile.getId();
		}
		// One timestamp goes to every sub-panel except the files panel, which receives only the
		// id.
		String timestamp = TmTimestamp.getCurTimeStamp();
		stammdatenPanel = new PatientDetailPanel(controller, this, this.zeile, patientId, timestamp);
		tabbedPane.add(PatientDetailPanel.allgemeinTitel, stammdatenPanel);

		diagnostikenPanel = new ListEditPanel(controller, this, this.zeile, patientId, timestamp);
		tabbedPane.add(ListEditPanel.caption, diagnostikenPanel);

		leistungenPanel = new LeistungenPanel(controller, this, this.zeile, patientId, timestamp);
		tabbedPane.add(LeistungenPanel.caption, leistungenPanel);

		terminePanel = new AppointmentPanel(controller, this, this.zeile, patientId, timestamp);
		tabbedPane.add(AppointmentPanel.caption, terminePanel);

		notizPanel = new NotePanel(controller, this, this.zeile, patientId, timestamp);
		tabbedPane.add(NotePanel.notizTitle, notizPanel);

		dateienPanel = new PanelDateien(controller, this, this.zeile, patientId);
		tabbedPane.add(PanelDateien.K_NAME, dateienPanel);

		fotoPanel = new PhotoPanel(controller, this, this.zeile, patientId, timestamp);
		tabbedPane.add(PhotoPanel.fotoTitle, fotoPanel);

		kontaktPanel = new AddressContactPanel(controller, this, this.zeile, patientId, timestamp);
		tabbedPane.add(AddressContactPanel.kontaktTitle, kontaktPanel);

		rechnungenPanel = new InvoicePanel(controller, this, this.zeile, patientId, timestamp);
		tabbedPane.add(InvoicePanel.title, rechnungenPanel);
	}

	/**
	 * Only the master-data and note panels write into the row. A patientId of 0 leaves the row's
	 * own id as it is.
	 */
	public final void setGuiToObj(DataboxZeile zeile) {
		// aus der GUI in die Datenbank schreiben
		if (patientId != 0) {
			zeile.setId(patientId);
		}



		stammdatenPanel.setGuiToZeile(zeile);

		notizPanel.applyNotizTo(zeile);
	}

	/**
	 * Validation has two stages. The master-data panel's own check runs first and returns false at
	 * once; then the error controller's result decides, showing its message when it reports
	 * errors.
	 */
	public final boolean sindEingabenKorrekt() {
		if (!stammdatenPanel.validateEingaben()) {
			return false;
		}

		FehlerMeldungController errors = new FehlerMeldungController(controller);
		if (errors.istFehlerhaft()) {
			errors.showFehlermeldung();
			return false;
		}
		return true;
	}

	/**
	 * Invalid input returns before the wait cursor is set. For a new record the row is created
	 * here and kept in zeile, so the next save takes the update branch.
	 */
	public final void save() {
		if (!sindEingabenKorrekt()) return;
		controller.setCursorWait();

		if (zeile == null) {
			// setGuiToObj then overwrites this DTO's id with patientId when that is non-zero, so
			// the stored row carries the id the tabs were built with.
			zeile = controller.newDto();
			setGuiToObj(zeile);
			controller.getData().add(tabelleNummer,zeile);
		} else {
			setGuiToObj(zeile);
			controller.getData().updateTabelle(tabelleNummer,zeile);
		}


		// The table refresh and tab retitle run only when a tab host was supplied; the title is
		// read from the master-data panel after saving.
		if (openReiter != null) {
		openReiter.refreshTabelle(null);
		openReiter.refreshTabName(this,getPanelTitelEdit());
		}
		// Clearing the button marks the panel as unchanged for isUnchanged and tabEscFragen.
		saveButton.setEnabled(false);

		controller.setCursorDefault();
	}

	public final boolean isUnchanged() {
		if (saveButton.isEnabled()) return false;
		return true;
	}

	public final JPanel getPanel() {
		return this;
	}

	/**
	 * 0 marks the form dirty, 10 retitles the tab from the patient name, and any other value is
	 * ignored.
	 */
	public final void feldeGeaendert(int feld) {
		if (feld == 0) {
			saveButton.setEnabled(true);
		} else if (feld == 10 && openReiter != null) {
			// Reitertitel aktualisieren
			openReiter.refreshTabName(getPanel(), getPanelTitelEdit());
		}
	}

	public final boolean isFormInitialisiert() {
		return formInitialised;
	}

	public final void tabClose(int index) {
		if (openReiter != null)
		openReiter.tabClose(index);
	}

	public final DataboxZeile getObj() {
		return zeile;
	}

	@Override
	public final void setEnterKeyListener(IListener l) {
	}

	/**
	 * Returns true exactly when the save button is disabled, the same test as isUnchanged.
	 */
	@Override
	public final boolean tabEscFragen() {
		if (saveButton.isEnabled()){
			return false;
		}else {
			return true;
		}
	}

	/**
	 * Saves like save, but without the wait cursor or tab retitle. For a new record the created
	 * row goes into the table but is not kept in zeile.
	 */
	@Override
	public final boolean tabEscClickSave() {
		if (!sindEingabenKorrekt()) return false;

		if (zeile == null) {
			DataboxZeile neueZeile = controller.newDto();
			setGuiToObj(neueZeile);
			controller.getData().add(tabelleNummer,neueZeile);
		} else {
			setGuiToObj(zeile);
			controller.getData().updateTabelle(tabelleNummer,zeile);
		}


		if (openReiter != null)
		openReiter.refreshTabelle(null);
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

	@Override
	public final void tabEscClickCancel() {
	}

	/**
	 * Delegates to the master-data panel, so setObjToGui must have run first.
	 */
	public final String getPatientNummer()
	{
		return stammdatenPanel.getNummer();
	}
}
