package quavalia.invoice;

import java.util.List;

import javax.swing.SwingUtilities;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmListenersInterface;

/** Typing a patient's name (1120 column 6) fills the patient fields from that patient, as PatientNumberListener does for the number. */
final class PatientNameListener implements TmListenersInterface {
	private InvoicePanel panel;

	PatientNameListener(InvoicePanel panel) {
		this.panel = panel;
	}

	/**
	 * Changes are acted on only after the panel is initialized.
	 */
	public final boolean isFormInitialisiert() {
		return panel.initialized;
	}

	/**
	 * Needs an exact, case-sensitive match on column 6. The first match wins; with no match, the
	 * fields stay as they are.
	 */
	public final void feldeGeaendert(int iID) {
		String name = panel.lastNameField.getText();
		List<DataboxZeile> z = panel.controller.getData().getTabelle(1120, 0).getZeilen();
		for (DataboxZeile patient : z) {
			if (patient.get(6).equals(name)) {
				// erst danach, denn das Namensfeld darf waehrend seiner eigenen Aenderungsmeldung nicht geaendert werden
				SwingUtilities.invokeLater(() -> panel.fillPatientFields(patient));
				break;
			}
		}
	}
}
