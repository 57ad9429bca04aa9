/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import javax.swing.JPanel;

/** A page of the settings tree, also shown by the picker dialog. */
public interface InterfaceEinstellungenPanel {
	/** the page's Swing panel */
	JPanel getPanel();

	/** title of the page in the settings tree and menu */
	String getTitel();

	/** (re)load the page before it is shown */
	void refreshForm();
}
