/*
 * Builds a wizard page with six labelled text fields and a note, and on each forward step writes
 * their trimmed contents into one row of table 10007 flagged standard "J". The first step with a
 * non-empty name creates the row and adds it. Later steps reuse the kept row and update it, so
 * going back and forward again adds no second row. An empty name leaves the table untouched and
 * still lets the wizard go on.
 */
package quavalia.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import quavalia.KranController;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.WizardPage;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Seite des Einrichtungsassistenten: die eigenen Daten der Praxis.
 * Gespeichert als Standard-Adresse der Tabelle 10007 (4 standard "J", 5 bezeichnung, 6-15 zeile_1..10,
 * 16 adresse_kurz): dort liest das Programm die eigene Adresse, TerminDialog.createRechnung und
 * invoice.AddressLayoutPanel nehmen die Zeile mit standard "J" als Absender der Rechnung; in den Einstellungen
 * (Dokumente, Adressen: settings.address.AddressSettingsPanel) wird sie spaeter geaendert.
 */
public final class WizardPanelKunde extends JPanel implements WizardPage {

	private KranController controller;
	// beim ersten "Weiter" angelegt, bei jedem weiteren "Weiter" geaendert
	private DataboxZeile adresse;

	private JTextField nameField = new JTextField();
	private JTextField strasseField = new JTextField();
	private JTextField plzField = new JTextField();
	private JTextField ortField = new JTextField();
	private JTextField telefonField = new JTextField();
	private JTextField emailField = new JTextField();

	public WizardPanelKunde(KranController controller) {
		this.controller = controller;
		setLayout(new BorderLayout());

		JLabel titelLabel = new JLabel(controller.s("ihre_praxis"));
		titelLabel.setFont(titelLabel.getFont().deriveFont(Font.BOLD, titelLabel.getFont().getSize2D() + 4f));
		titelLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		add(titelLabel, BorderLayout.NORTH);

		// Labels and fields are paired by index, so both arrays must keep the same order and
		// length; each text is a key passed to controller.s.
		JTextField[] felder = {nameField, strasseField, plzField, ortField, telefonField, emailField};
		String[] texte = {"name", "strasse,_hausnummer", "plz", "ort", "telefon", "e-mail"};
		JPanel formular = new JPanel();
		GroupLayout layout = new GroupLayout(formular);
		formular.setLayout(layout);
		GroupLayout.ParallelGroup labelGruppe = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
		GroupLayout.ParallelGroup feldGruppe = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup zeilen = layout.createSequentialGroup();
		for (int i = 0; i < felder.length; i++) {
			JLabel label = new JLabel(controller.s(texte[i]) + ":");
			labelGruppe.addComponent(label);
			feldGruppe.addComponent(felder[i], GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE);
			// The gap goes only between rows, so the first row starts at the top with no leading
			// space.
			if (i > 0) {
				zeilen.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
			}
			zeilen.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(label)
					.addComponent(felder[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		// Horizontally, all labels share one right-aligned column and all fields one left-aligned
		// column, with an unrelated-size gap between them.
		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addGroup(labelGruppe)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(feldGruppe));
		layout.setVerticalGroup(zeilen);

		JTextArea hinweis = WizardPanelEinleitung.textFeld(controller.s("diese_angaben_erscheinen_als_absender_auf_ihren_rechnungen"));
		hinweis.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		JPanel mitte = new JPanel(new BorderLayout());
		mitte.add(formular, BorderLayout.NORTH);
		mitte.add(hinweis, BorderLayout.CENTER);
		add(mitte, BorderLayout.CENTER);
	}

	/** speichert die Angaben als Standard-Adresse (10007); ohne Namen wird nichts gespeichert */
	@Override
	public final boolean weiter() {
		String name = nameField.getText().trim();
		if (name.isEmpty()) {
			return true;
		}
		String strasse = strasseField.getText().trim();
		// Trimming again drops the space when one part is empty: postcode "12345" with an empty
		// town gives "12345", and both empty give an empty string.
		String plzOrt = (plzField.getText().trim() + " " + ortField.getText().trim()).trim();
		// Absenderzeile im Fensterumschlag: Name, Strasse, PLZ Ort
		StringBuilder kurz = new StringBuilder(name);
		// Empty parts are left out together with their separator: name "A", an empty street and
		// "12345 B" give "A, 12345 B".
		for (String teil : new String[] {strasse, plzOrt}) {
			if (!teil.isEmpty()) {
				kurz.append(", ").append(teil);
			}
		}
		String jetzt = TmTimestamp.getCurTimeStamp();
		boolean neu = adresse == null;
		if (neu) {
			adresse = controller.newDto();
			// Column 0 is set only when the row is created, column 2 on every save, both with the
			// same timestamp.
			adresse.set(0, jetzt);
		}
		adresse.set(2, jetzt);
		adresse.set(4, "J");
		adresse.set(5, name);
		adresse.set(6, name);
		adresse.set(7, strasse);
		adresse.set(8, plzOrt);
		adresse.set(9, telefonField.getText().trim());
		adresse.set(10, emailField.getText().trim());
		adresse.set(16, kurz.toString());
		if (neu) {
			controller.getData().add(10007, adresse);
		} else {
			controller.getData().updateTabelle(10007, adresse);
		}
		return true;
	}
}
