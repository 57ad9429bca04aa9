/*
 * Mouse handler for the new-appointment button. On each mouse press it builds a fresh popup with
 * two entries, new patient and select patient, each backed by its own action with a localized
 * label and a 16x16 icon.
 */
package quavalia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class ContextMenuListener extends MouseAdapter {
	private MainFrame frame;

	ContextMenuListener(MainFrame frame) {
		this.frame = frame;
	}

	public final void mousePressed(MouseEvent mouseEvent) {
		JPopupMenu popMenu = new JPopupMenu();
		JMenuItem miNewPatient = new JMenuItem(new NewPatientAction(frame,
				frame.controller.s("neuer_patient")));
		miNewPatient.setIcon(new ImageIcon(frame.getClass().getResource(
				"/16_16/registrieren_16_16.png")));
		popMenu.add(miNewPatient);
		JMenuItem miSelectPatient = new JMenuItem(new SelectPatientAction(
				frame, frame.controller.s("patienten_auswaehlen")));
		miSelectPatient.setIcon(new ImageIcon(frame.getClass().getResource(
				"/16_16/user_group16.png")));
		popMenu.add(miSelectPatient);
		popMenu.setAlignmentX(0.0F);
		// Shifting x left by the popup's preferred width puts the popup's right edge at the
		// cursor. For example, a press at x=120 with a 100-pixel-wide popup shows it at x=20.
		popMenu.show(mouseEvent.getComponent(),
				mouseEvent.getX() - popMenu.getPreferredSize().width, mouseEvent.getY());
	}
}
