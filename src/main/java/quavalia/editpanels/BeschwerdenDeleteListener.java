/*
 * An ActionListener that holds the PatientDetailPanel it belongs to. A click reaches
 * actionPerformed, which changes neither the form nor any data.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BeschwerdenDeleteListener implements ActionListener
{
	private PatientDetailPanel form;

	BeschwerdenDeleteListener(PatientDetailPanel form)
	{
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		// keine Aktion
	}
}
