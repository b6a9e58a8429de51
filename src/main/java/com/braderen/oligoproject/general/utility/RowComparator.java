/*
 * Compares table row vectors by a column. The column and direction are state set through setColumn
 * and read by compare, so one instance carries the latest sort between calls.
 */
package com.braderen.oligoproject.general.utility;

import java.util.Comparator;
import java.util.Vector;

/** Compares table rows by the sort column; remembers the column of the latest sort. */
public class RowComparator implements Comparator {

    private int itsColIndex = -1;
    private boolean isAscending = true;

    // sorts by the column; a second sort by the same column reverses the order
    void setColumn(int aColIndex) {
        // A new column always starts ascending, and the same column again flips the direction:
        // clicking 4, 4, 4 gives ascending, descending, ascending.
        isAscending = aColIndex != itsColIndex || !isAscending;
        itsColIndex = aColIndex;
    }

    boolean isAscending() {
        return isAscending;
    }

    public int compare(Object aRow1, Object aRow2) {
        Object value1 = ((Vector) aRow1).get(itsColIndex);
        Object value2 = ((Vector) aRow2).get(itsColIndex);
        int result;
        if (value1 == null || value2 == null) {
            // In ascending order nulls sort first. Same-class Comparables compare naturally, and
            // mixed types fall back to case-insensitive text, so Integer 10 sorts before String
            // "9".
            result = value1 == value2 ? 0 : value1 == null ? -1 : 1;
        } else if (value1 instanceof Comparable && value1.getClass() == value2.getClass()) {
            result = ((Comparable) value1).compareTo(value2);
        } else {
            result = value1.toString().compareToIgnoreCase(value2.toString());
        }
        return isAscending ? result : -result;
    }

    // column of the latest sort
    public int getNewColIndex() {
        return itsColIndex;
    }
}
