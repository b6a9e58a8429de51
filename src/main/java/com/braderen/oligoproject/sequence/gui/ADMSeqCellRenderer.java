package com.braderen.oligoproject.sequence.gui;

import javax.swing.table.DefaultTableCellRenderer;

/** Renderer of the sequence cells; marks the sequence opened last. */
public class ADMSeqCellRenderer extends DefaultTableCellRenderer {

    // seqNo of the sequence opened last, 0 for none
    public static int itsLastOpenedSeq;
}
