/*
 * ActionListener that stores the given PatientDetailPanel at construction; its actionPerformed
 * makes no change to it or the event.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VorerkrankungenDeleteListener implements ActionListener
{
	private PatientDetailPanel form;

	VorerkrankungenDeleteListener(PatientDetailPanel form)
	{
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		// keine Aktion
	}
}
