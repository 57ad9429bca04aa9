package quavalia.invoice;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click into the placeholder table allows copying. */
final class ParameterTableMouseListener extends MouseAdapter {
	private InvoiceTemplatePanel panel;

	ParameterTableMouseListener(InvoiceTemplatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		panel.parameterTableClicked(e);
	}
}
