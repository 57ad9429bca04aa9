/*
 * Feeds the generic SettingsListPanel the setup for bank account rows of table 10010, so listing
 * and editing those rows need no code here.
 */
package quavalia.gui.settings.lists.accounts;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/** Bank accounts (table 10010). */
public final class BankDataSettingsPanel extends SettingsListPanel {

	public BankDataSettingsPanel(Controller controller) {
		// The three arrays line up by position, so column 4 pairs with "standard" and a STANDARD
		// editor, and columns 5 to 9 are plain text.
		super(controller, controller.s("bankverbindungen"), 10010,
				new int[] { 4, 5, 6, 7, 8, 9 },
				new String[] { "standard", "bezeichnung", "kontoinhaber", "iban", "bic", "bankname" },
				new int[] { SettingsRowEditPanel.STANDARD, SettingsRowEditPanel.TEXT, SettingsRowEditPanel.TEXT, SettingsRowEditPanel.TEXT, SettingsRowEditPanel.TEXT, SettingsRowEditPanel.TEXT });
	}
}
