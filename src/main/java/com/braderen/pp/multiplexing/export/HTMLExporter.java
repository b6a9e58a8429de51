package com.braderen.pp.multiplexing.export;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.app.PApplication;

import java.io.IOException;

import javax.swing.JTable;

/**
 * Writes the visible rows of a result table to an HTML page.
 */
public class HTMLExporter {

    /** Writes the page at once: the column headers, their units, then the rows as shown. */
    public HTMLExporter(JTable table, String path) throws IOException {
        StringBuffer page = new StringBuffer("<html><head><meta charset=\"UTF-8\"><title>").append(PApplication.APP_TITLE)
                .append("</title></head><body><table border=\"1\" cellspacing=\"0\" cellpadding=\"3\">\n<tr>");
        StringBuffer units = new StringBuffer("<tr>");
        for (int col = 0; col < table.getColumnCount(); col++) {
            Object header = table.getColumnModel().getColumn(col).getHeaderValue();
            page.append("<th>").append(escape(String.valueOf(header))).append("</th>");
            units.append("<th>").append(header instanceof HeaderUnitModel ? escape(((HeaderUnitModel) header).getUnit()) : "")
                    .append("</th>");
        }
        page.append("</tr>\n").append(units).append("</tr>\n");
        for (int row = 0; row < table.getRowCount(); row++) {
            page.append("<tr>");
            for (int col = 0; col < table.getColumnCount(); col++) {
                page.append("<td>").append(escape(String.valueOf(table.getValueAt(row, col)))).append("</td>");
            }
            page.append("</tr>\n");
        }
        d.a(page.append("</table></body></html>\n").toString(), path);
    }

    public HTMLExporter(JTable table, String path, boolean withTags) {
        throw new UnsupportedOperationException("not yet written");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
