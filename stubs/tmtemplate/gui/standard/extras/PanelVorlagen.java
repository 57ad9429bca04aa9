/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.standard.extras;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.InterfaceEinstellungenPanel;
import tmtemplate.vorlagen.DataVorlagen;

/** Settings page: the stored document templates; the chosen one is edited as text and saved. */
public class PanelVorlagen implements InterfaceEinstellungenPanel {
	private final Controller controller;
	private final JPanel panel = new JPanel(new BorderLayout());
	private final DefaultListModel<String> namenModel = new DefaultListModel<>();
	private final JList<String> namenListe = new JList<>(namenModel);
	private final JTextArea textArea = new JTextArea();
	private final JButton speichernButton;
	private final JLabel statusLabel = new JLabel(" ");

	public PanelVorlagen(Controller c) {
		this.controller = c;
		namenListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		namenListe.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				zeigeVorlage();
			}
		});
		textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		textArea.setTabSize(4);

		speichernButton = new JButton(c.s("speichern"));
		speichernButton.addActionListener(e -> speichern());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
		knoepfe.add(speichernButton);
		knoepfe.add(statusLabel);

		JPanel rechts = new JPanel(new BorderLayout());
		rechts.add(new JScrollPane(textArea), BorderLayout.CENTER);
		rechts.add(knoepfe, BorderLayout.SOUTH);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(namenListe), rechts);
		split.setDividerLocation(180);
		panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		panel.add(split, BorderLayout.CENTER);
		zeigeVorlage();
	}

	private DataVorlagen vorlagen() {
		return controller.getData().getDataVorlagen();
	}

	private void zeigeVorlage() {
		String name = namenListe.getSelectedValue();
		String text = name == null ? null : vorlagen().get(name);
		textArea.setText(text == null ? "" : text);
		textArea.setCaretPosition(0);
		textArea.setEnabled(name != null);
		speichernButton.setEnabled(name != null);
		statusLabel.setText(" ");
	}

	private void speichern() {
		String name = namenListe.getSelectedValue();
		if (name == null) {
			return;
		}
		vorlagen().set(name, textArea.getText());
		statusLabel.setText(controller.s("gespeichert"));
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	@Override
	public String getTitel() {
		return controller.s("vorlagen");
	}

	@Override
	public void refreshForm() {
		String gewaehlt = namenListe.getSelectedValue();
		namenModel.clear();
		for (String name : vorlagen().getNamen()) {
			namenModel.addElement(name);
		}
		if (gewaehlt != null && namenModel.contains(gewaehlt)) {
			namenListe.setSelectedValue(gewaehlt, true);
		} else if (!namenModel.isEmpty()) {
			namenListe.setSelectedIndex(0);
		}
		zeigeVorlage();
	}
}
