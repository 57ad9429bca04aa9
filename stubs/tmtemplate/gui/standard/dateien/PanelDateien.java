/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.standard.dateien;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmLog;

/** Tab with the files attached to an object: copies of the chosen files in <data folder>/dateien/<objId>/. */
public class PanelDateien extends JPanel {
	public static String K_NAME = "dateien";

	private final Controller controller;
	private final File verzeichnis;
	private final DefaultListModel<String> dateien = new DefaultListModel<String>();
	private final JList<String> liste = new JList<String>(dateien);

	public PanelDateien(Controller controller, InterfacePanel_Edit owner, DataboxZeile zeile, int objId) {
		super(new BorderLayout());
		this.controller = controller;
		K_NAME = controller.s("dateien");
		verzeichnis = new File(new File(controller.getData().getDataVerz(), "dateien"), objId + "");
		JButton hinzufuegenButton = new JButton(controller.s("hinzufuegen"));
		JButton oeffnenButton = new JButton(controller.s("oeffnen"));
		JButton loeschenButton = new JButton(controller.s("loeschen"));
		hinzufuegenButton.addActionListener(e -> hinzufuegen());
		oeffnenButton.addActionListener(e -> oeffnen());
		loeschenButton.addActionListener(e -> loeschen());
		liste.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					oeffnen();
				}
			}
		});
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
		knoepfe.add(hinzufuegenButton);
		knoepfe.add(oeffnenButton);
		knoepfe.add(loeschenButton);
		add(new JScrollPane(liste), BorderLayout.CENTER);
		add(knoepfe, BorderLayout.SOUTH);
		refresh();
	}

	private void refresh() {
		dateien.clear();
		String[] namen = verzeichnis.list();
		if (namen != null) {
			Arrays.sort(namen);
			for (String name : namen) {
				dateien.addElement(name);
			}
		}
	}

	private void hinzufuegen() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File quelle = chooser.getSelectedFile();
		File ziel = new File(verzeichnis, quelle.getName());
		if (ziel.exists()) {
			controller.showFehler(controller.s("die_datei_ist_bereits_vorhanden.") + " " + ziel.getName());
			return;
		}
		try {
			verzeichnis.mkdirs();
			Files.copy(quelle.toPath(), ziel.toPath());
		} catch (Exception e) {
			TmLog.log(e.toString());
			controller.showFehler(e.getMessage());
		}
		refresh();
		liste.setSelectedValue(ziel.getName(), true);
	}

	private void oeffnen() {
		String name = liste.getSelectedValue();
		if (name == null) {
			return;
		}
		File datei = new File(verzeichnis, name);
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			JOptionPane.showMessageDialog(this, controller.s("die_datei_kann_nicht_geoeffnet_werden:") + "\n" + datei.getPath());
			return;
		}
		try {
			Desktop.getDesktop().open(datei);
		} catch (Exception e) {
			TmLog.log(e.toString());
			JOptionPane.showMessageDialog(this, controller.s("die_datei_kann_nicht_geoeffnet_werden:") + "\n" + datei.getPath());
		}
	}

	private void loeschen() {
		String name = liste.getSelectedValue();
		if (name == null || JOptionPane.showConfirmDialog(this, controller.s("wollen_sie_die_datei_loeschen") + "\n" + name,
				controller.s("loeschen"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		if (!new File(verzeichnis, name).delete()) {
			controller.showFehler(name);
		}
		refresh();
	}
}
