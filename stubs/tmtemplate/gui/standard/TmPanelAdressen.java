/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.standard;

import java.util.Arrays;

import tmtemplate.Controller;

/**
 * Addresses of an owner (patient) in table tabNr (1124). Columns as InvoicePanel.saveToRecord and
 * fillPatientFields / TerminDialog.findAdressZeile use them: 0 owner id, 1 created, 2 updated,
 * 3 address type (lookup 1), 4 name, 5 first name, 6 street, 7 house number, 8 zip, 9 city,
 * 11 country (lookup 2), 12 preferred J/N.
 */
public class TmPanelAdressen extends TmPanelUnterliste {

	public TmPanelAdressen(Controller controller, int objId, int tabNr, int tabVar, int lookupTab1, int lookupVar1,
			int lookupTab2, int lookupVar2) {
		super(controller, objId, tabNr, tabVar);
		addFeldLookup(3, "adressart", lookupTab1, lookupVar1, Arrays.asList("privatadresse"));
		addFeld(4, "name");
		addFeld(5, "vorname");
		addFeld(6, "strasse");
		addFeld(7, "hausnummer");
		addFeld(8, "postleitzahl");
		addFeld(9, "ort");
		addFeldLookup(11, "land", lookupTab2, lookupVar2, null);
		addFeldJN(12, "bevorzugt");
		initGui();
	}
}
