package quavalia.gui.settings.lists.invoicing;

import quavalia.gui.settings.lists.SettingsListPanel;
import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/** Payment methods (table 10009: 4 standard, 5 bezeichnung; column 6 holds the key of the seeded row). */
public final class PaymentMethodSettingsPanel extends SettingsListPanel {

	public PaymentMethodSettingsPanel(Controller controller) {
		super(controller, controller.s("zahlungsmethoden"), 10009,
				new int[] { 4, 5 },
				new String[] { "standard", "bezeichnung" },
				new int[] { SettingsRowEditPanel.STANDARD, SettingsRowEditPanel.TEXT });
	}
}
