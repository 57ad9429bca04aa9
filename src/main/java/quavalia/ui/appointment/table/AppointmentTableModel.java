package quavalia.ui.appointment.table;

import javax.swing.table.DefaultTableModel;

/**
 * Tabellenmodell der Terminuebersicht mit den Zellattributen (Zusammenfassung, Farbe).
 */
public final class AppointmentTableModel extends DefaultTableModel {

	private final CellModel cellModel;

	public AppointmentTableModel(Object[][] data, String[] columnNames) {
		super(data, columnNames);
		cellModel = new CellModel(data.length, columnNames.length);
	}

	public final CellModel getCellModel() {
		return cellModel;
	}

	// die Zellen werden per Mausklick bedient, nicht bearbeitet
	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
