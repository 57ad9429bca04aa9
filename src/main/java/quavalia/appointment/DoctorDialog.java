/*
 * A modal Swing dialog that edits one Arzt row through ArztEditPanel. The caller constructs it
 * with a listener, passes the row to loadRow and shows it. The save button validates the form,
 * copies the fields back into that same row and hands it to the listener, which does the storing.
 * Cancel and Escape each use a CloseDialogListener.
 */
package quavalia.appointment;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import quavalia.ui.arzt.ArztEditPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Dialog zum Aendern eines Arztes (Zeile der Tabelle 1100) aus der Terminuebersicht.
 */
public final class DoctorDialog extends JDialog {

	private IListener listener;
	private DataboxZeile row;
	private ArztEditPanel editPanel;

	public DoctorDialog(Controller controller, IListener listener) {
		// The dialog is modal with the GUI window as owner, so setVisible(true) blocks the caller
		// until the dialog is hidden or disposed.
		super(controller.getGui(), true);
		this.listener = listener;
		editPanel = new ArztEditPanel(controller);

		JButton cancelButton = new JButton(controller.s("abbrechen"));
		cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
		cancelButton.addActionListener(new CloseDialogListener(this));
		JButton saveButton = new JButton(controller.s("speichern"));
		saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
		saveButton.addActionListener(new DoctorSaveListener(this));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(cancelButton);
		buttonPanel.add(saveButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(editPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getRootPane().registerKeyboardAction(new CloseDialogListener(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		setTitle(controller.s("arzt"));
		// pack runs before setLocationRelativeTo so that centring uses the final dialog size.
		pack();
		setLocationRelativeTo(controller.getGui());
	}

	/**
	 * This must be called before saving, because the save writes into the row stored here. The
	 * title is read from the edit panel only after the panel has been filled.
	 */
	public final void loadRow(DataboxZeile row) {
		this.row = row;
		editPanel.setObjToGui(row);
		setTitle(editPanel.getPanelTitelEdit());
	}

	// Speichern: Eingaben pruefen, in die Zeile schreiben, Listener speichert die Zeile
	static void saveButtonActionPerformed(DoctorDialog dialog, ActionEvent e) {
		// Invalid input returns early and leaves the dialog open with the entries as typed.
		if (!dialog.editPanel.sindEingabenKorrekt()) {
			return;
		}
		dialog.editPanel.setGuiToObj(dialog.row);
		dialog.listener.updateListener(dialog.row);
		// The dialog is hidden rather than disposed, so the instance keeps its row and panel after
		// a save.
		dialog.setVisible(false);
	}
}
