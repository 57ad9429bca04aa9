/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.menues;

import java.awt.Component;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;

/** The "Programm" menu: the main window's tabs and the about box. */
public final class MenuProgram {

	private MenuProgram() {
	}

	public static JMenu getMenu(final Controller c, final JTabbedPane tabs) {
		final JMenu menu = new JMenu(c.s("programm"));
		fuelleMenu(c, menu, tabs);
		// tabs added later (plug-ins) are listed too
		tabs.addContainerListener(new ContainerAdapter() {
			@Override
			public void componentAdded(ContainerEvent e) {
				fuelleMenu(c, menu, tabs);
			}

			@Override
			public void componentRemoved(ContainerEvent e) {
				fuelleMenu(c, menu, tabs);
			}
		});
		return menu;
	}

	private static void fuelleMenu(final Controller c, final JMenu menu, final JTabbedPane tabs) {
		menu.removeAll();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			final Component tab = tabs.getComponentAt(i);
			JMenuItem item = new JMenuItem(tabs.getTitleAt(i), tabs.getIconAt(i));
			item.addActionListener(ev -> tabs.setSelectedComponent(tab));
			menu.add(item);
		}
		menu.addSeparator();
		JMenuItem ueber = new JMenuItem(c.s("ueber_das_programm"));
		ueber.addActionListener(ev -> zeigeUeber(c));
		menu.add(ueber);
	}

	/** about box: name, version, data folder */
	static void zeigeUeber(Controller c) {
		String text = "QuavaLia " + c.getVersion() + "\n\n"
				+ c.s("datenordner") + ": " + c.getData().getDataVerz().getAbsolutePath();
		JOptionPane.showMessageDialog(c.getGui(), text, c.s("ueber_das_programm"), JOptionPane.INFORMATION_MESSAGE);
	}
}
