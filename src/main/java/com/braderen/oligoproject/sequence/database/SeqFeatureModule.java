/*
 * Stores each sequence's mutations in FEATUREINFO and their uses in FEATURESUSEDINFO. A row with
 * USEDFOR 6 marks a feature chosen for design, and other USEDFOR values with MSETNO -1 mark kept
 * results. Most queries share the SELECTED condition and the features helper, which orders rows by
 * feature number and rebuilds each as a Mutation. The SNP status of a sequence is kept in
 * NSEQUENCE, and dataVector builds the rows of the mutation tab's tables.
 */
package com.braderen.oligoproject.sequence.database;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.general.database.AbstractOligoModule;

import com.braderen.oligoproject.app.PApplication;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/** Mutations (features) of the sequences, their selection and where they are used. */
public class SeqFeatureModule extends AbstractOligoModule {

    /**
     * With features 1, 2 and 4 the next number is 5, and a sequence without features gets 1
     * through COALESCE.
     */
    public static int nextFNo(int seqNo) {
        // numbers run per sequence from 1: a selection of feature 0 is a selection of none
        return queryInt("SELECT COALESCE(MAX(FEATURENO), 0) + 1 FROM FEATUREINFO WHERE SEQNO = ?", 1, seqNo);
    }

    // one FEATUREINFO row per feature; a mutation's status tells whether it is chosen for design
    public void addFeatures(List featureList) {
        for (int i = 0; i < featureList.size(); i++) {
            SeqFeature feature = (SeqFeature) featureList.get(i);
            // Only a Mutation carries a status; any other SeqFeature is stored with STATUS false.
            update("INSERT INTO FEATUREINFO (SEQNO, FEATURENO, FEATURETYPE, LOCATION, STARTPOS, ENDPOS, BASES, STATUS,"
                    + " WILDBASES) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", feature.getSeqNo(), feature.getFeatureNo(),
                    feature.getFeatureType(), feature.getLocationDescription(), feature.getStartPos(),
                    feature.getEndPos(), feature.getFeatureBases(),
                    feature instanceof Mutation && ((Mutation) feature).getStatus(), feature.getWildBases());
        }
    }

    public void addFeatureSelection(int seqNo, int featureNo, int usedFor) {
        // the features chosen for design (usedFor 6) have a FEATURESUSEDINFO row outside sets
        if (queryInt("SELECT COUNT(*) FROM FEATURESUSEDINFO WHERE SEQNO = ? AND FEATURENO = ? AND USEDFOR = ?", 0,
                seqNo, featureNo, usedFor) == 0) {
            // The count before the insert keeps repeated selections from adding duplicate rows.
            update("INSERT INTO FEATURESUSEDINFO (SEQNO, FEATURENO, USEDFOR) VALUES (?, ?, ?)", seqNo, featureNo, usedFor);
        }
    }

    public void updateSnpStatus(int seqNo, String snpStatus) {
        // Sequences without a stored status read back as "".
        update("UPDATE NSEQUENCE SET SNPSTATUS = ? WHERE SEQNO = ?", snpStatus, seqNo);
    }

    public String getSnpStatus(int seqNo) {
        return queryString("SELECT SNPSTATUS FROM NSEQUENCE WHERE SEQNO = ?", "", seqNo);
    }

    public boolean isAnyMutationSelected(int seqNo) {
        // Each check counts selected features of the sequence under an extra condition, and any
        // count above 0 is true.
        return countSelected(seqNo, "") > 0;
    }

    public boolean isAnyOtherMutationSelected(int seqNo) {
        return countSelected(seqNo, " AND F.FEATURETYPE <> 'Snp'") > 0;
    }

    public boolean isAnySnpSelected(int seqNo) {
        return countSelected(seqNo, " AND F.FEATURETYPE = 'Snp'") > 0;
    }

