/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextArea;

/** JTextArea helpers. */
public final class TmTextArea {

	private TmTextArea() {
	}

	/** TAB / Shift+TAB move the focus (the container's keys) instead of inserting a tab. */
	public static void turnOffTabs(final JTextArea a) {
		a.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
		a.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
	}
}
