/*
 * Sets up the generic SettingsListPanel for money account rows of table 10012; only the column
 * setup lives here.
 */
package quavalia.gui.settings.lists.accounts;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/** Money accounts (table 10012: 4 standard, 5 bezeichnung, 7 account number). */
public final class GeldkontoSettingsPanel extends SettingsListPanel {

	public GeldkontoSettingsPanel(Controller controller) {
		// Column 6 is skipped, so the third entry pairs column 7 with "nummer" and a TEXT editor.
		super(controller, controller.s("geldkonten"), 10012,
				new int[] { 4, 5, 7 },
				new String[] { "standard", "bezeichnung", "nummer" },
				new int[] { SettingsRowEditPanel.STANDARD, SettingsRowEditPanel.TEXT, SettingsRowEditPanel.TEXT });
	}
}
