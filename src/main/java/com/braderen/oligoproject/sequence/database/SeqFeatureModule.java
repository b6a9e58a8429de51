package com.braderen.oligoproject.sequence.database;

import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.util.List;
import java.util.Vector;

/** Mutations (features) of the sequences, their selection and where they are used. */
public class SeqFeatureModule extends AbstractOligoModule {

    public static int nextFNo(int seqNo) {
        // numbers run per sequence from 0
        return queryInt("SELECT MAX(FEATURENO) + 1 FROM FEATUREINFO WHERE SEQNO = ?", 0, seqNo);
    }

    // one FEATUREINFO row per feature; a mutation's status tells whether it is chosen for design
    public void addFeatures(List featureList) {
        for (int i = 0; i < featureList.size(); i++) {
            SeqFeature feature = (SeqFeature) featureList.get(i);
            update("INSERT INTO FEATUREINFO (SEQNO, FEATURENO, FEATURETYPE, LOCATION, STARTPOS, ENDPOS, BASES, STATUS,"
                    + " WILDBASES) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", feature.getSeqNo(), feature.getFeatureNo(),
                    feature.getFeatureType(), feature.getLocationDescription(), feature.getStartPos(),
                    feature.getEndPos(), feature.getFeatureBases(),
                    feature instanceof Mutation && ((Mutation) feature).getStatus(), feature.getWildBases());
        }
    }

    public void addFeatureSelection(int seqNo, int featureNo, int usedFor) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateSnpStatus(int seqNo, String snpStatus) {
        update("UPDATE NSEQUENCE SET SNPSTATUS = ? WHERE SEQNO = ?", snpStatus, seqNo);
    }

    public String getSnpStatus(int seqNo) {
        return queryString("SELECT SNPSTATUS FROM NSEQUENCE WHERE SEQNO = ?", "", seqNo);
    }

    public boolean isAnyMutationSelected(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isAnyOtherMutationSelected(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isAnySnpSelected(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isMultipleSnpSelected(List seqInfoList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getMultipleMutantFlag(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateMulipleMutantFeatureStatus(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getFeatureList(int seqNo, String[] featureTypes) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getSelectedFeatures(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List<SeqFeature> getSelectedMutationsList_All(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getSelectedFeatureList(int seqNo, String featureType) {
        throw new UnsupportedOperationException("not yet written");
    }

    public SeqFeature getFeatureObject(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public SeqFeature getLastSelectedFeature(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public Vector getDataVector(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public Vector getOtherMutationDataVector(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getFormattedAccSNPString(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getFeaturesListUsedForAssay(int seqNo, int usedFor) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getFeaturesListUsedForAssay_Mux(int seqNo, int usedFor) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getSNPResultList(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void delete(int seqNo) {
        update("DELETE FROM FEATUREINFO WHERE SEQNO = ?", seqNo);
    }

    public void deleteFeature(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void deleteFeatureInfo(int seqNo, int featureNo) {
        update("DELETE FROM FEATUREINFO WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }

    public void deleteFeatureUsageInfo(int seqNo, int featureNo, int appMode) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void deleteFeatureUsageInfoSeqFeature(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void deleteNSNPFeature(int seqNo, int featureNo) {
        update("DELETE FROM NSNPSEQUENCE WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }
}
