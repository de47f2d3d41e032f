package org.ti.PadConfTool.view.misc;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of the Snapshot View: one row per pad, which the view replaces when the pad
 * changes. Its cells are not editable.
 */
public class SnapshotTableModel extends DefaultTableModel {

	public SnapshotTableModel(String[] _columnNames) {
		super(_columnNames, 0);
	}

	public void updateRow(int _index, Object[] _row) {
		for (int i = 0; i < _row.length; i++) {
			setValueAt(_row[i], _index, i);
		}
	}

	public void clear() {
		setRowCount(0);
	}

	public boolean isCellEditable(int _row, int _column) {
		return false;
	}
}
