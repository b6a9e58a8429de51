package com.braderen.ad.manager;

import com.braderen.oligoproject.general.gui.TopFrame;

import java.util.List;

/**
 * Manager of the probe results shown in the main frame: copying probe sequences and finding the
 * oligos whose BLAST results are viewed.
 */
public class ProbeManager {

    /**
     * Column of the search status table that holds the probe BLAST status; PPTopFrame.switchToMode sets it.
     */
    public static int PROBE_BLAST_COL;

    private TopFrame itsTopFrame;

    public ProbeManager(TopFrame topFrame) {
        itsTopFrame = topFrame;
    }

    public void copyProbeSeq() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getOligoNums(int seqNo, int searchType) {
        throw new UnsupportedOperationException("not yet written");
    }
}
