package com.braderen.oligoproject.sequence.database;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.general.database.AbstractOligoModule;

import com.braderen.oligoproject.app.PApplication;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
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

    // true when a selected SNP belongs to one of the sequences (SelectedSeqInfo)
    public boolean isMultipleSnpSelected(List seqInfoList) {
        for (Object info : seqInfoList) {
            if (queryInt("SELECT COUNT(*) FROM FEATUREINFO WHERE SEQNO = ? AND FEATURETYPE = 'Snp' AND STATUS = TRUE",
                    0, ((SelectedSeqInfo) info).getSeqNo()) > 0) {
                return true;
            }
        }
        return false;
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

    /** The selected mutations (STATUS true) of every type, by feature number. */
    public List<SeqFeature> getSelectedMutationsList_All(int seqNo) {
        List<SeqFeature> features = new ArrayList<SeqFeature>();
        try {
            ResultSet rs = prepare("SELECT * FROM FEATUREINFO WHERE SEQNO = ? AND STATUS = TRUE ORDER BY FEATURENO",
                    seqNo).executeQuery();
            while (rs.next()) {
                features.add(feature(rs));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return features;
    }

    private static SeqFeature feature(ResultSet rs) throws SQLException {
        SeqFeature feature = new SeqFeature();
        feature.setSeqNo(rs.getInt("SEQNO"));
        feature.setFeatureNo(rs.getInt("FEATURENO"));
        feature.setFeatureType(rs.getString("FEATURETYPE"));
        feature.setLocationDescription(rs.getString("LOCATION"));
        feature.setStartPos(rs.getInt("STARTPOS"));
        feature.setEndPos(rs.getInt("ENDPOS"));
        feature.setFeatureBases(rs.getString("BASES"));
        feature.setWildBases(rs.getString("WILDBASES"));
        return feature;
    }

    /** The selected features (STATUS true) of the type, by feature number. */
    public List getSelectedFeatureList(int seqNo, String featureType) {
        List features = new ArrayList();
        for (SeqFeature feature : getSelectedMutationsList_All(seqNo)) {
            if (featureType.equalsIgnoreCase(feature.getFeatureType())) {
                features.add(feature);
            }
        }
        return features;
    }

    /** The feature; one without a type (no location) when the sequence has no such feature, as for -1. */
    public SeqFeature getFeatureObject(int seqNo, int featureNo) {
        try {
            ResultSet rs = prepare("SELECT * FROM FEATUREINFO WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo)
                    .executeQuery();
            if (rs.next()) {
                return feature(rs);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        SeqFeature feature = new SeqFeature();
        feature.setSeqNo(seqNo);
        feature.setFeatureNo(featureNo);
        return feature;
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

    /** The accession number, followed by the mutation ("NM_1 [A/G:120]") for a feature other than -1. */
    public String getFormattedAccSNPString(int seqNo, int featureNo) {
        String accNo = PApplication.itsSeqModule.getAccNo(seqNo);
        return featureNo == -1 ? accNo : accNo + " " + getFeatureObject(seqNo, featureNo).getFormattedMutationsInfo();
    }

    // the numbers (Integer) of the mutations whose results of the kind (1 primer, 2 probe) are kept
    public List getFeaturesListUsedForAssay(int seqNo, int usedFor) {
        List features = new ArrayList();
        try {
            ResultSet rs = prepare("SELECT DISTINCT FEATURENO FROM FEATURESUSEDINFO WHERE SEQNO = ? AND USEDFOR = ? "
                    + "AND FEATURENO <> -1 AND MSETNO = -1 ORDER BY FEATURENO", seqNo, usedFor).executeQuery();
            while (rs.next()) {
                features.add(Integer.valueOf(rs.getInt(1)));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return features;
    }

    // the feature numbers (Integer) of the sequence in the master set (PPTopFrame passes its number)
    public List getFeaturesListUsedForAssay_Mux(int seqNo, int usedFor) {
        List features = new ArrayList();
        try {
            ResultSet rs = prepare("SELECT DISTINCT FEATURENO FROM SETSEQUENCEINFO WHERE SEQNO = ? AND MSETNO = ? "
                    + "ORDER BY FEATURENO", seqNo, usedFor).executeQuery();
            while (rs.next()) {
                features.add(Integer.valueOf(rs.getInt(1)));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return features;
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

    // marks the mutation as having results of the kind (1 primer, 2 probe) outside the sets
    public void addFeatureUsage(int seqNo, int featureNo, int usedFor) {
        if (queryInt("SELECT COUNT(*) FROM FEATURESUSEDINFO WHERE SEQNO = ? AND FEATURENO = ? AND MSETNO = -1 "
                + "AND USEDFOR = ?", 0, seqNo, featureNo, usedFor) == 0) {
            update("INSERT INTO FEATURESUSEDINFO (SEQNO, FEATURENO, USEDFOR) VALUES (?, ?, ?)", seqNo, featureNo, usedFor);
        }
    }
}
