/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import tmtemplate.Controller;

/** The settings tab: tree of settings pages on the left, the chosen page on the right. */
public abstract class P extends JPanel {
	/** tab title of the settings tab */
	public static String K_NAME = "Einstellungen";

	protected Controller controller;
	protected MyTreeNode topTreeNode;

	private final InterfaceOpenEinstellungenTab openTab;
	/** the pages in the order they were added (index of selectInJTree1 and of the menu) */
	private final List<MyTreeNode> seitenKnoten = new ArrayList<>();
	private final JTree tree;
	private final JSplitPane splitPane;

	/** languages: the language codes offered at the start (macOS / Windows Store), null otherwise; the tree does not use them */
	public P(Controller c, InterfaceOpenEinstellungenTab openTab, List languages) {
		this.controller = c;
		this.openTab = openTab;
		K_NAME = c.s("einstellungen");

		DefaultMutableTreeNode root = createNodes();
		DefaultTreeModel model = new DefaultTreeModel(root, true);
		tree = new JTree(model);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		tree.addTreeSelectionListener(e -> {
			TreePath path = e.getNewLeadSelectionPath();
			if (path != null && path.getLastPathComponent() instanceof MyTreeNode) {
				zeigeSeite((MyTreeNode) path.getLastPathComponent());
			}
		});

		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JPanel());
		splitPane.setDividerLocation(260);
		setLayout(new BorderLayout());
		add(splitPane, BorderLayout.CENTER);

		if (!seitenKnoten.isEmpty()) {
			selectInJTree1(0);
		}
	}

	/** builds the tree; the subclass assigns and returns topTreeNode */
	protected abstract DefaultMutableTreeNode createNodes();

	/** adds a group (folder) under parent */
	public MyTreeNode addEinstellungenPanelGroup(MyTreeNode parent, String titel) {
		MyTreeNode gruppe = new MyTreeNode(titel);
		parent.add(gruppe);
		return gruppe;
	}

	/** adds a settings page under parent */
	public MyTreeNode addEinstellungenPanelGroup(MyTreeNode parent, InterfaceEinstellungenPanel seite) {
		MyTreeNode knoten = new MyTreeNode(seite, seitenKnoten.size());
		knoten.setAllowsChildren(false);
		parent.add(knoten);
		seitenKnoten.add(knoten);
		return knoten;
	}

	/** "Einstellungen" menu: the tree's groups as submenus, an item per page */
	public JMenu getMenu() {
		JMenu menu = new JMenu(controller.s("einstellungen"));
		fuelleMenu(menu, topTreeNode);
		return menu;
	}

	private void fuelleMenu(JMenu menu, DefaultMutableTreeNode knoten) {
		Enumeration<?> kinder = knoten.children();
		while (kinder.hasMoreElements()) {
			MyTreeNode kind = (MyTreeNode) kinder.nextElement();
			if (kind.getSeite() == null) {
				JMenu untermenu = new JMenu(String.valueOf(kind.getUserObject()));
				fuelleMenu(untermenu, kind);
				menu.add(untermenu);
			} else {
				final int index = kind.getSeitenIndex();
				JMenuItem item = new JMenuItem(String.valueOf(kind.getUserObject()));
				item.addActionListener(e -> {
					if (openTab != null) {
						// brings the tab to the front and selects the page (through selectInJTree1)
						openTab.showEinstellungenTab(index);
					} else {
						selectInJTree1(index);
					}
				});
				menu.add(item);
			}
		}
	}

	/** selects the page with this index (order of adding) and shows it */
	public void selectInJTree1(int index) {
		if (index < 0 || index >= seitenKnoten.size()) {
			return;
		}
		MyTreeNode knoten = seitenKnoten.get(index);
		TreePath path = new TreePath(knoten.getPath());
		if (path.equals(tree.getSelectionPath())) {
			zeigeSeite(knoten);
		} else {
			tree.setSelectionPath(path);
		}
		tree.scrollPathToVisible(path);
	}

	private void zeigeSeite(MyTreeNode knoten) {
		InterfaceEinstellungenPanel seite = knoten.getSeite();
		if (seite == null) {
			return;
		}
		controller.setCursorWait();
		try {
			seite.refreshForm();
			int divider = splitPane.getDividerLocation();
			splitPane.setRightComponent(seite.getPanel());
			splitPane.setDividerLocation(divider);
			splitPane.revalidate();
			splitPane.repaint();
		} finally {
			controller.setCursorDefault();
		}
	}
}
