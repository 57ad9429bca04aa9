/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.wizard;

/** Optional for a page of DialogWizard: called on "next" and "finish". */
public interface WizardPage {
	/** checks and stores the page's input; false = stay on the page */
	boolean weiter();
}
