/*
 * ActionListener that keeps the PatientDetailPanel passed to its constructor and makes no change
 * when an action event arrives.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BeschwerdenAddListener implements ActionListener
{
	private PatientDetailPanel form;

	BeschwerdenAddListener(PatientDetailPanel form)
	{
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		// keine Aktion
	}
}
