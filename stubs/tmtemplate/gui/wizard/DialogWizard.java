/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import tmtemplate.Controller;

/**
 * First-start wizard: the pages of Controller.getWizardPanels(lang), back / next / finish. It is shown instead
 * of the main window; when it closes, the main window (Controller.getGui()) is shown.
 */
public class DialogWizard extends JDialog {
	private final List<Component> seiten = new ArrayList<>();
	private final CardLayout karten = new CardLayout();
	private final JPanel seitenPanel = new JPanel(karten);
	private final JLabel schrittLabel = new JLabel();
	private final JButton zurueckButton;
	private final JButton weiterButton;
	private final JButton fertigButton;
	private final String schrittText;
	private int aktuell;

	public DialogWizard(final Controller c, boolean lang) {
		super(c.getGui(), c.s("einrichtungsassistent"), true);
		for (Object seite : c.getWizardPanels(lang)) {
			seiten.add((Component) seite);
		}
		for (int i = 0; i < seiten.size(); i++) {
			seitenPanel.add(seiten.get(i), "" + i);
		}
		seitenPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		zurueckButton = new JButton("< " + c.s("zurueck"));
		zurueckButton.addActionListener(e -> zeige(aktuell - 1));
		weiterButton = new JButton(c.s("weiter") + " >");
		weiterButton.addActionListener(e -> {
			if (seiteOk()) {
				zeige(aktuell + 1);
			}
		});
		fertigButton = new JButton(c.s("fertigstellen"));
		fertigButton.addActionListener(e -> {
			if (seiteOk()) {
				dispose();
			}
		});

		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(zurueckButton);
		knoepfe.add(weiterButton);
		knoepfe.add(fertigButton);
		JPanel unten = new JPanel(new BorderLayout());
		unten.add(new JSeparator(), BorderLayout.NORTH);
		schrittLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		unten.add(schrittLabel, BorderLayout.WEST);
		unten.add(knoepfe, BorderLayout.EAST);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(seitenPanel, BorderLayout.CENTER);
		getContentPane().add(unten, BorderLayout.SOUTH);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// finished or closed: the program goes on with its main window
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				JFrame gui = c.getGui();
				if (gui != null) {
					gui.setVisible(true);
				}
			}
		});
		this.schrittText = c.s("schritt") + " %d / %d";
		zeige(0);
		pack();
		Dimension d = getSize();
		setSize(Math.max(d.width, 600), Math.max(d.height, 420));
		setLocationRelativeTo(null);
	}

	/** the shown page's own check (WizardPage), true for pages without one */
	private boolean seiteOk() {
		if (seiten.isEmpty()) {
			return true;
		}
		Component seite = seiten.get(aktuell);
		return !(seite instanceof WizardPage) || ((WizardPage) seite).weiter();
	}

	private void zeige(int index) {
		if (index < 0 || (index >= seiten.size() && !seiten.isEmpty())) {
			return;
		}
		aktuell = index;
		if (!seiten.isEmpty()) {
			karten.show(seitenPanel, "" + index);
		}
		boolean letzte = index >= seiten.size() - 1;
		zurueckButton.setEnabled(index > 0);
		weiterButton.setEnabled(!letzte);
		fertigButton.setEnabled(letzte);
		if (letzte) {
			getRootPane().setDefaultButton(fertigButton);
		} else {
			getRootPane().setDefaultButton(weiterButton);
		}
		schrittLabel.setText(String.format(schrittText, Math.min(index + 1, seiten.size()), seiten.size()));
	}
}
