/*
 * Settings list page for table 10011 with seven edited columns: a default flag, a name, a column
 * count and four text blocks.
 */
package quavalia.app.settings.lists.panels;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/** Document footers with one to four columns (table 10011). */
public final class FooterListPanel extends SettingsListPanel {

	public FooterListPanel(Controller controller) {
		// The three arrays match by position, so column 6 gets the spaltenanzahl label and a combo
		// offering 4, 3, 2 or 1.
		super(controller, controller.s("fusszeilen"), 10011,
				new int[] { 4, 5, 6, 7, 8, 9, 10 },
				new String[] { "standard", "bezeichnung", "spaltenanzahl", "spalte_1", "spalte_2", "spalte_3", "spalte_4" },
				new int[] { SettingsRowEditPanel.STANDARD, SettingsRowEditPanel.TEXT, SettingsRowEditPanel.SPALTENANZAHL, SettingsRowEditPanel.TEXTBLOCK, SettingsRowEditPanel.TEXTBLOCK, SettingsRowEditPanel.TEXTBLOCK, SettingsRowEditPanel.TEXTBLOCK });
	}
}
