/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;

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
		PanelEinstellungenFormate.formular(c, panel, "waehrungszeichen", zeichenCombo, null, statusLabel, this::speichern);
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
