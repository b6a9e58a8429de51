/*
 * Builds the main frame's sequence table, showing three chosen model columns, and puts a separate
 * row-header table beside it in a scroll pane.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The sequences table of the main frame: the accession, definition and length cells of the
 * search status rows, with the sequence numbers beside them.
 */
public class ADSequenceViewPanel extends ViewPanel {

    public ADSequenceViewPanel(PDefaultTableModel tableModel, Vector colNameVector, TableModel rowHeaderModel,
                               boolean editable, TopFrame topFrame) {
        super(tableModel);
        int[] modelColumns = {GUIConstants.ACCNNO_COLUMN_INDEX, GUIConstants.DEFINITION_COLUMN_INDEX,
                GUIConstants.LENGTH_COLUMN_INDEX};
        // Automatic columns are turned off and the existing view columns removed, so only the
        // three built below are shown. The model keeps all its cells, which stay reachable by
        // index.
        itsTable.setAutoCreateColumnsFromModel(false);
        while (itsTable.getColumnCount() > 0) {
            itsTable.removeColumn(itsTable.getColumnModel().getColumn(0));
        }
        // colNameVector gives each column's header and identifier by position, so it needs at
        // least three names, in the order accession, definition, length.
        for (int i = 0; i < modelColumns.length; i++) {
            TableColumn column = new TableColumn(modelColumns[i]);
            column.setHeaderValue(colNameVector.get(i));
            column.setIdentifier(colNameVector.get(i));
            itsTable.addColumn(column);
        }
        JTable rowHeader = new JTable(rowHeaderModel);
        // The row header's preferred width is fixed at 40 pixels; its height of 0 is only the
        // preferred value.
        rowHeader.setPreferredScrollableViewportSize(new Dimension(40, 0));
        JScrollPane scrollPane = new JScrollPane(itsTable);
        scrollPane.setRowHeaderView(rowHeader);
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        // a right click opens the sequence popup the frame fills
        addProbePopupMenu();
    }
}
