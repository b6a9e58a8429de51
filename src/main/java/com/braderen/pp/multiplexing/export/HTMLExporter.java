/*
 * Builds an HTML table from a JTable in memory and writes the page to the given path in one call.
 * The first row holds the column headers, and a second row holds the units of headers that carry
 * them. Then comes one row per table row, with each cell's shown value.
 */
package com.braderen.pp.multiplexing.export;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.io.IOException;

import javax.swing.JTable;

/**
 * Writes the visible rows of a result table to an HTML page.
 */
public class HTMLExporter {

    public HTMLExporter(JTable table, String path) throws IOException {
        this(table, path, false);
    }

    /**
     * Writes the page at once: the column headers, their units, then the rows as shown; withTags
     * puts each oligo's tag bases (in italics) in front of its bases.
     */
    public HTMLExporter(JTable table, String path, boolean withTags) throws IOException {
        StringBuffer page = new StringBuffer("<html><head><meta charset=\"UTF-8\"><title>").append(PApplication.APP_TITLE)
                .append("</title></head><body><table border=\"1\" cellspacing=\"0\" cellpadding=\"3\">\n<tr>");
        StringBuffer units = new StringBuffer("<tr>");
        for (int col = 0; col < table.getColumnCount(); col++) {
            Object header = table.getColumnModel().getColumn(col).getHeaderValue();
            page.append("<th>").append(escape(String.valueOf(header))).append("</th>");
            // Headers that are not HeaderUnitModel get an empty unit cell, so both header rows
            // have one cell per column.
            units.append("<th>").append(header instanceof HeaderUnitModel ? escape(((HeaderUnitModel) header).getUnit()) : "")
                    .append("</th>");
        }
        page.append("</tr>\n").append(units).append("</tr>\n");
        for (int row = 0; row < table.getRowCount(); row++) {
            page.append("<tr>");
            for (int col = 0; col < table.getColumnCount(); col++) {
                // The tag bases come from a hidden model column that the table does not show; all
                // other columns, and every column when withTags is false, get no tag.
                Object tag = withTags && col == GUIConstants.FLEX_TAG_COLUMN_INDEX
                        ? table.getModel().getValueAt(row, GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) : null;
                page.append("<td>").append(tag == null ? "" : "<i>" + escape(tag.toString()) + "</i>")
                        .append(escape(String.valueOf(table.getValueAt(row, col)))).append("</td>");
            }
            page.append("</tr>\n");
        }
        GeneralUtility.writeFile(page.append("</table></body></html>\n").toString(), path);
    }

    private static String escape(String text) {
        // & is replaced first so that the & of the later &lt; and &gt; is not escaped again:
        // "a<b&c" becomes "a&lt;b&amp;c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
