/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmDatum;

/** Collects input errors of a form and shows them together in one dialog. */
public class FehlerMeldungController {

	private final Controller controller;
	private final List<String> fehler = new ArrayList<String>();

	public FehlerMeldungController(Controller c) {
		this.controller = c;
	}

	/** A non-empty text that is no valid date is an error. */
	public void checkGuiDatum(JTextField field) {
		checkGuiDatum(field, controller.s("datum"));
	}

	public void checkGuiDatum(JTextField field, String feldName) {
		String text = field.getText().trim();
		if (!text.isEmpty() && TmDatum.guiToDb(controller, text) == null) {
			addFehlerInkorrektesFeld(feldName);
		}
	}

	public void addFehlerInkorrektesFeld(String feldName) {
		fehler.add(controller.s("feld_inkorrekt") + ": " + feldName);
	}

	public void addFehlerLeeresFeld(String feldName) {
		fehler.add(controller.s("feld_leer") + ": " + feldName);
	}

	public boolean istFehlerhaft() {
		return !fehler.isEmpty();
	}

	public void showFehlermeldung() {
		JOptionPane.showMessageDialog(controller.getGui(), String.join("\n", fehler), controller.s("fehler"),
				JOptionPane.ERROR_MESSAGE);
	}
}
