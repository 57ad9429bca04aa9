/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

/** One-argument callback; the argument is usually the chosen or saved row, or null. */
public interface IListener {
	void updateListener(Object obj);
}
