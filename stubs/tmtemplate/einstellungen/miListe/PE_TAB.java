/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen.miListe;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.InterfaceEinstellungenPanel;

/**
 * The generic list page of a list definition (InterfacePanelEinstellungen_Detail): shown in the settings
 * tree, in tabs and in the picker dialog. The list panel is built on the first refreshForm/getPanel.
 */
public class PE_TAB implements InterfaceEinstellungenPanel, InterfaceEinstellungenAuswahl {

	private final Controller controller;
	private final InterfacePanelEinstellungen_Detail detail;
	private final PanelEinstellungListe_Filter_BenDef filter;
	private final InterfaceOpenReiter reiter;
	private PanelEinstellungListe liste;
	private IListener auswahlListener;

	public PE_TAB(Controller c, InterfacePanelEinstellungen_Detail detail, PanelEinstellungListe_Filter_BenDef filter) {
		this(c, detail, filter, null);
	}

	/** rows are opened in the tab host reiter instead of the edit dialog */
	public PE_TAB(Controller c, InterfacePanelEinstellungen_Detail detail, PanelEinstellungListe_Filter_BenDef filter,
			InterfaceOpenReiter reiter) {
		this.controller = c;
		this.detail = detail;
		this.filter = filter;
		this.reiter = reiter;
	}

	public PanelEinstellungListeConfig getConfig() {
		return detail.getConfig();
	}

	@Override
	public JPanel getPanel() {
		if (liste == null) {
			refreshForm();
		}
		return liste;
	}

	@Override
	public String getTitel() {
		return detail.getConfig().getJtreeName();
	}

	/** Builds the list panel the first time, later reloads its rows. */
	@Override
	public void refreshForm() {
		if (liste == null) {
			liste = new PanelEinstellungListe(controller, detail, filter, reiter);
			liste.setAuswahlListener(auswahlListener);
			detail.setPanelTabelle(liste);
		} else {
			liste.refreshTabelle(null);
		}
	}

	/** Reloads the rows and selects the row. */
	public void refreshTabelle(DataboxZeile zeile) {
		if (liste != null) {
			liste.refreshTabelle(zeile);
		}
	}

	@Override
	public DataboxZeile getAusgewaehlteZeile() {
		return liste == null ? null : liste.getAusgewaehlteZeile();
	}

	@Override
	public void setAuswahlListener(IListener l) {
		this.auswahlListener = l;
		if (liste != null) {
			liste.setAuswahlListener(l);
		}
	}
}
