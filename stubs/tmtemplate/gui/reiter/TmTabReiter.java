/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.reiter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Edit forms as closable tabs of a JTabbedPane. openTabs holds the open forms in tab order; tab index =
 * position in openTabs + tabOffset (the tabs before them, e.g. the list).
 */
public final class TmTabReiter {

	private TmTabReiter() {
	}

	/** Brings the tab of the row to the front, or opens the form (row null = new) as a new tab. */
	public static void openTab(Controller c, DataboxZeile zeile, List openTabs, final JTabbedPane tabs,
			final InterfacePanel_Edit panel, int tabOffset) {
		if (zeile != null) {
			for (int i = 0; i < openTabs.size(); i++) {
				DataboxZeile offen = ((InterfacePanel_Edit) openTabs.get(i)).getObj();
				if (offen != null && offen.getId() == zeile.getId()) {
					tabs.setSelectedIndex(i + tabOffset);
					return;
				}
			}
		}
		panel.setObjToGui(zeile);
		String titel = zeile == null ? panel.getPanelTitelNew() : panel.getPanelTitelEdit();
		tabs.addTab(titel, panel.getPanel());
		openTabs.add(panel);
		int index = tabs.indexOfComponent(panel.getPanel());
		tabs.setTabComponentAt(index, new TabKopf(c, tabs, panel));
		tabs.setSelectedIndex(index);
	}

	public static void refreshTabName(Component tab, String titel, JTabbedPane tabs) {
		int index = tabs.indexOfComponent(tab);
		if (index >= 0) {
			tabs.setTitleAt(index, titel);
			tabs.revalidate();
			tabs.repaint();
		}
	}

	/** Closes the tabs that show the deleted row. */
	public static void deleteObjGui(DataboxZeile zeile, List openTabs, JTabbedPane tabs, int tabOffset) {
		for (int i = openTabs.size() - 1; i >= 0; i--) {
			InterfacePanel_Edit panel = (InterfacePanel_Edit) openTabs.get(i);
			if (panel.getObj() != null && panel.getObj().getId() == zeile.getId()) {
				tabs.remove(panel.getPanel());
				openTabs.remove(i);
			}
		}
	}

	/** Tab header: the tab's title and a close button. */
	private static final class TabKopf extends JPanel {
		TabKopf(Controller c, final JTabbedPane tabs, final InterfacePanel_Edit panel) {
			super(new FlowLayout(FlowLayout.LEFT, 4, 0));
			setOpaque(false);
			add(new JLabel() {
				public String getText() {
					int index = tabs.indexOfTabComponent(TabKopf.this);
					return index < 0 ? "" : tabs.getTitleAt(index);
				}
			});
			JButton schliessen = new JButton("x");
			schliessen.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
			schliessen.setContentAreaFilled(false);
			schliessen.setToolTipText(c.s("schliessen"));
			schliessen.addActionListener(e -> schliessen(tabs, panel));
			add(schliessen);
		}
	}

	/** Asks (when the form wants it) whether to save, then removes the tab and tells the form. */
	private static void schliessen(JTabbedPane tabs, InterfacePanel_Edit panel) {
		if (!panel.tabEscFragen()) {
			int antwort = JOptionPane.showConfirmDialog(tabs, panel.tabFrageMess(), panel.tabFrageTitle(),
					JOptionPane.YES_NO_CANCEL_OPTION);
			if (antwort == JOptionPane.YES_OPTION) {
				if (!panel.tabEscClickSave()) {
					return;
				}
			} else if (antwort == JOptionPane.NO_OPTION) {
				panel.tabEscClickCancel();
			} else {
				return;
			}
		}
		int index = tabs.indexOfComponent(panel.getPanel());
		tabs.remove(index);
		panel.tabClose(index);
	}
}
