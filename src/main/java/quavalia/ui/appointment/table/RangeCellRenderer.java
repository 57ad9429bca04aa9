package quavalia.ui.appointment.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Zellen der Mehrtagesansicht: wie die Tagesansicht, die Tagesspalten (Kopf und Anzahl) zentriert.
 */
public final class RangeCellRenderer extends CellRenderer {

	// die ersten drei Spalten beschriften die Aerzte
	private static final int HEADER_COLUMNS = 3;

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(column < HEADER_COLUMNS ? SwingConstants.LEADING : SwingConstants.CENTER);
		return this;
	}
}
