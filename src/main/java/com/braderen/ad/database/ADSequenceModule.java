package com.braderen.ad.database;

import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/** Sequences of the project: bases, fragments, mutant sequences and their search statuses. */
public class ADSequenceModule extends AbstractOligoModule {

    public int getAppMode() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setAppMode(int appMode) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getBases(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public NSequence getNSequenceObj(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public NSequence getNSeqObjWithoutBases(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public NSequence getNSnpSequenceObj(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getNSeqFragList(Integer seqNo, int appMode, int orderByColumn, String sortOrder) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getAccNo(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getOriginalAccNo(Integer seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public HashMap getMSetAccNoMap(List seqNoList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public Vector getMutantPrimerSearchDataVector(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getSearchStatus(int seqNo, String statusColumn) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateSearchStatus(int seqNo, String statusColumn, String status) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updatePrimerSearchStatusNSNPSequence(int seqNo, int featureNo, String status) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateBlastSearchStatusNSNPSequence(int seqNo, int featureNo, String statusColumn, String status) {
        throw new UnsupportedOperationException("not yet written");
    }
}
