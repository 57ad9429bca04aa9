/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;

/**
 * Settings page: number ranges. Each addItem line edits a prefix setting and the number setting; the number
 * is the last one given out (the program adds 1 for the next object).
 */
public class PanelNummirierung implements InterfaceEinstellungenPanel {

	private static final class Zeile {
		final String titel;
		final String prefixKey;
		final String nummerKey;
		final JTextField prefixFeld = new JTextField(8);
		final JTextField nummerFeld = new JTextField(8);

		Zeile(String titel, String prefixKey, String nummerKey) {
			this.titel = titel;
			this.prefixKey = prefixKey;
			this.nummerKey = nummerKey;
		}
	}

	private final Controller controller;
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JPanel form = new JPanel(new GridBagLayout());
	private final JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JLabel statusLabel = new JLabel(" ");
	private final List<Zeile> zeilen = new ArrayList<>();

	public PanelNummirierung(Controller c) {
		this.controller = c;
		form.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		GridBagConstraints g = constraints(0, 0);
		g.gridx = 1;
		form.add(fett(new JLabel(c.s("praefix"))), g);
		g.gridx = 2;
		form.add(fett(new JLabel(c.s("letzte_nummer"))), g);

		JButton speichern = new JButton(c.s("speichern"));
		speichern.addActionListener(e -> speichern());
		knoepfe.add(speichern);
		knoepfe.add(statusLabel);
		g = constraints(0, 1);
		g.gridwidth = 3;
		form.add(knoepfe, g);

		JPanel links = new JPanel(new BorderLayout());
		links.add(form, BorderLayout.WEST);
		panel.add(links, BorderLayout.NORTH);
	}

	private static JLabel fett(JLabel l) {
		l.setFont(l.getFont().deriveFont(Font.BOLD));
		return l;
	}

	private static GridBagConstraints constraints(int x, int y) {
		GridBagConstraints g = new GridBagConstraints();
		g.insets = new Insets(4, 4, 4, 4);
		g.anchor = GridBagConstraints.WEST;
		g.gridx = x;
		g.gridy = y;
		return g;
	}

	/** a line for one object type: prefix (setting prefixKey) and number (setting numberKey) */
	public void addItem(String titel, String prefixKey, String numberKey) {
		Zeile z = new Zeile(titel, prefixKey, numberKey);
		zeilen.add(z);
		int y = zeilen.size();
		form.add(new JLabel(titel + ":"), constraints(0, y));
		form.add(z.prefixFeld, constraints(1, y));
		form.add(z.nummerFeld, constraints(2, y));
		// the buttons stay below the last line
		form.remove(knoepfe);
		GridBagConstraints g = constraints(0, y + 1);
		g.gridwidth = 3;
		form.add(knoepfe, g);
		ladeZeile(z);
	}

	private void ladeZeile(Zeile z) {
		String prefix = controller.getEinstellung(z.prefixKey);
		z.prefixFeld.setText(prefix == null ? "" : prefix);
		z.nummerFeld.setText("" + controller.getEinstellungInt(z.nummerKey));
	}

	private void speichern() {
		for (Zeile z : zeilen) {
			try {
				Integer.parseInt(z.nummerFeld.getText().trim());
			} catch (NumberFormatException ex) {
				controller.showFehler(controller.s("feld_inkorrekt") + ": " + z.titel + ", " + controller.s("letzte_nummer"));
				z.nummerFeld.requestFocusInWindow();
				return;
			}
		}
		for (Zeile z : zeilen) {
			controller.setEinstellung(z.prefixKey, z.prefixFeld.getText().trim());
			controller.setEinstellung(z.nummerKey, Integer.parseInt(z.nummerFeld.getText().trim()));
		}
		statusLabel.setText(controller.s("gespeichert"));
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	@Override
	public String getTitel() {
		return controller.s("nummerierung");
	}

	@Override
	public void refreshForm() {
		for (Zeile z : zeilen) {
			ladeZeile(z);
		}
		statusLabel.setText(" ");
	}
}
