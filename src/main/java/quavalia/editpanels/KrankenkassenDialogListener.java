package quavalia.editpanels;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class KrankenkassenDialogListener implements IListener
{
	private PatientDetailPanel panel;

	KrankenkassenDialogListener(PatientDetailPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void updateListener(Object objekt)
	{
		// die Liste der Krankenkassen kann im Dialog geändert worden sein: neu laden, dann die gewählte eintragen
		Databox_Combobox.fillComboAusDatabox(panel.controller, panel.krankenkasseCombo, 1134, 0, 2);
		TmUtils.setComboItem(((DataboxZeile) objekt).get(2), panel.krankenkasseCombo);
	}
}
