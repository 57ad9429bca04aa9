/*
 * Keeps a span pair and a background colour for each cell of a grid with fixed row and column
 * counts. A cell holding {1,1} is plain; setSpan makes a rectangle's top-left cell an anchor
 * holding {rows, columns} and every covered cell its negative offset to that anchor. A null colour
 * means no colour was set.
 */
package quavalia.ui.appointment.table;

import java.awt.Color;

/**
 * Zellattribute der Terminuebersicht: zusammengefasste Zellen und Hintergrundfarben.
 */
public final class CellModel implements CellSpanModel, CellColorModel {

	private final int[][][] span;
	private final Color[][] colors;

	CellModel(int rowCount, int columnCount) {
		span = new int[rowCount][columnCount][2];
		colors = new Color[rowCount][columnCount];
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				span[i][j][ROW] = 1;
				span[i][j][COLUMN] = 1;
			}
		}
	}

	@Override
	public final void setSpan(int[] rows, int[] columns) {
		if (isOutOfBounds(rows, columns)) {
			return;
		}
		// Only the first entry and the length of each array are used: the merge covers rows[0] to
		// rows[0] + rows.length - 1, and likewise for columns.
		int startRow = rows[0];
		int startColumn = columns[0];
		// eine schon zusammengefasste Zelle wird nicht ein zweites Mal vergeben
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < columns.length; j++) {
				if (span[startRow + i][startColumn + j][ROW] != 1 || span[startRow + i][startColumn + j][COLUMN] != 1) {
					return;
				}
			}
		}
		// Offsets are written first and the anchor overwritten afterwards: a 2x3 merge at (5,0)
		// leaves (5,0) with {2,3}, (6,2) with {-1,-2} and (5,1) with {0,-1}, which isVisible
		// rejects because 0 is below 1.
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < columns.length; j++) {
				span[startRow + i][startColumn + j][ROW] = -i;
				span[startRow + i][startColumn + j][COLUMN] = -j;
			}
		}
		span[startRow][startColumn][ROW] = rows.length;
		span[startRow][startColumn][COLUMN] = columns.length;
	}

	@Override
	public final int[] getSpan(int row, int column) {
		return span[row][column];
	}

	@Override
	public final boolean isVisible(int row, int column) {
		return span[row][column][ROW] >= 1 && span[row][column][COLUMN] >= 1;
	}

	@Override
	public final void setColor(Color color, int[] rows, int[] columns) {
		if (isOutOfBounds(rows, columns)) {
			return;
		}
		for (int row : rows) {
			for (int column : columns) {
				colors[row][column] = color;
			}
		}
	}

	@Override
	public final Color getColor(int row, int column) {
		return colors[row][column];
	}

	/**
	 * Empty arrays count as out of bounds, so both setters ignore them; columns are checked
	 * against the width of the first row.
	 */
	private boolean isOutOfBounds(int[] rows, int[] columns) {
		if (rows.length == 0 || columns.length == 0) {
			return true;
		}
		for (int row : rows) {
			if (row < 0 || row >= span.length) {
				return true;
			}
		}
		for (int column : columns) {
			if (column < 0 || span.length == 0 || column >= span[0].length) {
				return true;
			}
		}
		return false;
	}
}
