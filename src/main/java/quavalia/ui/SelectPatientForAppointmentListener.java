/*
 * Handler for the F3 menu item. It repeats SelectPatientAction step for step: a PatientenPanel
 * with a trimmed list configuration is wrapped in PE_TAB and shown in a DialogEinstellungenDict.
 * PatientSelectedListener then opens the appointment dialog for the chosen row.
 */
package quavalia.ui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import quavalia.editpanels.PatientenPanel;

import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

final class SelectPatientForAppointmentListener implements ActionListener {
	private MainFrame frame;

	SelectPatientForAppointmentListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		PatientenPanel patientenPanel = new PatientenPanel(frame.controller);
		// The configuration object belongs to the panel and is changed here, before the panel is
		// wrapped and the dialog is constructed.
		PanelEinstellungListeConfig panelEinstellungListeConfig = patientenPanel.getConfig();
		// These settings hide the detail pane, use table variant 1, and show the create button
		// only as a plus sign with the localized "anlegen" tooltip.
		panelEinstellungListeConfig.setPanelDetailHide(true);
		panelEinstellungListeConfig.setTabellenVariante(1);
		panelEinstellungListeConfig.setButtonCreateKeinText(true);
		panelEinstellungListeConfig.setButtonCreateToolTipText(frame.controller.s("anlegen"));
		panelEinstellungListeConfig.setButtonCreateShowPlus(true);
		// The refresh, duplicate, export, PDF and print buttons and the second filter are all
		// hidden.
		panelEinstellungListeConfig.setButtonRefreshHide(true);
		panelEinstellungListeConfig.setButtonDublHide(true);
		panelEinstellungListeConfig.setButtonExportHide(true);
		panelEinstellungListeConfig.setButtonPDFHide(true);
		panelEinstellungListeConfig.setButtonPrintHide(true);
		panelEinstellungListeConfig.setFilter2Hide(true);
		// The picker dialog opens at 550 by 600 pixels, matching the popup version.
		panelEinstellungListeConfig.setDialogSize(new Dimension(550, 600));
		DialogEinstellungenDict dialog = new DialogEinstellungenDict(
				frame.controller, new PE_TAB(frame.controller,
						patientenPanel, null), new PatientSelectedListener(
						frame));
		dialog.setVisible(true);
	}
}
