package com.braderen.pp.multiplexing.gui;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of the multiplex result panels: the column count is the header count, rows are Vectors
 * that may hold hidden cells past the visible columns, and no cell is editable.
 */
public class PPDefaultTableModel extends DefaultTableModel {

    /** Headers (HeaderUnitModel items) of the visible columns. */
    private Vector itsColVector;

    public PPDefaultTableModel() {
        super();
        itsColVector = new Vector();
    }

    public PPDefaultTableModel(Vector data, Vector headers) {
        super();
        itsColVector = headers;
        columnIdentifiers = headers;
        dataVector = data;
    }

    /**
     * Sets the headers without resizing the rows (DefaultTableModel.setColumnIdentifiers would cut
     * the hidden cells).
     */
    public void setColVector(Vector colVector) {
        itsColVector = colVector;
        columnIdentifiers = colVector;
        fireTableStructureChanged();
    }

    public Vector getColVector() {
        return itsColVector;
    }

    /**
     * Replaces the rows; each row keeps all its cells, hidden ones included.
     */
    public void setModel(Vector rows) {
        dataVector = rows;
        fireTableDataChanged();
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
