/*
 * Shows the sequences of one multiplexed set in the ViewPanel table, inside a scroll pane. It also
 * supplies per-cell tooltip text, which CellTooltipListener puts on the cell renderer as the mouse
 * moves.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JScrollPane;

/**
 * Table of the sequences of the selected multiplexed set: accession, primer, capture probe, ASPE and
 * BLAST statuses; hidden columns hold seqNo (5), setNo (6), master set no. (7), BLAST status (8),
 * featureNo (9) and analysis type (10).
 */
public class MultiplexSetSeqPanel extends ViewPanel {

    public MultiplexSetSeqPanel(PDefaultTableModel model, Vector colNames) {
        super(model);
        // the seqNo (column 5) stays in the model only
        itsTable.removeColumn(itsTable.getColumnModel().getColumn(5));
        itsTable.addMouseMotionListener(new CellTooltipListener(this));
        setLayout(new BorderLayout());
        add(new JScrollPane(itsTable), BorderLayout.CENTER);
    }

    /**
     * Tooltip text of a cell.
     */
    String getRowTooltip(int row, int column) {
        // Negative indexes come from rowAtPoint or columnAtPoint when the pointer is off the
        // table's cells.
        if (row < 0 || column < 0) {
            return null;
        }
        // The labels follow the order of the visible columns, so column 0 gets the accession label
        // and column 4 the BLAST label.
        String[] labels = {ADMenuBundle.getValue("ACC_NO_TOOLTIP"), MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"),
                MenuBundle.getValue("PROBE_SEARCH_TOOLTIP"), PPMenuBundle.getValue("TOOLTIP_ASPE_SEARCH_STATUS"),
                ADMenuBundle.getValue("BLAST_SEARCH_TOOLTIP")};
        return labels[column] + ": " + itsTable.getValueAt(row, column);
    }
}
