/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox.tabelle;

import tmtemplate.databox.DataboxZeile;

/** Called after an edit dialog saved a row. */
public interface TabellenRefreshListener {
	void refreshTabelle(DataboxZeile zeile);
}
