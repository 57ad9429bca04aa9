/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.standard;

import tmtemplate.Controller;

/**
 * Free attributes (Merkmale) of an owner: called with three tables, like the other sub-forms the first
 * one holds the owner's rows (patient 1130, invoice 10002) and the next two are lookups (names 1131/10003,
 * values 1132/10004). Columns: 0 owner id, 1 created, 2 updated, 3 attribute, 4 value.
 */
public class TmPanelMerkmale extends TmPanelUnterliste {

	public TmPanelMerkmale(Controller controller, int objId, int tabNr, int tabVar, int merkmalTab, int merkmalVar, int wertTab,
			int wertVar) {
		super(controller, objId, tabNr, tabVar);
		addFeldLookup(3, "merkmal", merkmalTab, merkmalVar, null);
		addFeldLookup(4, "wert", wertTab, wertVar, null);
		initGui();
	}
}
