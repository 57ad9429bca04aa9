/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.InterfaceEinstellungenPanel;

/**
 * Modal picker around a settings page: "choose" (or a double click on a row) hands the selected row to
 * onChoose.updateListener and closes. Shown by the caller with setVisible(true).
 */
public class DialogEinstellungenDict extends JDialog {

	private final InterfaceEinstellungenPanel seite;
	private final IListener onChoose;

	public DialogEinstellungenDict(Controller c, InterfaceEinstellungenPanel seite, IListener onChoose) {
		super(c.getGui(), seite.getTitel(), true);
		this.seite = seite;
		this.onChoose = onChoose;

		if (seite instanceof InterfaceEinstellungenAuswahl) {
			((InterfaceEinstellungenAuswahl) seite).setAuswahlListener(obj -> waehlen());
		}
		seite.refreshForm();

		JButton waehlenButton = new JButton(c.s("auswaehlen"));
		waehlenButton.setEnabled(seite instanceof InterfaceEinstellungenAuswahl);
		waehlenButton.addActionListener(e -> waehlen());
		JButton abbrechenButton = new JButton(c.s("abbrechen"));
		abbrechenButton.addActionListener(e -> dispose());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(waehlenButton);
		knoepfe.add(abbrechenButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(seite.getPanel(), BorderLayout.CENTER);
		getContentPane().add(knoepfe, BorderLayout.SOUTH);
		getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		Dimension groesse = seite instanceof PE_TAB ? ((PE_TAB) seite).getConfig().getDialogSize() : null;
		if (groesse != null) {
			setSize(groesse);
		} else {
			pack();
		}
		setLocationRelativeTo(getOwner());
	}

	/** Closes and hands the selected row (if any) to the listener. */
	private void waehlen() {
		DataboxZeile zeile = ((InterfaceEinstellungenAuswahl) seite).getAusgewaehlteZeile();
		if (zeile == null) {
			return;
		}
		dispose();
		onChoose.updateListener(zeile);
	}
}
