/*
 * ActionListener keeping a PatientDetailPanel reference; receiving an action event makes no change
 * to that panel or other state.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VorerkrankungenEditListener implements ActionListener
{
	private PatientDetailPanel form;

	VorerkrankungenEditListener(PatientDetailPanel form)
	{
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		// keine Aktion
	}
}
