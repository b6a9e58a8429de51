/*
 * Adds a mouse-motion listener to the table's header that sets the header tooltip to the full name
 * of whichever column the pointer is over.
 */
package com.braderen.pp.multiplexing.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

/**
 * Table header that shows the full column name as a tooltip.
 */
public class ToolTipHeader {

    // the name of the column under the mouse
    public static void setToolTipHeader(JTable table) {
        table.getTableHeader().addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent event) {
                int column = table.columnAtPoint(event.getPoint());
                // columnAtPoint gives -1 outside every column, and there the tooltip is cleared
                // with null.
                table.getTableHeader().setToolTipText(column < 0 ? null : table.getColumnName(column));
            }
        });
    }
}
