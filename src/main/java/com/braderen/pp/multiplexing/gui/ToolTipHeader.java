package com.braderen.pp.multiplexing.gui;

import javax.swing.JTable;

/**
 * Table header that shows the full column name as a tooltip.
 */
public class ToolTipHeader {

    public static void setToolTipHeader(JTable table) {
        throw new UnsupportedOperationException("not yet written");
    }
}
