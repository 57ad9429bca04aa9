package quavalia.gui.settings.lists.texts;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/** Text templates of the documents (table 10008: 4 standard, 5 bezeichnung, 6/7 text blocks; column 8 holds the key of the seeded row). */
public final class TextTemplateSettingsPanel extends SettingsListPanel {

	public TextTemplateSettingsPanel(Controller controller) {
		super(controller, controller.s("textvorlagen"), 10008,
				new int[] { 4, 5, 6, 7 },
				new String[] { "standard", "bezeichnung", "textblock_1", "textblock_2" },
				new int[] { SettingsRowEditPanel.STANDARD, SettingsRowEditPanel.TEXT, SettingsRowEditPanel.TEXTBLOCK, SettingsRowEditPanel.TEXTBLOCK });
	}
}
