package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JScrollPane;

/**
 * Table of the sequences of the selected multiplexed set; hidden columns hold seqNo (5), status (8)
 * and featureNo (9).
 */
public class MultiplexSetSeqPanel extends ViewPanel {

    private Vector itsColNameVector;

    public MultiplexSetSeqPanel(PDefaultTableModel model, Vector colNames) {
        super(model);
        itsColNameVector = colNames;
        itsTable.addMouseMotionListener(new MultiplexSetSeqPanel$3(this));
        setLayout(new BorderLayout());
        add(new JScrollPane(itsTable), BorderLayout.CENTER);
    }

    /**
     * Tooltip text of a cell.
     */
    String getRowTooltip(int row, int column) {
        throw new UnsupportedOperationException("not yet written");
    }
}
