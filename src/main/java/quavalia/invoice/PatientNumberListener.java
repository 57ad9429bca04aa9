/*
 * Connects a TmListeners form-change callback to InvoicePanel: readiness mirrors the panel's
 * initialized flag, and each field change looks up the typed customer number in table 1120 and
 * fills the patient fields from the first matching row.
 */
package quavalia.invoice;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmListenersInterface;

final class PatientNumberListener implements TmListenersInterface {
	private InvoicePanel panel;

	PatientNumberListener(InvoicePanel panel) {
		this.panel = panel;
	}

	public final boolean isFormInitialisiert() {
		if (panel.initialized)
			return true;
		return false;
	}

	public final void feldeGeaendert(int iID) {
		// Datensatz mit dem Schlüssel suchen..
		String s = panel.customerNrField.getText();
		List<DataboxZeile> z = panel.controller.getData().getTabelle(1120, 0).getZeilen();
		for (DataboxZeile zeile : z) {
			// Rows are matched on column 4; with no match the patient fields are left unchanged.
			if (zeile.get(4).equals(s)) {
				panel.fillPatientFields(zeile);
				break;
			}
		}
	}
}
