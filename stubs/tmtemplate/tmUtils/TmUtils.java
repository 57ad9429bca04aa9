/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import javax.swing.JComboBox;

import tmtemplate.Controller;

/** Misc helpers. */
public final class TmUtils {

	private TmUtils() {
	}

	/** Items = the month names; the selected index is the month (0..11) as TmDatum counts it. */
	public static void fillComboMitMonaten(final Controller c, final JComboBox combo) {
		combo.removeAllItems();
		for (int m = 0; m < 12; m++) {
			combo.addItem(c.s(TmDatum.getMonatKey(m)));
		}
	}

	/** Typed (editable combo) or selected text; "" if none. */
	public static String getComboValue(final JComboBox combo) {
		final Object o = combo.isEditable() ? combo.getEditor().getItem() : combo.getSelectedItem();
		return o == null ? "" : o.toString();
	}

	/** Selects the item equal to value; a value not among the items is put into the editor
	 * (editable) or added and selected; an empty value selects nothing in a fixed combo. */
	public static void setComboItem(final String value, final JComboBox combo) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (String.valueOf(combo.getItemAt(i)).equals(value)) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		if (combo.isEditable()) {
			combo.setSelectedItem(value);
		} else if (value == null || value.isEmpty()) {
			combo.setSelectedIndex(-1);
		} else {
			combo.addItem(value);
			combo.setSelectedItem(value);
		}
	}

	/** Integer value of s, or def when s is null or no number. */
	public static int pars(final String s, final int def) {
		if (s == null) {
			return def;
		}
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
