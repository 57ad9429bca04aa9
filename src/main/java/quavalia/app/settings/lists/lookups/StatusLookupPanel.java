package quavalia.app.settings.lists.lookups;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;

/** Invoice statuses (table 10006): a lookup table like the others, key in column 1, text in column 2. */
public final class StatusLookupPanel extends PE_TAB_Dict_Combo_Detail {

	public StatusLookupPanel(Controller controller) {
		super(controller, controller.s("status"), 10006, 0, null);
	}
}
