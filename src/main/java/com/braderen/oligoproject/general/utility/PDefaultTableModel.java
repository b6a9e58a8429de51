/*
 * Adds to DefaultTableModel row replacement, per-column editability and sorting by header click. A
 * header mouse listener sorts the rows through one RowComparator, which keeps the column and
 * direction, and passes the result to the optional SortButtonRenderer so it shows the matching
 * image. The comparator's state survives setModel, so sortInPrevSortOrder can apply the user's
 * last sort to new rows. Sorting reorders dataVector in place and fires a full data change.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import com.braderen.oligoproject.general.gui.GUIConstants;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Table model of the result and status tables: rows may hold hidden cells past the named
 * columns, only the editing columns are editable, and the header renderer sorts.
 */
public class PDefaultTableModel extends DefaultTableModel {

    private int[] itsEditingColumns = new int[0];
    private SortButtonRenderer itsHeaderRenderer;
    private RowComparator itsRowComparator = new RowComparator();
    private int itsLastSortedColIndex = -1;

    public PDefaultTableModel() {
        super();
    }

    public PDefaultTableModel(Vector aData, Vector aColumnNames) {
        super(aData, aColumnNames);
    }

    // replaces the rows; rows keep their hidden cells past the named columns
    public void setModel(Vector aRows) {
        // The caller's vector becomes the data itself, so later changes to it show in the table.
        // Rows longer than the column count keep their extra cells, which getEnabledRowCount
        // reads.
        dataVector = aRows;
        fireTableDataChanged();
    }

    public void deleteAllRows() {
        setRowCount(0);
    }

    public Vector getColVector() {
        return columnIdentifiers;
    }

    /**
     * These are model column indexes. The default empty array makes every cell read-only.
     */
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
        // Must be called before sorting for the header images to follow the sort; without it,
        // sortColumn skips the renderer.
        itsHeaderRenderer = new SortButtonRenderer();
    }

    public SortButtonRenderer getHeaderRenderer() {
        return itsHeaderRenderer;
    }

    // makes the header sort the rows on a click
    public void initHeaders(final JTableHeader aHeader) {
        aHeader.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent aEvent) {
                int column = aHeader.columnAtPoint(aEvent.getPoint());
                if (column >= 0) {
                    // The view column is converted to the model index so sorting stays correct
                    // after the user reorders columns. A click outside any column gives -1 and is
                    // ignored.
                    sortColumn(aHeader.getTable().convertColumnIndexToModel(column));
                    aHeader.repaint();
                }
            }
        });
    }

    /**
     * Sorts the rows by the column, the other way round when it was the latest sort column;
     * returns 1 for ascending and -1 for descending.
     */
    public int sortColumn(int aColumn) {
        // This reads the comparator's column before setColumn changes it, so it keeps the previous
        // sort's column: sorting column 2 and then 5 leaves 2 here.
        itsLastSortedColIndex = itsRowComparator.getNewColIndex();
        itsRowComparator.setColumn(aColumn);
        // A repeat click on the same column flips the direction, so clicking column 3 twice
        // returns 1 and then -1.
        int order = itsRowComparator.isAscending() ? 1 : -1;
        if (itsHeaderRenderer != null) {
            itsHeaderRenderer.setSortedColumn(aColumn, order);
        }
        Collections.sort(dataVector, itsRowComparator);
        fireTableDataChanged();
        return order;
    }

    public RowComparator getRowComparator() {
        return itsRowComparator;
    }

    // column of the sort before the latest one
    public int getLastSortedColIndex() {
        return itsLastSortedColIndex;
    }

    // sorts reloaded rows as the user sorted them last
    public void sortInPrevSortOrder() {
        // Does nothing until some column has been sorted, because the comparator's column starts
        // at -1.
        if (itsRowComparator.getNewColIndex() >= 0) {
            Collections.sort(dataVector, itsRowComparator);
            fireTableDataChanged();
        }
    }

    // number of rows of sequences that are not disabled (sequence status 1)
    public int getEnabledRowCount() {
        int count = 0;
        for (int i = 0; i < dataVector.size(); i++) {
            Vector row = dataVector.get(i);
            // A row too short to hold the status cell counts as enabled. The status is compared
            // with Integer 1, so a Long or String 1 also counts as enabled.
            if (row.size() <= GUIConstants.SEQSTATUS_COLUMN_INDEX
                    || !Integer.valueOf(1).equals(row.get(GUIConstants.SEQSTATUS_COLUMN_INDEX))) {
                count++;
            }
        }
        return count;
    }
}
