/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate;

/** The installation record: how often the program has been started (this start included). */
public class InstallationInfo {

	private final int starts;

	InstallationInfo(final int starts) {
		this.starts = starts;
	}

	public int getStarts() {
		return starts;
	}
}
