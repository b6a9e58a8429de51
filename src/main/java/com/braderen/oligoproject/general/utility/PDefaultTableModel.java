package com.braderen.oligoproject.general.utility;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Table model of the result and status tables: rows may hold hidden cells past the named
 * columns, only the editing columns are editable, and the header renderer sorts.
 */
public class PDefaultTableModel extends DefaultTableModel {

    private int[] itsEditingColumns = new int[0];
    private SortButtonRenderer itsHeaderRenderer;

    public PDefaultTableModel() {
        super();
    }

    public PDefaultTableModel(Vector aData, Vector aColumnNames) {
        super(aData, aColumnNames);
    }

    // replaces the rows; rows keep their hidden cells past the named columns
    public void setModel(Vector aRows) {
        dataVector = aRows;
        fireTableDataChanged();
    }

    public void deleteAllRows() {
        setRowCount(0);
    }

    public Vector getColVector() {
        return columnIdentifiers;
    }

    public void setEditingColumns(int[] aColumns) {
        itsEditingColumns = aColumns;
    }

    public boolean isCellEditable(int aRow, int aColumn) {
        for (int i = 0; i < itsEditingColumns.length; i++) {
            if (itsEditingColumns[i] == aColumn) {
                return true;
            }
        }
        return false;
    }

    public void setHeaderRenderer() {
        itsHeaderRenderer = new SortButtonRenderer();
    }

    public SortButtonRenderer getHeaderRenderer() {
        return itsHeaderRenderer;
    }

    // makes the header sort the rows on a click
    public void initHeaders(JTableHeader aHeader) {
        throw new UnsupportedOperationException("not yet written");
    }

    public RowComparator getRowComparator() {
        throw new UnsupportedOperationException("not yet written");
    }

    // column of the sort before the latest one
    public int getLastSortedColIndex() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void sortInPrevSortOrder() {
        throw new UnsupportedOperationException("not yet written");
    }

    // number of rows of sequences that are not disabled
    public int getEnabledRowCount() {
        throw new UnsupportedOperationException("not yet written");
    }
}
