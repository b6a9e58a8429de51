package com.braderen.oligoproject.general.control;

import com.braderen.ad.data.ADBlastUtility;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.List;

/**
 * Runs the remote queries (BLAST) for the selected sequences and reports to the download dialog.
 */
public class LoadManager implements Runnable {

    public LoadManager(List seqInfoList, BlastParameter blastParameter, PDefaultTableModel model,
            ADBlastUtility blastUtility) {
        throw new UnsupportedOperationException("not yet written");
    }

    public LoadManager(BatchQuery batchQuery, List seqInfoList, PDefaultTableModel model) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void run() {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isOffLine() {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getIOMessage() {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isPopUpMessage() {
        throw new UnsupportedOperationException("not yet written");
    }

    public BatchQuery getBatchQuery() {
        throw new UnsupportedOperationException("not yet written");
    }
}
