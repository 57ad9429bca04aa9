package quavalia.invoice;

import javax.swing.table.DefaultTableModel;

/** Placeholder table of the text template panel; its cells are not editable. */
final class ParameterTableModel extends DefaultTableModel {
	private InvoiceTemplatePanel panel;

	ParameterTableModel(InvoiceTemplatePanel panel, Object[][] data, String[] columnNames) {
		super(data, columnNames);
		this.panel = panel;
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
