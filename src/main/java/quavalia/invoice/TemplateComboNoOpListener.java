/*
 * Accepts property-change events from the template combo and ignores them; the
 * InvoiceTemplatePanel given to the constructor is only stored.
 */
package quavalia.invoice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TemplateComboNoOpListener implements PropertyChangeListener {
	private InvoiceTemplatePanel panel;

	TemplateComboNoOpListener(InvoiceTemplatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
	}
}
