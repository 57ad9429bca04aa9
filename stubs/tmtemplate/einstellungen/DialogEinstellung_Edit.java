/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Modal dialog around an edit form. Save: the form checks its input, writes into the row (a new row, or the
 * given row itself), the row is added to or updated in table tabNr, onSaved reloads its list; the dialog
 * closes. The constructor shows the dialog.
 */
public class DialogEinstellung_Edit extends JDialog {

	private final Controller controller;
	private final InterfacePanel_Edit editPanel;
	private final int tabNr;
	private final TabellenRefreshListener onSaved;
	private final DataboxZeile zeile;

	public DialogEinstellung_Edit(Controller c, InterfacePanel_Edit editPanel, int tabNr, int tabVariante,
			TabellenRefreshListener onSaved, DataboxZeile zeile, IListener extra) {
		super(c.getGui(), true);
		this.controller = c;
		this.editPanel = editPanel;
		this.tabNr = tabNr;
		this.onSaved = onSaved;
		this.zeile = zeile;

		editPanel.setObjToGui(zeile);
		setTitle(zeile == null ? editPanel.getPanelTitelNew() : editPanel.getPanelTitelEdit());

		JButton speichernButton = new JButton(c.s("speichern"));
		speichernButton.addActionListener(e -> speichern());
		JButton abbrechenButton = new JButton(c.s("abbrechen"));
		abbrechenButton.addActionListener(e -> dispose());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(speichernButton);
		knoepfe.add(abbrechenButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(editPanel.getPanel(), BorderLayout.CENTER);
		getContentPane().add(knoepfe, BorderLayout.SOUTH);
		editPanel.setEnterKeyListener(obj -> speichernButton.doClick());

		// ESC and the window's close box ask first when the form wants it
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				schliessenFragen();
			}
		});
		getRootPane().registerKeyboardAction(e -> schliessenFragen(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	private void speichern() {
		if (!editPanel.sindEingabenKorrekt()) {
			return;
		}
		DataboxZeile ziel = zeile == null ? controller.newDto() : zeile;
		editPanel.setGuiToObj(ziel);
		if (zeile == null) {
			controller.getData().add(tabNr, ziel);
		} else {
			controller.getData().updateTabelle(tabNr, ziel);
		}
		dispose();
		if (onSaved != null) {
			onSaved.refreshTabelle(ziel);
		}
	}

	/** Yes: save; no: discard and close; cancel: stay. */
	private void schliessenFragen() {
		if (editPanel.tabEscFragen()) {
			dispose();
			return;
		}
		int antwort = JOptionPane.showConfirmDialog(this, editPanel.tabFrageMess(), editPanel.tabFrageTitle(),
				JOptionPane.YES_NO_CANCEL_OPTION);
		if (antwort == JOptionPane.YES_OPTION) {
			speichern();
		} else if (antwort == JOptionPane.NO_OPTION) {
			editPanel.tabEscClickCancel();
			dispose();
		}
	}
}
