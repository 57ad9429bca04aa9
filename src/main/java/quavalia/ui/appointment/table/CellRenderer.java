/*
 * Renders appointment table cells with the background from the cell model and an entry's
 * description as tooltip.
 */
package quavalia.ui.appointment.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import quavalia.gui.appointment.model.Entry;

/**
 * Zellen der Tagesansicht: Hintergrund aus dem CellColorModel, Tooltip aus der Beschreibung des Eintrags.
 */
public class CellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Selected cells keep the selection colours set by the superclass.
		if (!isSelected) {
			Color color = ((AppointmentTableModel) table.getModel()).getCellModel().getColor(row, column);
			setBackground(color != null ? color : table.getBackground());
			setForeground(table.getForeground());
		}
		if (value instanceof Entry) {
			setToolTipText(((Entry) value).getDescription());
		} else {
			setToolTipText(null);
		}
		return this;
	}
}
