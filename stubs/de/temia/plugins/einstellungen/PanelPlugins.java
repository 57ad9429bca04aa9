/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package de.temia.plugins.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.einstellungen.InterfaceEinstellungenPanel;
import tmtemplate.tmUtils.TmLog;

/**
 * Settings page: the plug-in files (*.jar) in the plug-in folder DATA/plugins, which Controller.loadPlugins
 * adds as tabs at the start: list, add (copies the chosen file in), remove.
 */
public class PanelPlugins implements InterfaceEinstellungenPanel {
	private final Controller controller;
	private final JPanel panel = new JPanel(new BorderLayout());
	private final DefaultListModel<String> jarModel = new DefaultListModel<>();
	private final JList<String> jarListe = new JList<>(jarModel);
	private final JButton entfernenButton;

	public PanelPlugins(Controller c) {
		this.controller = c;
		jarListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JButton hinzufuegenButton = new JButton(c.s("hinzufuegen") + " ...");
		hinzufuegenButton.addActionListener(e -> hinzufuegen());
		entfernenButton = new JButton(c.s("entfernen"));
		entfernenButton.addActionListener(e -> entfernen());
		entfernenButton.setEnabled(false);
		jarListe.addListSelectionListener(e -> entfernenButton.setEnabled(jarListe.getSelectedValue() != null));

		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
		knoepfe.add(hinzufuegenButton);
		knoepfe.add(entfernenButton);

		JLabel hinweis = new JLabel(c.s("plugins_werden_beim_naechsten_start_geladen"));
		hinweis.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));

		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(hinweis, BorderLayout.NORTH);
		panel.add(new JScrollPane(jarListe), BorderLayout.CENTER);
		panel.add(knoepfe, BorderLayout.SOUTH);
	}

	/** the plug-in folder of the data folder */
	public static File getPluginVerz(Controller c) {
		return new File(c.getData().getDataVerz(), "plugins");
	}

	/** names of the plug-in files, sorted */
	public static List<String> getPluginDateien(File pluginVerz) {
		List<String> namen = new ArrayList<>();
		String[] dateien = pluginVerz.list((d, n) -> n.toLowerCase().endsWith(".jar"));
		if (dateien != null) {
			Arrays.sort(dateien);
			namen.addAll(Arrays.asList(dateien));
		}
		return namen;
	}

	/** copies the jar file into the plug-in folder */
	public static void addPlugin(File jar, File pluginVerz) throws IOException {
		Files.createDirectories(pluginVerz.toPath());
		Files.copy(jar.toPath(), new File(pluginVerz, jar.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** deletes the plug-in file from the plug-in folder */
	public static void removePlugin(String name, File pluginVerz) throws IOException {
		Files.delete(new File(pluginVerz, name).toPath());
	}

	private void hinzufuegen() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Plug-in (*.jar)", "jar"));
		if (chooser.showOpenDialog(panel) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try {
			addPlugin(chooser.getSelectedFile(), getPluginVerz(controller));
		} catch (IOException ex) {
			TmLog.log("Plugin hinzufuegen: " + ex);
			controller.showFehler(ex.getMessage());
		}
		refreshForm();
	}

	private void entfernen() {
		String name = jarListe.getSelectedValue();
		if (name == null) {
			return;
		}
		if (JOptionPane.showConfirmDialog(panel, controller.s("plugin_entfernen_frage") + "\n" + name,
				controller.s("entfernen"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			removePlugin(name, getPluginVerz(controller));
		} catch (IOException ex) {
			TmLog.log("Plugin entfernen: " + ex);
			controller.showFehler(ex.getMessage());
		}
		refreshForm();
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	@Override
	public String getTitel() {
		return controller.s("plugins");
	}

	@Override
	public void refreshForm() {
		jarModel.clear();
		for (String name : getPluginDateien(getPluginVerz(controller))) {
			jarModel.addElement(name);
		}
	}
}
