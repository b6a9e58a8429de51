package com.braderen.pp.multiplexing.gui;

/**
 * Writes the rows of a multiplexed oligo table as an HTML table.
 */
public class ProbeTableDTO {

    public static String getHtmlTable(PPDefaultTableModel model) {
        throw new UnsupportedOperationException("not yet written");
    }
}
