package com.braderen.pp.multiplexing.export;

import javax.swing.JTable;

/**
 * Writes the visible rows of a result table to an HTML page.
 */
public class HTMLExporter {

    public HTMLExporter(JTable table, String path) {
        throw new UnsupportedOperationException("not yet written");
    }

    public HTMLExporter(JTable table, String path, boolean withTags) {
        throw new UnsupportedOperationException("not yet written");
    }
}
