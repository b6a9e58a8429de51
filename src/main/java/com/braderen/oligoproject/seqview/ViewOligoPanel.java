package com.braderen.oligoproject.seqview;

import javax.swing.JPanel;

/** Graphic of a sequence with its oligos, in blocks of 3 or 10 bases, one or both strands. */
public class ViewOligoPanel extends JPanel {

    private boolean is3Group = true;
    private boolean isSingleStrand = true;

    public boolean is3Group() {
        return is3Group;
    }

    public boolean isSingleStrand() {
        return isSingleStrand;
    }

    // switches between blocks of 3 and 10 bases; true when 10 are shown
    public boolean updateState() {
        throw new UnsupportedOperationException("not yet written");
    }

    // switches between one and both strands; true when both are shown
    public boolean updateStarand() {
        throw new UnsupportedOperationException("not yet written");
    }
}
