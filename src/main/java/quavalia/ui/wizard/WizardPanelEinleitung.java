/*
 * Builds the welcome page of the setup wizard and provides textFeld, the body text shared by this
 * page and the closing page.
 */
package quavalia.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import quavalia.KranController;

/**
 * Erste Seite des Einrichtungsassistenten (erster Programmstart): Begruessung und was der Assistent fragt.
 */
public final class WizardPanelEinleitung extends JPanel {

	public WizardPanelEinleitung(KranController controller) {
		setLayout(new BorderLayout());

		JLabel titelLabel = new JLabel(controller.s("willkommen_bei_quavalia"));
		// Bold and four points above the default label size.
		titelLabel.setFont(titelLabel.getFont().deriveFont(Font.BOLD, titelLabel.getFont().getSize2D() + 4f));
		titelLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		add(titelLabel, BorderLayout.NORTH);

		add(WizardPanelEinleitung.textFeld(controller.s("der_assistent_richtet_das_programm_fuer_ihre_praxis_ein")),
				BorderLayout.CENTER);
	}

	// nicht editierbarer, umbrechender Text der Assistentenseiten
	static JTextArea textFeld(String text) {
		JTextArea textArea = new JTextArea(text);
		textArea.setEditable(false);
		textArea.setOpaque(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// Read-only, transparent and word-wrapped, with the default label font, so the text reads
		// like a label rather than an input field.
		textArea.setFont(new JLabel().getFont());
		return textArea;
	}
}
