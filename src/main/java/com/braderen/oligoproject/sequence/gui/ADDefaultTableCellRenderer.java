/*
 * Renderer for the search status table that keeps the SearchStatusPanel passed to its constructor.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.table.DefaultTableCellRenderer;

import com.braderen.oligoproject.general.gui.SearchStatusPanel;

/** Cell renderer of the search status table; the panel colours each cell by its status. */
public class ADDefaultTableCellRenderer extends DefaultTableCellRenderer {

    private SearchStatusPanel itsPanel;

    public ADDefaultTableCellRenderer(SearchStatusPanel aPanel) {
        itsPanel = aPanel;
    }
}
