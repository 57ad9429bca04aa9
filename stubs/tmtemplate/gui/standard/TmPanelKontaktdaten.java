/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.standard;

import java.util.Arrays;

import tmtemplate.Controller;

/**
 * Contact data (e-mail, phone, ...) of an owner in table tabNr (1127). Columns as InvoicePanel.saveToRecord
 * and fillPatientFields / TerminDialog.getEmail use them: 0 owner id, 1 created, 2 updated,
 * 3 kind (lookup 1; the program looks for s("e-mail") and s("telefon")), 4 value, 5 category (lookup 2),
 * 6 preferred J/N.
 */
public class TmPanelKontaktdaten extends TmPanelUnterliste {

	public TmPanelKontaktdaten(Controller controller, int objId, int tabNr, int tabVar, int lookupTab1, int lookupVar1,
			int lookupTab2, int lookupVar2) {
		super(controller, objId, tabNr, tabVar);
		addFeldLookup(3, "kontaktart", lookupTab1, lookupVar1, Arrays.asList("e-mail", "telefon"));
		addFeld(4, "kontakt");
		addFeldLookup(5, "kategorie", lookupTab2, lookupVar2, null);
		addFeldJN(6, "bevorzugt");
		initGui();
	}
}
