/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

/** Settings page: the date format of the GUI (setting TmDatum.KEY_FORMAT_DATUM). */
public class PanelEinstellungenFormate implements InterfaceEinstellungenPanel {
	private static final String[] MUSTER = { "dd.MM.yyyy", "dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "dd-MM-yyyy" };

	private final Controller controller;
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JComboBox<String> datumCombo = new JComboBox<>(MUSTER);
	private final JLabel beispielLabel = new JLabel();
	private final JLabel statusLabel = new JLabel(" ");

	public PanelEinstellungenFormate(Controller c) {
		this.controller = c;
		datumCombo.setEditable(true);
		datumCombo.addActionListener(e -> zeigeBeispiel());
		formular(c, panel, "datumsformat", datumCombo, beispielLabel, statusLabel, this::speichern);
	}

	/** one-value settings page (also PanelWaehrung): label, combo, optional hint, then save button and status line */
	static void formular(Controller c, JPanel panel, String labelKey, JComboBox<String> combo, JLabel hinweis,
			JLabel statusLabel, Runnable speichern) {
		JPanel form = new JPanel(new GridBagLayout());
		form.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		GridBagConstraints g = new GridBagConstraints();
		g.insets = new Insets(4, 4, 4, 4);
		g.anchor = GridBagConstraints.WEST;
		g.gridx = 0;
		g.gridy = 0;
		form.add(new JLabel(c.s(labelKey) + ":"), g);
		g.gridx = 1;
		form.add(combo, g);
		if (hinweis != null) {
			g.gridx = 2;
			form.add(hinweis, g);
		}

		JButton speichernButton = new JButton(c.s("speichern"));
		speichernButton.addActionListener(e -> speichern.run());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
		knoepfe.add(speichernButton);
		knoepfe.add(statusLabel);
		g.gridx = 0;
		g.gridy = 1;
		g.gridwidth = hinweis != null ? 3 : 2;
		form.add(knoepfe, g);

		JPanel links = new JPanel(new BorderLayout());
		links.add(form, BorderLayout.WEST);
		panel.add(links, BorderLayout.NORTH);
	}

	private void zeigeBeispiel() {
		try {
			beispielLabel.setText(controller.s("beispiel") + ": " + new SimpleDateFormat(TmUtils.getComboValue(datumCombo)).format(new Date()));
		} catch (IllegalArgumentException ex) {
			beispielLabel.setText(controller.s("feld_inkorrekt"));
		}
	}

	private void speichern() {
		String muster = TmUtils.getComboValue(datumCombo).trim();
		try {
			// the pattern must format and read back a date
			SimpleDateFormat sdf = new SimpleDateFormat(muster);
			Date heute = sdf.parse(sdf.format(new Date()));
			if (muster.isEmpty() || heute == null) {
				throw new IllegalArgumentException(muster);
			}
		} catch (Exception ex) {
			controller.showFehler(controller.s("feld_inkorrekt") + ": " + controller.s("datumsformat") + " \"" + muster + "\"");
			return;
		}
		controller.setEinstellung(TmDatum.KEY_FORMAT_DATUM, muster);
		statusLabel.setText(controller.s("gespeichert"));
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	@Override
	public String getTitel() {
		return controller.s("formate");
	}

	@Override
	public void refreshForm() {
		TmUtils.setComboItem(TmDatum.getGuiFormat(controller), datumCombo);
		statusLabel.setText(" ");
		zeigeBeispiel();
	}
}
