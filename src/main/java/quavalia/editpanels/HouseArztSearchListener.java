package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HouseArztSearchListener implements ActionListener
{
	private PatientDetailPanel form;

	HouseArztSearchListener(PatientDetailPanel form)
	{
		this.form = form;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		// keine Aktion
	}
}
