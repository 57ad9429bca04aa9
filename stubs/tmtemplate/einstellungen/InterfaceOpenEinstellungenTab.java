/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

/** Brings the settings tab to the front. */
public interface InterfaceOpenEinstellungenTab {
	void showEinstellungenTab(int index);
}
