package com.braderen.oligoproject.general.utility;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Header renderer showing a HeaderUnitModel: the header with its unit under it. */
public class HeaderUnitRenderer implements TableCellRenderer {

    private int itsFontSize;

    public void setFontSize(int aFontSize) {
        itsFontSize = aFontSize;
    }

    public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean aIsSelected,
            boolean aHasFocus, int aRow, int aColumn) {
        throw new UnsupportedOperationException("not yet written");
    }
}
