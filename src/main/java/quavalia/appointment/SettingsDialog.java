/*
 * Modal dialog that shows six integer settings as text fields and writes them back on save. The
 * constructor reads each key through the controller and shows its default when the stored value is
 * 0. The save button parses every field, stores the numbers under the same keys, hides the dialog
 * and then asks the calendar panel to rebuild. Cancel, Escape and the close box leave the stored
 * settings untouched.
 */
package quavalia.appointment;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmUtils;

/**
 * Einstellungen der Terminuebersicht: Anzahl der Tage, Zeilenhoehe und Spaltenbreiten.
 * Ein leeres Feld (0) bedeutet den Standardwert.
 */
public final class SettingsDialog extends JDialog {

	// Einstellungsschluessel und ihre Standardwerte, wie AppointmentCalendarPanel und KranScheduleBuilder sie lesen
	private static final String[] KEYS = {"tab.res.anz", "tab.res.colhoch", "tab.res.col1", "tab.res.col2", "tab.res.col3", "tab.res.colrest"};
	/**
	 * Matched by position to KEYS and to the labels built in the constructor, so all three must
	 * keep the same length and order.
	 */
	private static final int[] DEFAULTS = {19, 22, 100, 150, 120, 15};

	private Controller controller;
	private AppointmentCalendarPanel panel;
	/**
	 * One field per key, at the same index, filled in the constructor and read back by save.
	 */
	private JTextField[] fields = new JTextField[KEYS.length];

	public SettingsDialog(Controller controller, AppointmentCalendarPanel panel) {
		super(controller.getGui(), true);
		this.controller = controller;
		this.panel = panel;

		String breite = controller.s("spaltenbreite") + " ";
		String[] labels = {controller.s("anzahl_der_tage"), controller.s("zeilenhoehe"),
				breite + controller.s("nummer"), breite + controller.s("arzt"),
				breite + controller.s("spezialisierung"), breite + controller.s("uebrige_spalten")};

		// One grid row per key, with the label on the left and the field on the right.
		JPanel fieldPanel = new JPanel(new GridLayout(KEYS.length, 2, 10, 5));
		fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		for (int i = 0; i < KEYS.length; i++) {
			fields[i] = new JTextField(6);
			int wert = controller.getEinstellungInt(KEYS[i]);
			// A stored 0 counts as unset, so an unset tab.res.anz shows 19 and a stored 0 is never
			// shown as 0.
			fields[i].setText((wert == 0 ? DEFAULTS[i] : wert) + "");
			fieldPanel.add(new JLabel(labels[i] + ":", SwingConstants.TRAILING));
			fieldPanel.add(fields[i]);
		}

		JButton cancelButton = new JButton(controller.s("abbrechen"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only hides the dialog; nothing typed so far is written to the settings.
				setVisible(false);
			}
		});
		JButton saveButton = new JButton(controller.s("speichern"));
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(cancelButton);
		buttonPanel.add(saveButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fieldPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Escape anywhere in the window hides the dialog like the cancel button, without saving.
		getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		// The close box disposes the dialog, whereas cancel and Escape only hide it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(controller.s("einstellungen"));
		pack();
		setLocationRelativeTo(controller.getGui());
	}

	// speichert die Werte (ungueltige Eingaben als 0 = Standard) und baut die Uebersicht neu auf
	private void save() {
		for (int i = 0; i < KEYS.length; i++) {
			controller.setEinstellung(KEYS[i], TmUtils.pars(fields[i].getText(), 0));
		}
		setVisible(false);
		// Runs after every key has been written, so the rebuilt view reads the new values.
		panel.updateView();
	}
}
