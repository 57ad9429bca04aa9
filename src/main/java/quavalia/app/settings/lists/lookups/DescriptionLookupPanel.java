package quavalia.app.settings.lists.lookups;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/** Invoice descriptions (table 10005: 4 standard, 6 bezeichnung; column 5 holds the key of the seeded rows). */
public final class DescriptionLookupPanel extends SettingsListPanel {

	public DescriptionLookupPanel(Controller controller) {
		super(controller, controller.s("rechnungsarten"), 10005,
				new int[] { 4, 6 },
				new String[] { "standard", "bezeichnung" },
				new int[] { SettingsRowEditPanel.STANDARD, SettingsRowEditPanel.TEXT });
	}
}
