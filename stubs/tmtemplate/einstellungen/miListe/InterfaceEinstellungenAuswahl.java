/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen.miListe;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** A settings page whose rows can be picked in DialogEinstellungenDict (PE_TAB, PanelLogos). */
public interface InterfaceEinstellungenAuswahl {
	/** the selected row, or null */
	DataboxZeile getAusgewaehlteZeile();

	/** l.updateListener(row) is called when a row is double-clicked (chosen) */
	void setAuswahlListener(IListener l);
}
