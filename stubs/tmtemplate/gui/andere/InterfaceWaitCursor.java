/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.andere;

/** A component that can show a wait cursor. */
public interface InterfaceWaitCursor {
	void setCursorWait();

	void setCursorDefault();
}
