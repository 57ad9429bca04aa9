/*
 * Shows the appointment overview as a JTable whose merged cells, recorded in the model's
 * CellSpanModel, are measured, hit-tested and painted as one rectangle. getCellRect, rowAtPoint
 * and columnAtPoint turn any covered cell into its anchor, the visible top-left cell of a merge,
 * so clicks and selection land on the anchor. The nested SpanTableUI paints each cell through
 * getCellRect, so a merge is drawn over its full area. The model must stay an
 * AppointmentTableModel, since every span lookup casts to it.
 */
package quavalia.ui.appointment.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;

/**
 * Tabelle der Terminuebersicht, die zusammengefasste Zellen (CellSpanModel) als eine Zelle zeichnet
 * und Mausklicks auf die sichtbare Zelle (Anker) einer Zusammenfassung lenkt.
 */
public final class AppointmentTable extends JTable {

	public AppointmentTable(AppointmentTableModel model) {
		super(model);
		setUI(new SpanTableUI());
		// Spans are looked up by column position, so moving columns would detach each merge from
		// the cells it covers.
		getTableHeader().setReorderingAllowed(false);
		setCellSelectionEnabled(true);
		setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
	}

	private CellSpanModel getSpanModel() {
		return ((AppointmentTableModel) getModel()).getCellModel();
	}

	@Override
	public final Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		if (row < 0 || column < 0 || row >= getRowCount() || column >= getColumnCount()) {
			return super.getCellRect(row, column, includeSpacing);
		}
		CellSpanModel spans = getSpanModel();
		// A covered cell holds the negative offset to its anchor, so adding it moves to the
		// anchor: cell (3,2) of a merge anchored at (2,1) holds {-1,-1}.
		if (!spans.isVisible(row, column)) {
			int[] offset = spans.getSpan(row, column);
			row += offset[CellSpanModel.ROW];
			column += offset[CellSpanModel.COLUMN];
		}
		int[] n = spans.getSpan(row, column);
		Rectangle cellFrame = super.getCellRect(row, column, true);
		// Unites the anchor cell with the last cell of the merge: an anchor at (2,1) spanning
		// {3,2} yields the rectangle from cell (2,1) to cell (4,2), and an unmerged cell with
		// {1,1} unites with itself.
		cellFrame.add(super.getCellRect(row + n[CellSpanModel.ROW] - 1, column + n[CellSpanModel.COLUMN] - 1, true));
		// Spacing is taken off the outer edges of the united rectangle only, half a margin per
		// side.
		if (!includeSpacing) {
			int spacingWidth = getColumnModel().getColumnMargin();
			int spacingHeight = getRowMargin();
			cellFrame.setBounds(cellFrame.x + spacingWidth / 2, cellFrame.y + spacingHeight / 2,
					cellFrame.width - spacingWidth, cellFrame.height - spacingHeight);
		}
		return cellFrame;
	}

	private int[] rowColumnAtPoint(Point point) {
		int row = super.rowAtPoint(point);
		int column = super.columnAtPoint(point);
		if (row < 0 || column < 0) {
			return new int[]{row, column};
		}
		CellSpanModel spans = getSpanModel();
		if (spans.isVisible(row, column)) {
			return new int[]{row, column};
		}
		int[] offset = spans.getSpan(row, column);
		return new int[]{row + offset[CellSpanModel.ROW], column + offset[CellSpanModel.COLUMN]};
	}

	@Override
	public final int rowAtPoint(Point point) {
		return rowColumnAtPoint(point)[0];
	}

	@Override
	public final int columnAtPoint(Point point) {
		return rowColumnAtPoint(point)[1];
	}

	@Override
	public final void columnSelectionChanged(ListSelectionEvent e) {
		repaint();
	}

	@Override
	public final void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		repaint();
	}

	/**
	 * Zeichnet jede Zeile Zelle fuer Zelle; eine Zusammenfassung wird ueber ihr ganzes Rechteck gezeichnet.
	 */
	private static final class SpanTableUI extends BasicTableUI {

		@Override
		public final void paint(Graphics g, JComponent c) {
			Rectangle oldClipBounds = g.getClipBounds();
			Rectangle clipBounds = new Rectangle(oldClipBounds);
			int tableWidth = table.getColumnModel().getTotalColumnWidth();
			// Nothing is painted to the right of the last column.
			clipBounds.width = Math.min(clipBounds.width, tableWidth);
			g.setClip(clipBounds);
			// rowAtPoint returns the anchor row, so painting may start above the clip when its top
			// edge crosses a merge; a point below all rows gives -1, which becomes 0.
			int firstRow = table.rowAtPoint(new Point(0, clipBounds.y));
			if (firstRow < 0) {
				firstRow = 0;
			}
			for (int row = firstRow; row < table.getRowCount(); row++) {
				// Row tops are computed as row times getRowHeight, which assumes one height for
				// every row; the loop ends at the first row starting below the clip.
				Rectangle rowRect = new Rectangle(0, row * table.getRowHeight(), tableWidth, table.getRowHeight());
				if (rowRect.y > clipBounds.y + clipBounds.height) {
					break;
				}
				paintRow(g, row, clipBounds);
			}
			g.setClip(oldClipBounds);
		}

		private void paintRow(Graphics g, int row, Rectangle clipBounds) {
			CellSpanModel spans = ((AppointmentTableModel) table.getModel()).getCellModel();
			boolean drawn = false;
			for (int column = 0; column < table.getColumnCount(); column++) {
				Rectangle cellRect = table.getCellRect(row, column, true);
				int cellRow = row;
				int cellColumn = column;
				if (!spans.isVisible(row, column)) {
					cellRow += spans.getSpan(row, column)[CellSpanModel.ROW];
					cellColumn += spans.getSpan(row, column)[CellSpanModel.COLUMN];
				}
				// A cell is painted when its merge-sized rectangle meets the clip; once a painted
				// cell is followed by one outside the clip, the row's loop stops.
				if (cellRect.intersects(clipBounds)) {
					drawn = true;
					paintCell(g, cellRect, cellRow, cellColumn);
				} else if (drawn) {
					break;
				}
			}
		}

		private void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
			int spacingHeight = table.getRowMargin();
			int spacingWidth = table.getColumnModel().getColumnMargin();
			Rectangle inner = new Rectangle(cellRect.x + spacingWidth / 2, cellRect.y + spacingHeight / 2,
					cellRect.width - spacingWidth, cellRect.height - spacingHeight);
			TableCellRenderer renderer = table.getCellRenderer(row, column);
			Component component = table.prepareRenderer(renderer, row, column);
			// The renderer fills the cell minus half a margin per side, matching getCellRect
			// without spacing.
			rendererPane.paintComponent(g, component, table, inner.x, inner.y, inner.width, inner.height, true);
			if (table.getShowHorizontalLines() || table.getShowVerticalLines()) {
				Color old = g.getColor();
				g.setColor(table.getGridColor());
				// rechter und unterer Rand, wie bei JTable
				int right = cellRect.x + cellRect.width - 1;
				int bottom = cellRect.y + cellRect.height - 1;
				g.drawLine(right, cellRect.y, right, bottom);
				g.drawLine(cellRect.x, bottom, right, bottom);
				g.setColor(old);
			}
			rendererPane.removeAll();
		}
	}
}
