/*
 * Table model for the multiplex result panels, built on PDefaultTableModel. It puts its header and
 * row vectors in place directly, so rows keep their hidden cells.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.Vector;

/**
 * Table model of the multiplex result panels: the column count is the header count, rows are Vectors
 * that may hold hidden cells past the visible columns, and no cell is editable.
 */
public class PPDefaultTableModel extends PDefaultTableModel {

    public PPDefaultTableModel() {
        super();
    }

    // the rows are taken as they are (the superclass constructor would cut the hidden cells)
    public PPDefaultTableModel(Vector data, Vector headers) {
        super();
        columnIdentifiers = headers;
        // The vectors are used as given, not copied, and no table event is fired here.
        dataVector = data;
    }

    /**
     * Sets the headers (HeaderUnitModel items) without resizing the rows
     * (DefaultTableModel.setColumnIdentifiers would cut the hidden cells).
     */
    public void setColVector(Vector colVector) {
        columnIdentifiers = colVector;
        // Tells listening tables that the columns changed, so they rebuild them from the new
        // headers.
        fireTableStructureChanged();
    }
}
