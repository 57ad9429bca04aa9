/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import javax.swing.tree.DefaultMutableTreeNode;

/** Node of the settings tree: a group (folder) or a settings page. */
public class MyTreeNode extends DefaultMutableTreeNode {
	private final InterfaceEinstellungenPanel seite;
	private final int seitenIndex;

	/** group or root node */
	public MyTreeNode(String titel) {
		super(titel);
		this.seite = null;
		this.seitenIndex = -1;
	}

	/** page node; index = order in which the pages were added */
	MyTreeNode(InterfaceEinstellungenPanel seite, int seitenIndex) {
		super(seite.getTitel());
		this.seite = seite;
		this.seitenIndex = seitenIndex;
	}

	/** the page of this node, null for a group */
	InterfaceEinstellungenPanel getSeite() {
		return seite;
	}

	int getSeitenIndex() {
		return seitenIndex;
	}
}
