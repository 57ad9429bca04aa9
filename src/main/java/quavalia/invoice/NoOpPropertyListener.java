package quavalia.invoice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class NoOpPropertyListener implements PropertyChangeListener {
	private InvoiceTemplatePanel panel;

	NoOpPropertyListener(InvoiceTemplatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		InvoiceTemplatePanel panel = this.panel;
	}
}
