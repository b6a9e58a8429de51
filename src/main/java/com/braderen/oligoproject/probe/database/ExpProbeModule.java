package com.braderen.oligoproject.probe.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.util.List;

/** Probes found for each sequence, their search errors and numbers. */
public class ExpProbeModule extends AbstractOligoModule {

    public void delete(int seqNo, int appMode) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addSearchError(int seqNo, String errMessage) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getProbeType(int seqNo, int probeNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getSortedProbeNums(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getProbeNum(int seqNo, boolean isForDesign) {
        throw new UnsupportedOperationException("not yet written");
    }
}
