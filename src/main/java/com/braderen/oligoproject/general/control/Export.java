/*
 * Writes a table of results to one file, as CSV or, when the output type is 1, as an HTML table.
 * The constructor opens the file and writes the header row. Rows are then either written at once
 * (exportProps, exportRows) or gathered by key through addContentToMap and written later in a
 * caller's key order by exportSortedResults. exportComplete closes the table and the file, so it
 * must be the last call. Each result set read advances the progress model by one.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.braderen.common.general.utility.GeneralUtility;
import java.util.List;

/**
 * Writes exported results to the file that ExportOutputInfo names.
 */
public class Export {

    private PrintWriter itsWriter;
    private boolean isHtml;
    private ProgressBarModel itsModel;
    // the rows of each "seqNo_featureNo", in the order added
    private Map itsRowsMap = new LinkedHashMap();

    // opens the file (CSV, or HTML for output type 1) and writes the header row
    public Export(TopFrame topFrame, ExportOutputInfo outputInfo, List headerList,
            ProgressBarModel model) {
        itsModel = model;
        isHtml = outputInfo.getOutputType() == 1;
        try {
            // FileWriter replaces an existing file; an IOException is rethrown unchecked, so the
            // constructor declares no checked exception.
            itsWriter = new PrintWriter(new FileWriter(outputInfo.getPath()));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex.getMessage(), ex);
        }
        if (isHtml) {
            itsWriter.println("<html><body><table border=\"1\">");
        }
        // Header cells go through the same formatting and escaping as data cells.
        writeRow(headerList, true);
    }

    // the rows under their sequence number (an Integer), as exportSortedResults is given them
    public void addContentToMap(ResultSet rs) {
        addRows(rs, null);
    }

    // the rows under "seqNo_featureNo"
    public void addContentToMap(ResultSet rs, int featureNo) {
        addRows(rs, "_" + featureNo);
    }

    // the rows of the result set (sequence number first, then the exported columns) under their key
    private void addRows(ResultSet rs, String keySuffix) {
        try {
            while (rs.next()) {
                // Column 1 must be the sequence number. For example, with featureNo 2 a row of
                // sequence 7 goes under "7_2", and without a feature under Integer 7, so keyOrder
                // must use the same key type or nothing matches.
                Object key = keySuffix == null ? Integer.valueOf(rs.getInt(1)) : rs.getInt(1) + keySuffix;
                List rows = (List) itsRowsMap.get(key);
                if (rows == null) {
                    rows = new ArrayList();
                    itsRowsMap.put(key, rows);
                }
                rows.add(row(rs));
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        // One progress step per result set, however many rows it held, none included.
        itsModel.setValue(itsModel.getValue() + 1);
    }

    // the exported cells of the current row, after the sequence number
    private static List row(ResultSet rs) throws SQLException {
        List row = new ArrayList();
        // Starts at column 2, leaving out the key column.
        for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
            row.add(cell(rs.getObject(i)));
        }
        return row;
    }

    // a value as written: numbers rounded, texts trimmed
    private static String cell(Object value) {
        // Float and Double go through GeneralUtility.formatValue as a float, so a Double is
        // narrowed first; null becomes an empty cell.
        return value == null ? "" : value instanceof Float || value instanceof Double
                ? GeneralUtility.formatValue(((Number) value).floatValue()) : value.toString().trim();
    }

    public void addSearchMsgToMap(ResultSet rs) {
        addContentToMap(rs);
    }

    // a search message row (sequence columns, then the message) under its key
    public void addSearchMsgToMap(ResultSet rs, int featureNo) {
        addContentToMap(rs, featureNo);
    }

    // writes the rows key by key, each key once
    public void exportSortedResults(List keyOrder) {
        // Keys already done are remembered, so a key repeated in keyOrder is written once; keys
        // with no rows are skipped, and rows under keys missing from keyOrder are never written.
        Set written = new HashSet();
        for (Object key : keyOrder) {
            if (written.add(key) && itsRowsMap.containsKey(key)) {
                for (Object row : (List) itsRowsMap.get(key)) {
                    writeRow((List) row, false);
                }
            }
        }
    }

    // rows (lists of values) written in their order
    public void exportRows(List rows) {
        for (Object row : rows) {
            writeRow((List) row, false);
        }
    }

    // the rows of the result set written at once, in its order
    public void exportProps(ResultSet rs) {
        try {
            while (rs.next()) {
                // As with the mapped rows, row leaves out column 1.
                writeRow(row(rs), false);
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        itsModel.setValue(itsModel.getValue() + 1);
    }

    public void exportSearchMessage(ResultSet rs) {
        exportProps(rs);
    }

    public void exportComplete() {
        // The writer is closed only here, so nothing may be written after this call.
        if (isHtml) {
            itsWriter.println("</table></body></html>");
        }
        itsWriter.close();
    }

    private void writeRow(List cells, boolean isHeader) {
        StringBuilder line = new StringBuilder(isHtml ? "<tr>" : "");
        for (int i = 0; i < cells.size(); i++) {
            String cell = cell(cells.get(i));
            if (isHtml) {
                String tag = isHeader ? "th" : "td";
                // The ampersand is escaped first so that the entity added for "<" is not escaped
                // again; ">" and quotes stay as they are.
                line.append('<').append(tag).append('>').append(cell.replace("&", "&amp;").replace("<", "&lt;"))
                        .append("</").append(tag).append('>');
            } else {
                // A cell holding a comma, quote or line break is quoted with its inner quotes
                // doubled, so a"b becomes "a""b"; (?s) lets the pattern match across line breaks.
                line.append(i > 0 ? "," : "").append(cell.matches("(?s).*[,\"\n].*")
                        ? '"' + cell.replace("\"", "\"\"") + '"' : cell);
            }
        }
        // println ends each row with the platform line separator.
        itsWriter.println(line.append(isHtml ? "</tr>" : ""));
    }
}
