/*
 * Renders each header cell as a new centred label with the table header border, and puts a
 * HeaderUnitModel's unit on a second line in parentheses.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.HeaderUnitModel;
import javax.swing.UIManager;
import javax.swing.JLabel;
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
        String text = String.valueOf(aValue);
        // HTML lets the label break the line. A plain value, or one whose unit is empty, shows
        // only its text; unit "°C" shows the text with (°C) below it.
        if (aValue instanceof HeaderUnitModel && ((HeaderUnitModel) aValue).getUnit().length() > 0) {
            text = "<html><center>" + text + "<br>(" + ((HeaderUnitModel) aValue).getUnit() + ")</center></html>";
        }
        JLabel label = new JLabel(text, JLabel.CENTER);
        label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        // Zero, the default, keeps the look-and-feel's font size.
        if (itsFontSize > 0) {
            label.setFont(label.getFont().deriveFont((float) itsFontSize));
        }
        return label;
    }
}