    // true when a selected SNP belongs to one of the sequences (SelectedSeqInfo)
    public boolean isMultipleSnpSelected(List seqInfoList) {
        for (Object info : seqInfoList) {
            // Stops at the first sequence with a selected SNP, so the rest are not queried.
            if (isAnySnpSelected(((SelectedSeqInfo) info).getSeqNo())) {
                return true;
            }
        }
        return false;
    }

    // 2: a selected SNP lies inside another mutation of the sequence; 1: several SNPs selected and
    // not yet accepted for a search; 0: otherwise
    public int getMultipleMutantFlag(int seqNo) {
        // Checks whether a selected SNP starts within the range of any non-SNP feature of the same
        // sequence, selected or not. This takes priority over the several-SNP flag.
        if (countSelected(seqNo, " AND F.FEATURETYPE = 'Snp' AND EXISTS (SELECT 1 FROM FEATUREINFO O WHERE"
                + " O.SEQNO = F.SEQNO AND O.FEATURETYPE <> 'Snp' AND F.STARTPOS BETWEEN O.STARTPOS AND O.ENDPOS)") > 0) {
            return 2;
        }
        // With three selected SNPs, all already marked MULTIPLESTATUS, the result is 0; if one is
        // unmarked it is 1.
        return countSelected(seqNo, " AND F.FEATURETYPE = 'Snp'") > 1
                && countSelected(seqNo, " AND F.FEATURETYPE = 'Snp' AND NOT F.MULTIPLESTATUS") > 0 ? 1 : 0;
    }

    // the user went on with the several selected SNPs: they are not flagged again
    public void updateMulipleMutantFeatureStatus(int seqNo) {
        // Every selected feature of the sequence is marked, not only the SNPs.
        update("UPDATE FEATUREINFO F SET MULTIPLESTATUS = TRUE WHERE F.SEQNO = ?" + SELECTED, seqNo);
    }

    public List getFeatureList(int seqNo, String[] featureTypes) {
        // For three types this builds "?,?,?" with the values [seqNo, type1, type2, type3], so the
        // types are bound as parameters.
        String marks = String.join(",", Collections.nCopies(featureTypes.length, "?"));
        Object[] values = new Object[featureTypes.length + 1];
        values[0] = Integer.valueOf(seqNo);
        System.arraycopy(featureTypes, 0, values, 1, featureTypes.length);
        return features("SELECT F.* FROM FEATUREINFO F WHERE F.SEQNO = ? AND F.FEATURETYPE IN (" + marks + ")", values);
    }

    public List getSelectedFeatures(int seqNo) {
        return getSelectedMutationsList_All(seqNo);
    }

    /** The mutations of every type chosen for design, by feature number. */
    public List<SeqFeature> getSelectedMutationsList_All(int seqNo) {
        // Feature numbers of other sequences never appear, since SELECTED ties the usage row to
        // the feature's own SEQNO and FEATURENO.
        return features("SELECT F.* FROM FEATUREINFO F WHERE F.SEQNO = ?" + SELECTED, seqNo);
    }

    /** The features of the type chosen for design, by feature number. */
    public List getSelectedFeatureList(int seqNo, String featureType) {
        List features = new ArrayList();
        for (SeqFeature feature : getSelectedMutationsList_All(seqNo)) {
            // Unlike the SQL comparisons with 'Snp', this type match ignores case.
            if (featureType.equalsIgnoreCase(feature.getFeatureType())) {
                features.add(feature);
            }
        }
        return features;
    }

    /** The feature; one without a type (no location) when the sequence has no such feature, as for -1. */
    public SeqFeature getFeatureObject(int seqNo, int featureNo) {
        // The placeholder has only its sequence and feature numbers set, so callers can still
        // format or compare it.
        List list = features("SELECT F.* FROM FEATUREINFO F WHERE F.SEQNO = ? AND F.FEATURENO = ?", seqNo, featureNo);
        if (!list.isEmpty()) {
            return (SeqFeature) list.get(0);
        }
        SeqFeature feature = new SeqFeature();
        feature.setSeqNo(seqNo);
        feature.setFeatureNo(featureNo);
        return feature;
    }

