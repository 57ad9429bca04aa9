/*
 * An ActionListener bound to one PatientDetailPanel through form. Firing it runs actionPerformed,
 * which alters neither the panel nor stored data.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BeschwerdenSettingsListener implements ActionListener
{
	private PatientDetailPanel form;

	BeschwerdenSettingsListener(PatientDetailPanel form)
	{
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		// keine Aktion
	}
}
