/*
 * An ActionListener that stores its PatientDetailPanel in form. actionPerformed changes neither
 * the panel nor any data when the component fires.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DiagnosenSettingsListener implements ActionListener
{
	private PatientDetailPanel form;

	DiagnosenSettingsListener(PatientDetailPanel form)
	{
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		// keine Aktion
	}
}
