/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;

/** Wizard page: the language of the program (TmTemplate.ARGS_LANG and the setting KEY_SPRACHE). */
public class DialogWizard_Panel_Lang extends JPanel implements WizardPage {
	/** setting holding the chosen language code */
	public static final String KEY_SPRACHE = "programm.sprache";

	private static final String[] CODES = { "de", "en", "ru", "fr", "es", "it" };
	private static final String[] NAMEN = { "Deutsch", "English", "Русский", "Français", "Español", "Italiano" };

	private final Controller controller;
	private final JRadioButton[] knoepfe = new JRadioButton[CODES.length];

	public DialogWizard_Panel_Lang(Controller c) {
		this.controller = c;
		setLayout(new BorderLayout());

		JLabel titel = new JLabel(c.s("sprache"));
		titel.setFont(titel.getFont().deriveFont(Font.BOLD, titel.getFont().getSize2D() + 4f));
		titel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		add(titel, BorderLayout.NORTH);

		JPanel auswahl = new JPanel(new GridLayout(0, 1, 4, 4));
		ButtonGroup gruppe = new ButtonGroup();
		for (int i = 0; i < CODES.length; i++) {
			knoepfe[i] = new JRadioButton(NAMEN[i]);
			knoepfe[i].setSelected(CODES[i].equals(TmTemplate.ARGS_LANG));
			gruppe.add(knoepfe[i]);
			auswahl.add(knoepfe[i]);
		}
		JPanel oben = new JPanel(new BorderLayout());
		oben.add(auswahl, BorderLayout.NORTH);
		add(oben, BorderLayout.CENTER);
		add(new JLabel(c.s("die_sprache_gilt_ab_dem_naechsten_start")), BorderLayout.SOUTH);
	}

	/** stores the chosen language */
	@Override
	public boolean weiter() {
		for (int i = 0; i < CODES.length; i++) {
			if (knoepfe[i].isSelected()) {
				TmTemplate.ARGS_LANG = CODES[i];
				controller.setEinstellung(KEY_SPRACHE, CODES[i]);
			}
		}
		return true;
	}
}
