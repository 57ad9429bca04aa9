/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.startfenster;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/** Splash window shown while the program starts: the logo panel and the version. */
public class StartFenster {
	private final JWindow fenster;

	public StartFenster(String version, ImagePanel bild) {
		fenster = new JWindow();
		JPanel inhalt = new JPanel(new BorderLayout());
		inhalt.setBackground(Color.WHITE);
		inhalt.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		bild.setBackground(Color.WHITE);
		inhalt.add(bild, BorderLayout.CENTER);
		JLabel versionLabel = new JLabel(version, SwingConstants.RIGHT);
		versionLabel.setBorder(BorderFactory.createEmptyBorder(4, 8, 6, 8));
		inhalt.add(versionLabel, BorderLayout.SOUTH);
		fenster.setContentPane(inhalt);
		fenster.pack();
		fenster.setLocationRelativeTo(null);
		fenster.setVisible(true);
	}

	/** closes the splash window */
	public void hideStartFenster() {
		fenster.setVisible(false);
		fenster.dispose();
	}
}
