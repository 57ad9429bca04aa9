package quavalia.ui.appointment.table;

import java.awt.Color;

/**
 * Hintergrundfarben der Zellen der Terminuebersicht.
 */
public interface CellColorModel {

	void setColor(Color color, int[] rows, int[] columns);

	Color getColor(int row, int column);
}
