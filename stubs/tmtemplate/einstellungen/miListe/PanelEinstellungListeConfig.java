/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen.miListe;

import java.awt.Dimension;

/** Configuration of a list page (PE_TAB); by default every button and filter is shown. */
public class PanelEinstellungListeConfig {

	private String jtreeName = "";
	private String jtreeIcon;
	private int tabelleNummer;
	private int tabellenVariante;
	private boolean filter1Hide;
	private boolean filter2Hide;
	private boolean multiSelect;
	private boolean panelDetailHide;
	private int feldNoDel = -1;
	private boolean buttonCreateHide;
	private boolean buttonCreateKeinText;
	private boolean buttonCreateShowPlus;
	private String buttonCreateToolTipText;
	private boolean buttonEditHide;
	private boolean buttonDeleteHide;
	private boolean buttonDublHide;
	private boolean buttonRefreshHide;
	private boolean buttonExportHide;
	private boolean buttonPDFHide;
	private boolean buttonPrintHide;
	private Dimension dialogSize;
	private InterfaceOpenReiter reiterListener;

	public PanelEinstellungListeConfig() {
	}

	/** name in the settings tree, tab and dialog title */
	public void setJtreeName(String name) {
		this.jtreeName = name;
	}

	public String getJtreeName() {
		return jtreeName;
	}

	/** icon resource, e.g. "16_16/languages16.png" */
	public void setJtreeIcon(String iconPath) {
		this.jtreeIcon = iconPath;
	}

	public String getJtreeIcon() {
		return jtreeIcon;
	}

	public void setTabelleNummer(int tabNr) {
		this.tabelleNummer = tabNr;
	}

	public int getTabelleNummer() {
		return tabelleNummer;
	}

	/** layout variant of the table's columns and sorting */
	public void setTabellenVariante(int variante) {
		this.tabellenVariante = variante;
	}

	public int getTabellenVariante() {
		return tabellenVariante;
	}

	/** hide the search field */
	public void setFilter1Hide(boolean b) {
		this.filter1Hide = b;
	}

	public boolean isFilter1Hide() {
		return filter1Hide;
	}

	/** hide the column choice of the search */
	public void setFilter2Hide(boolean b) {
		this.filter2Hide = b;
	}

	public boolean isFilter2Hide() {
		return filter2Hide;
	}

	public void setMultiSelect(boolean b) {
		this.multiSelect = b;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public void setPanelDetailHide(boolean b) {
		this.panelDetailHide = b;
	}

	public boolean isPanelDetailHide() {
		return panelDetailHide;
	}

	/** column whose value names the rows in the delete question */
	public void setFeldNoDel(int col) {
		this.feldNoDel = col;
	}

	public int getFeldNoDel() {
		return feldNoDel;
	}

	public void setButtonCreateHide(boolean b) {
		this.buttonCreateHide = b;
	}

	public boolean isButtonCreateHide() {
		return buttonCreateHide;
	}

	public void setButtonCreateKeinText(boolean b) {
		this.buttonCreateKeinText = b;
	}

	public boolean isButtonCreateKeinText() {
		return buttonCreateKeinText;
	}

	public void setButtonCreateShowPlus(boolean b) {
		this.buttonCreateShowPlus = b;
	}

	public boolean isButtonCreateShowPlus() {
		return buttonCreateShowPlus;
	}

	public void setButtonCreateToolTipText(String tip) {
		this.buttonCreateToolTipText = tip;
	}

	public String getButtonCreateToolTipText() {
		return buttonCreateToolTipText;
	}

	public void setButtonEditHide(boolean b) {
		this.buttonEditHide = b;
	}

	public boolean isButtonEditHide() {
		return buttonEditHide;
	}

	public void setButtonDeleteHide(boolean b) {
		this.buttonDeleteHide = b;
	}

	public boolean isButtonDeleteHide() {
		return buttonDeleteHide;
	}

	public void setButtonDublHide(boolean b) {
		this.buttonDublHide = b;
	}

	public boolean isButtonDublHide() {
		return buttonDublHide;
	}

	public void setButtonRefreshHide(boolean b) {
		this.buttonRefreshHide = b;
	}

	public boolean isButtonRefreshHide() {
		return buttonRefreshHide;
	}

	public void setButtonExportHide(boolean b) {
		this.buttonExportHide = b;
	}

	public boolean isButtonExportHide() {
		return buttonExportHide;
	}

	public void setButtonPDFHide(boolean b) {
		this.buttonPDFHide = b;
	}

	public boolean isButtonPDFHide() {
		return buttonPDFHide;
	}

	public void setButtonPrintHide(boolean b) {
		this.buttonPrintHide = b;
	}

	public boolean isButtonPrintHide() {
		return buttonPrintHide;
	}

	/** size of the picker dialog (DialogEinstellungenDict) */
	public void setDialogSize(Dimension d) {
		this.dialogSize = d;
	}

	public Dimension getDialogSize() {
		return dialogSize;
	}

	/** rows are opened in this tab host instead of DialogEinstellung_Edit */
	public void setReiterListener(InterfaceOpenReiter l) {
		this.reiterListener = l;
	}

	public InterfaceOpenReiter getReiterListener() {
		return reiterListener;
	}
}
