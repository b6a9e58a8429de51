package com.braderen.oligoproject.general.utility;

import java.util.Comparator;

/** Compares table rows by the sort column; remembers the column of the latest sort. */
public class RowComparator implements Comparator {

    public int compare(Object aRow1, Object aRow2) {
        throw new UnsupportedOperationException("not yet written");
    }

    // column of the latest sort
    public int getNewColIndex() {
        throw new UnsupportedOperationException("not yet written");
    }
}