    public SeqFeature getLastSelectedFeature(int seqNo) {
        List list = getSelectedMutationsList_All(seqNo);
        // The highest-numbered selected feature, or null when none is selected.
        return list.isEmpty() ? null : (SeqFeature) list.get(list.size() - 1);
    }

    public Vector getDataVector(int seqNo) {
        return dataVector(getFeatureList(seqNo, new String[] {"Snp"}), true);
    }

    public Vector getOtherMutationDataVector(int seqNo) {
        // The other mutation types are listed in a fixed set: MNP, DIP and Mixed.
        return dataVector(getFeatureList(seqNo, new String[] {"MNP", "DIP", "Mixed"}), false);
    }

    /** The accession number, followed by the mutation ("NM_1 [A/G:120]") for a feature other than -1. */
    public String getFormattedAccSNPString(int seqNo, int featureNo) {
        String accNo = PApplication.itsSeqModule.getAccNo(seqNo);
        // -1 gives the accession number alone and never looks up a feature.
        return featureNo == -1 ? accNo : accNo + " " + getFeatureObject(seqNo, featureNo).getFormattedMutationsInfo();
    }

    // the numbers (Integer) of the mutations whose results of the kind (1 primer, 2 probe) are kept
    public List getFeaturesListUsedForAssay(int seqNo, int usedFor) {
        List features = new ArrayList();
        try {
            // Only rows outside the sets count, and the -1 feature is excluded.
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
            // The second argument is compared with MSETNO of SETSEQUENCEINFO, not with a usage
            // kind.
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

    // the SNPs with results (primers or probes) kept outside the sets
    public List getSNPResultList(int seqNo) {
        // USEDFOR <> 6 leaves out the design selection rows, so an SNP that is only selected does
        // not appear.
        return features("SELECT F.* FROM FEATUREINFO F WHERE F.SEQNO = ? AND F.FEATURETYPE = 'Snp' AND EXISTS (SELECT 1"
                + " FROM FEATURESUSEDINFO U WHERE U.SEQNO = F.SEQNO AND U.FEATURENO = F.FEATURENO AND U.USEDFOR <> 6"
                + " AND U.MSETNO = -1)", seqNo);
    }

    public void delete(int seqNo) {
        // Only the feature rows are removed; their FEATURESUSEDINFO rows stay.
        update("DELETE FROM FEATUREINFO WHERE SEQNO = ?", seqNo);
    }

    // the feature and its usage rows, so a later feature given its number starts unselected
    public void deleteFeature(int seqNo, int featureNo) {
        deleteFeatureInfo(seqNo, featureNo);
        // Removing the usage rows as well keeps a later feature with the same number from
        // inheriting a selection.
        update("DELETE FROM FEATURESUSEDINFO WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }

    public void deleteFeatureInfo(int seqNo, int featureNo) {
        update("DELETE FROM FEATUREINFO WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }

    public void deleteFeatureUsageInfo(int seqNo, int featureNo, int appMode) {
        // Every usage except the design selection (USEDFOR 6) is removed, so the feature stays
        // selected.
        update("DELETE FROM FEATURESUSEDINFO WHERE SEQNO = ? AND FEATURENO = ? AND USEDFOR <> 6", seqNo, featureNo);
    }

    public void deleteFeatureUsageInfoSeqFeature(int seqNo, int featureNo) {
        // Only the design selection is cleared; kept results stay recorded.
        update("DELETE FROM FEATURESUSEDINFO WHERE SEQNO = ? AND FEATURENO = ? AND USEDFOR = 6", seqNo, featureNo);
    }

    public void deleteNSNPFeature(int seqNo, int featureNo) {
        update("DELETE FROM NSNPSEQUENCE WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }

    // marks the mutation as having results of the kind (1 primer, 2 probe) outside the sets
    public void addFeatureUsage(int seqNo, int featureNo, int usedFor) {
        // Unlike addFeatureSelection, only rows outside the sets (MSETNO -1) count as existing.
        if (queryInt("SELECT COUNT(*) FROM FEATURESUSEDINFO WHERE SEQNO = ? AND FEATURENO = ? AND MSETNO = -1 "
                + "AND USEDFOR = ?", 0, seqNo, featureNo, usedFor) == 0) {
            update("INSERT INTO FEATURESUSEDINFO (SEQNO, FEATURENO, USEDFOR) VALUES (?, ?, ?)", seqNo, featureNo, usedFor);
        }
    }

    // ---- reading features

    // joins the features chosen for design
    private static final String SELECTED = " AND EXISTS (SELECT 1 FROM FEATURESUSEDINFO U WHERE U.SEQNO = F.SEQNO"
            + " AND U.FEATURENO = F.FEATURENO AND U.USEDFOR = 6)";

    private static int countSelected(int seqNo, String condition) {
        // The condition goes between the sequence filter and SELECTED, so it must start with "
        // AND" and name the feature alias F.
        return queryInt("SELECT COUNT(*) FROM FEATUREINFO F WHERE F.SEQNO = ?" + condition + SELECTED, 0, seqNo);
    }

    // the features of the query, as mutations, in feature number order
    private static List features(String sql, Object... values) {
        List list = new ArrayList();
        try {
            // ORDER BY is appended here, so the given SQL must not end with its own ordering.
            ResultSet rs = prepare(sql + " ORDER BY F.FEATURENO", values).executeQuery();
            while (rs.next()) {
                // Every row becomes a Mutation, whatever its FEATURETYPE.
                Mutation mutation = new Mutation();
                mutation.setSeqNo(rs.getInt("SEQNO"));
                mutation.setFeatureNo(rs.getInt("FEATURENO"));
                mutation.setFeatureType(rs.getString("FEATURETYPE"));
                mutation.setLocationDescription(rs.getString("LOCATION"));
                mutation.setStartPos(rs.getInt("STARTPOS"));
                mutation.setEndPos(rs.getInt("ENDPOS"));
                mutation.setFeatureBases(rs.getString("BASES"));
                mutation.setWildBases(rs.getString("WILDBASES"));
                mutation.setStatus(rs.getBoolean("STATUS"));
                list.add(mutation);
            }
        } catch (SQLException ex) {
            // A failed query is only printed, and the rows read so far are returned.
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Rows of the mutation tab's tables, the feature number in the last cell: SNPs as bases,
     * type, mutant bases, position, selection; other mutations as bases, type, place, selection,
     * wild bases.
     */
    private static Vector dataVector(List features, boolean isSnp) {
        Vector rows = new Vector();
        for (int i = 0; i < features.size(); i++) {
            SeqFeature feature = (SeqFeature) features.get(i);
            // One query per feature finds its selection, so a table of n features runs n more
            // queries.
            List selected = features("SELECT F.* FROM FEATUREINFO F WHERE F.SEQNO = ? AND F.FEATURENO = ?" + SELECTED,
                    feature.getSeqNo(), feature.getFeatureNo());
            String bases = feature.getFeatureBases();
            Vector row = new Vector();
            row.add(bases);
            row.add(feature.getFeatureType());
            if (isSnp) {
                // Mutant bases are everything after the first "/": "A/G" gives "G" and "A/G/T"
                // gives "G/T".
                row.add(bases.substring(bases.indexOf('/') + 1));
                row.add(Integer.valueOf(feature.getStartPos()));
            } else {
                // A range such as 120..122 is shown in full; a single position, or an end not past
                // the start, shows only the start.
                row.add(feature.getEndPos() > feature.getStartPos() ? feature.getStartPos() + ".." + feature.getEndPos()
                        : "" + feature.getStartPos());
            }
            row.add(selected.isEmpty() ? "" : "Selected");
            if (!isSnp) {
                row.add(feature.getWildBases());
            }
            // The feature number always goes last, after the five SNP cells or the five cells of
            // other mutations.
            row.add(Integer.valueOf(feature.getFeatureNo()));
            rows.add(row);
        }
        return rows;
    }
}
