/*
 * Probe helper for the main frame that turns the frame's sequence selection into probe data
 * fetched from the PPlex probe module supplied by DBModuleFactory. It keeps only the frame, and
 * every call queries the module afresh, so results reflect the database at call time.
 */
package com.braderen.ad.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.general.database.DBModuleFactory;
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

    // the checked probes of the first selected sequence, or of its mutation shown, one a line
    public void copyProbeSeq() {
        // Only the first selected entry is used, and an empty selection copies nothing. The frame
        // must be a PPTopFrame, or the cast below throws ClassCastException.
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (!selected.isEmpty()) {
            GeneralUtility.copyToClipboard(String.join("\n", DBModuleFactory.getPPlexProbeModule().getCaptureProbesBasesList(-1, -1,
                    ((SelectedSeqInfo) selected.get(0)).getSeqNo(), ((PPTopFrame) itsTopFrame).selectedSeqRowFeatureNo())));
        }
    }

    // the checked probes of the sequence outside the sets, whose BLAST results are stored under their numbers
    public List getOligoNums(int seqNo, int searchType) {
        return DBModuleFactory.getPPlexProbeModule().getProbeNumList(seqNo, -1, -1);
    }
}
