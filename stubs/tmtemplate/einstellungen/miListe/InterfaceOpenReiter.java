/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen.miListe;

import java.awt.Component;

import tmtemplate.databox.DataboxZeile;

/** Host that opens rows in tabs instead of dialogs. */
public interface InterfaceOpenReiter {
	void openTab(DataboxZeile zeile);

	void refreshTabName(Component tab, String text);

	void refreshTabelle(DataboxZeile zeile);

	void tabClose(int index);

	void deleteObjGui(DataboxZeile zeile);
}
