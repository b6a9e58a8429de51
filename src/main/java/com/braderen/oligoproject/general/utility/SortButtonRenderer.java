/*
 * Header renderer that reuses one button for every column, setting its text and one of three icons
 * on each call: the up or down image for the sorted column and the plain image for the others.
 * PDefaultTableModel.sortColumn passes it the sorted column and direction through setSortedColumn.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.Component;
import java.net.URL;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Header renderer: a button per column showing the column's sort state as an image. */
public class SortButtonRenderer extends JButton implements TableCellRenderer {

    // column -> images sorted up, sorted down, not sorted
    private HashMap itsImages = new HashMap();
    private int itsSortedColumn = -1;
    private int itsOrder;

    // images of a column: sorted up, sorted down, not sorted
    public void setImages(int aColumn, String aUpImage, String aDownImage, String aNormalImage) {
        // Keyed by model column index, so images stay with their column when the view reorders
        // columns. An empty or unfound resource name gives a null icon.
        itsImages.put(Integer.valueOf(aColumn), new Icon[] {icon(aUpImage), icon(aDownImage), icon(aNormalImage)});
    }

    private Icon icon(String aName) {
        URL url = aName.length() == 0 ? null : getClass().getClassLoader().getResource(aName);
        return url == null ? null : new ImageIcon(url);
    }

    // the column of the latest sort and its order (1 up, -1 down)
    void setSortedColumn(int aColumn, int aOrder) {
        itsSortedColumn = aColumn;
        itsOrder = aOrder;
    }

    public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean aIsSelected,
            boolean aHasFocus, int aRow, int aColumn) {
        // With no table, the index is taken as a model index already.
        int column = aTable == null ? aColumn : aTable.convertColumnIndexToModel(aColumn);
        Icon[] images = (Icon[]) itsImages.get(Integer.valueOf(column));
        setText(aValue == null ? "" : aValue.toString());
        // A column without images gets no icon. After sortColumn(2) returns -1, column 2 shows its
        // down image and every other column its plain one.
        setIcon(images == null ? null : column != itsSortedColumn ? images[2] : itsOrder > 0 ? images[0] : images[1]);
        return this;
    }
}
