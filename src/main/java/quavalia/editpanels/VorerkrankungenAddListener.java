/*
 * ActionListener that holds a reference to a PatientDetailPanel and makes no change when its
 * action fires.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VorerkrankungenAddListener implements ActionListener
{
	private PatientDetailPanel form;

	VorerkrankungenAddListener(PatientDetailPanel form)
	{
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		// keine Aktion
	}
}
