/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.awt.Color;

/** Chart series colours. */
public final class TmColor {

	public static final Color GREEN = new Color(0x4C, 0xAF, 0x50);
	public static final Color BLUE = new Color(0x21, 0x96, 0xF3);
	public static final Color ORANGE = new Color(0xFF, 0x98, 0x00);
	public static final Color RED = new Color(0xF4, 0x43, 0x36);

	private TmColor() {
	}
}
