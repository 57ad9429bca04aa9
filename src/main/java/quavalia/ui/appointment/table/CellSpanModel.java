package quavalia.ui.appointment.table;

/**
 * Zusammengefasste Zellen der Terminuebersicht.
 * Eine sichtbare Zelle (Anker) liefert ihre Ausdehnung {Zeilen, Spalten},
 * eine verdeckte Zelle den Abstand {-Zeilen, -Spalten} zu ihrem Anker.
 */
public interface CellSpanModel {

	int ROW = 0;
	int COLUMN = 1;

	// fasst das Rechteck rows x columns zu einer Zelle zusammen
	void setSpan(int[] rows, int[] columns);

	int[] getSpan(int row, int column);

	boolean isVisible(int row, int column);
}
