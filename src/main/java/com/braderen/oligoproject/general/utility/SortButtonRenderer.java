package com.braderen.oligoproject.general.utility;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Header renderer: a button per column showing the column's sort state as an image. */
public class SortButtonRenderer extends JButton implements TableCellRenderer {

    // images of a column: sorted up, sorted down, not sorted
    public void setImages(int aColumn, String aUpImage, String aDownImage, String aNormalImage) {
        throw new UnsupportedOperationException("not yet written");
    }

    public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean aIsSelected,
            boolean aHasFocus, int aRow, int aColumn) {
        throw new UnsupportedOperationException("not yet written");
    }
}
