package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * The capture probe search (design, or evaluation of entered probes) over the selected sequences.
 */
public class CaptureProbeSearchAnaMng extends OligoAnalysisManager {

    public CaptureProbeSearchAnaMng(List seqInfoList, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel tableModel,
            CaptureProbeSearchParameters searchParams, boolean isMultiplexing, int masterSetNo,
            int analysisType) {
        super(seqInfoList, searchPrgModel, rConds, tableModel);
        throw new UnsupportedOperationException("not yet written");
    }

    public void execute() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getSeqAndOligoPropsInfoList() {
        throw new UnsupportedOperationException("not yet written");
    }
}
