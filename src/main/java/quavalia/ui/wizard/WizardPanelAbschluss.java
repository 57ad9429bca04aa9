/*
 * Builds the closing page of the setup wizard: a bold title above read-only wrapped text, both
 * from localized text keys.
 */
package quavalia.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import quavalia.KranController;

/**
 * Letzte Seite des Einrichtungsassistenten: "Fertigstellen" schliesst ihn, dann erscheint das Hauptfenster.
 */
public final class WizardPanelAbschluss extends JPanel {

	public WizardPanelAbschluss(KranController controller) {
		setLayout(new BorderLayout());

		JLabel titelLabel = new JLabel(controller.s("einrichtung_abgeschlossen"));
		// Bold and four points above the default label size, with 10 pixels of space below, as on
		// the welcome page.
		titelLabel.setFont(titelLabel.getFont().deriveFont(Font.BOLD, titelLabel.getFont().getSize2D() + 4f));
		titelLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		add(titelLabel, BorderLayout.NORTH);

		add(WizardPanelEinleitung.textFeld(controller.s("klicken_sie_auf_fertigstellen_um_das_programm_zu_starten")),
				BorderLayout.CENTER);
	}
}
