package com.braderen.oligoproject.tags.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

/** FlexTags assigned to the probes and ASPE primers. */
public class FlexTagModule extends AbstractOligoModule {

    public void addForSetWithSNP(int masterSetNo, int setNo, int seqNo, int oligoNo, int featureNo, int oligoKind, int oligoType, String tagId, String tagSeq, boolean isBestTag) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isTAGAdded(int seqNo, int oligoNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isTAGAddedWithSet(int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isTAGAddedWithFeatureNo(int masterSetNo, int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void deleteSet(int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void deleteWithSNP(int masterSetNo, int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getTAGString(int masterSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int oligoKind, int oligoType) {
        throw new UnsupportedOperationException("not yet written");
    }
}
