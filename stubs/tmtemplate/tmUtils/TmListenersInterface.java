/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

/** A form that reacts to changes of fields registered with TmListeners.initListener. */
public interface TmListenersInterface {
	boolean isFormInitialisiert();

	void feldeGeaendert(int feld);
}
