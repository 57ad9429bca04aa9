package quavalia.settings.address;

import quavalia.gui.settings.lists.SettingsRowEditPanel;

import tmtemplate.Controller;

/** Edit form of an own address (table 10007): standard, bezeichnung, ten lines and the short sender line. */
public final
class AddressEditPanel extends SettingsRowEditPanel
{
	public AddressEditPanel( Controller controller )
	{
		super( controller,
			new int[]{ 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 },
			new String[]{ "standard", "bezeichnung", "zeile_1", "zeile_2", "zeile_3", "zeile_4", "zeile_5",
						  "zeile_6", "zeile_7", "zeile_8", "zeile_9", "zeile_10", "adresse_kurz" },
			new int[]{ STANDARD, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT } );
	}
}
