package com.braderen.pp.database;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.util.List;

/** Primer pairs and ASPE primers of the PrimerPlex searches and multiplex sets. */
public class PPlexPrimerModule extends AbstractOligoModule {

    public void add(List primerPairList, int searchType) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void deleteAmpPrimer(int seqNo, int featureNo) {
        update("DELETE FROM AMPPRIMERPROPERTIES WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }

    public List getASPENumList(int seqNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getASPENumList(int seqNo, int featureNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getASPEPrimerList(int masterSetNo, int setNo, int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getASPEPrimerList(int masterSetNo, int setNo, int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List<PrimerPair> getAmpPrimerPairList(int masterSetNo, int seqNo, int ampPairNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List<PrimerPair> getPrimerPairList(int masterSetNo, int setNo, int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public PrimerPair getPrimerPair(int masterSetNo, int seqNo, int pairNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public PrimerPair getPrimerPair(int masterSetNo, int seqNo, int pairNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getPrimerPairNum(int seqNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getPrimerPairNum(int seqNo, int featureNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }
}
