/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmUtils;

/** Settings page: the currency sign (setting "waehrung.zeichen", read by Controller.getWaehrungszeichen). */
public class PanelWaehrung implements InterfaceEinstellungenPanel {
	private static final String KEY_WAEHRUNG = "waehrung.zeichen";
	private static final String[] ZEICHEN = { "€", "EUR", "CHF", "$", "£", "₽" };

	private final Controller controller;
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JComboBox<String> zeichenCombo = new JComboBox<>(ZEICHEN);
	private final JLabel statusLabel = new JLabel(" ");

	public PanelWaehrung(Controller c) {
		this.controller = c;
		zeichenCombo.setEditable(true);

		JPanel form = new JPanel(new GridBagLayout());
		form.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		GridBagConstraints g = new GridBagConstraints();
		g.insets = new Insets(4, 4, 4, 4);
		g.anchor = GridBagConstraints.WEST;
		g.gridx = 0;
		g.gridy = 0;
		form.add(new JLabel(c.s("waehrungszeichen") + ":"), g);
		g.gridx = 1;
		form.add(zeichenCombo, g);

		JButton speichern = new JButton(c.s("speichern"));
		speichern.addActionListener(e -> speichern());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
		knoepfe.add(speichern);
		knoepfe.add(statusLabel);
		g.gridx = 0;
		g.gridy = 1;
		g.gridwidth = 2;
		form.add(knoepfe, g);

		JPanel links = new JPanel(new BorderLayout());
		links.add(form, BorderLayout.WEST);
		panel.add(links, BorderLayout.NORTH);
	}

	private void speichern() {
		String zeichen = TmUtils.getComboValue(zeichenCombo).trim();
		if (zeichen.isEmpty()) {
			controller.showFehler(controller.s("feld_leer") + ": " + controller.s("waehrungszeichen"));
			return;
		}
		controller.setEinstellung(KEY_WAEHRUNG, zeichen);
		statusLabel.setText(controller.s("gespeichert"));
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	@Override
	public String getTitel() {
		return controller.s("waehrung");
	}

	@Override
	public void refreshForm() {
		TmUtils.setComboItem(controller.getWaehrungszeichen(), zeichenCombo);
		statusLabel.setText(" ");
	}
}
