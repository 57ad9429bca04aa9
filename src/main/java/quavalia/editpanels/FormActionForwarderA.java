package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormActionForwarderA implements ActionListener {

	private LeistungEditPanel panel;

	FormActionForwarderA(LeistungEditPanel _panel) {
		panel = _panel;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		panel.itemComboActionPerformed(e);
	}

}
