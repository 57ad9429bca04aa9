/*
 * Table model built from row and column arrays whose cells report as not editable.
 */
package quavalia.auswertung;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel extends DefaultTableModel
{
   private boolean[] editableColumns = new boolean[] { false, false };

   NonEditableTableModel (PieChartPanel owner, Object[][] rows, Object[] columnNames)
   {
      super (rows, columnNames);
   }

   /**
    * Columns 0 and 1 both map to false entries in editableColumns.
    */
   @Override public final boolean isCellEditable (int row, int column)
   {
      return this.editableColumns[column];
   }
}
