/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.databox;

import javax.swing.JComboBox;

import tmtemplate.Controller;
import tmtemplate.einstellungen.InterfaceEinstellungenPanel;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;

/** The salutation lookup (table 10015, value in column 2). */
public final class Databox_Combobox_Anrede {

	private static final int TAB_NR = 10015;
	private static final int SPALTE = 2;

	private Databox_Combobox_Anrede() {
	}

	public static void initComboAnrede(Controller c, JComboBox combo) {
		Databox_Combobox.fillComboAusDatabox(c, combo, TAB_NR, 0, SPALTE);
	}

	public static void saveComboAnredeToLookup(Controller c, JComboBox combo) {
		Databox_Combobox.saveComboToDataboxLookup(c, combo, TAB_NR, 0, SPALTE);
	}

	/** settings page of the salutation list */
	public static InterfaceEinstellungenPanel getDictAnrede(Controller c) {
		return new PE_TAB(c, new PE_TAB_Dict_Combo_Detail(c, c.s("anrede"), TAB_NR, 0, null), null);
	}
}
