/*
 * Configures the generic settings list for table 10031 with a STANDARD checkbox in column 4 and a
 * TEXT field in column 6. Since column 6 is the first text column, it names the rows in the delete
 * question.
 */
package quavalia.gui.settings.lists.detail;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/** Service categories (table 10031: 4 standard, 6 kategorie); the picker of leistung.LeistungEditPanel. */
public final class ServiceCategorySettingsPanel extends SettingsListPanel {

	public ServiceCategorySettingsPanel(Controller controller) {
		super(controller, controller.s("kategorie"), 10031,
				new int[] { 4, 6 },
				new String[] { "standard", "kategorie" },
				new int[] { SettingsRowEditPanel.STANDARD, SettingsRowEditPanel.TEXT });
	}
}
