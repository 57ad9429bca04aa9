/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen.miListe;

import java.util.List;

import javax.swing.JPanel;

/** Definition of a list page shown by PE_TAB: its configuration, detail panel and edit form. */
public interface InterfacePanelEinstellungen_Detail {
	PanelEinstellungListeConfig getConfig();

	InterfacePanel_Edit getPanelEinstellung_Edit();

	JPanel getPanel();

	void setPanelTabelle(PanelEinstellungListe panel);

	void showDataboxZeile(List zeilen);
}
