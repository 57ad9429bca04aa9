/*
 * Forwards each click to the static PatientDetailPanel.auswaehlenActionPerformed, passing the
 * panel given at construction and the event unchanged.
 */
package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AuswaehlenButtonListener implements ActionListener 
{
	private PatientDetailPanel owner;

	AuswaehlenButtonListener(PatientDetailPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		PatientDetailPanel.auswaehlenActionPerformed(this.owner, evt);
	}
}
