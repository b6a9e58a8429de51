package com.braderen.pp.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.pp.multiplexing.data.PPMasterSet;

import java.util.Vector;

/** Master sets, their sets and the sequences in each set. */
public class PPlexMultiplexModule extends AbstractOligoModule {

    public int getNextMasterSetNo() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addMasterSetInfo(PPMasterSet masterSet) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void deleteMasterSet(int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isSetNameExists(String setName) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getSearchStatus(String statusColumn, int seqNo, int featureNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public Vector getSetDataVector(int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }
}
