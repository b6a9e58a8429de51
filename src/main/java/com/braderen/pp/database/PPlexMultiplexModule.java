/*
 * Reads and writes the multiplexing tables through AbstractOligoModule's parameterised query
 * helpers. There is one MASTERSETINFO row per master set and SETINFO rows for its sets; each set
 * has SETSEQUENCEINFO, ERRORINFO and ASPEPRIMERPROPERTIES rows keyed by master set, set, sequence
 * and feature numbers. The listing queries join only sets with CHECKED = 1, a flag
 * updateCheckedSet sets on one set and clears on the rest. deleteMasterSet clears every table
 * keyed by the master set number.
 */
package com.braderen.pp.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.multiplexing.data.PPMasterSet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** Master sets, their sets and the sequences in each set. */
public class PPlexMultiplexModule extends AbstractOligoModule {

    /** The status columns of SETSEQUENCEINFO a caller may name. */
    public static final List STATUS_COLUMNS = Arrays.asList(new String[] {"PRIMERSEARCHSTATUS",
            "CAPTUREPROBESEARCHSTATUS", "ASPESEARCHSTATUS"});

    /**
     * MAX + 1 over the existing master set numbers, with 1 passed as the fallback for an empty
     * table, where MAX yields NULL.
     */
    public int getNextMasterSetNo() {
        return queryInt("SELECT MAX(MSETNO) + 1 FROM MASTERSETINFO", 1);
    }

    /**
     * Stores the master set with its sets: per set its sequences with their statuses, errors and
     * analysis types (keys "seqNo_featureNo"), and its ASPE primers, numbered per sequence.
     */
    public void addMasterSetInfo(PPMasterSet masterSet) {
        int mSetNo = masterSet.getMSetNo();
        update("INSERT INTO MASTERSETINFO (MSETNO, SETNAME, SEARCHTYPE) VALUES (?, ?, ?)", mSetNo,
                masterSet.getSetName(), masterSet.getSearchType());
        for (Object set : masterSet.getSetList()) {
            PPMasterSet.SetInfo setInfo = (PPMasterSet.SetInfo) set;
            int setNo = setInfo.getSetNo();
            update("INSERT INTO SETINFO (MSETNO, SETNO, CHECKED, RATING, CROSSDIMER, SEARCHSTATUS, MAXSEQPASSED) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?)", mSetNo, setNo, setInfo.getChecked(), setInfo.getRating(),
                    setInfo.getCrossDimer(), setInfo.getSearchStatus(), setInfo.getMaxSeqPassed());
            // seqList and seqFeaturesList are read as parallel lists, index i giving one sequence
            // and its feature, so the feature list must be at least as long or get throws. Every
            // set gets a row for every sequence of the master set, even one with no entry in its
            // maps.
            for (int i = 0; i < masterSet.getSeqList().size(); i++) {
                Object seqNo = masterSet.getSeqList().get(i);
                Object featureNo = masterSet.getSeqFeaturesList().get(i);
                // Example: sequence 12 with feature -1 gives the key "12_-1", the form used to
                // look up the set's status, error and analysis type maps.
                String key = seqNo + "_" + featureNo;
                Integer analysisType = (Integer) setInfo.getAnalysisTypeMap().get(key);
                // CAPTUREPROBESEARCHSTATUS is left out of this insert, and a missing analysis type
                // is stored as 0.
                update("INSERT INTO SETSEQUENCEINFO (MSETNO, SETNO, SEQNO, FEATURENO, PRIMERSEARCHSTATUS, "
                        + "ASPESEARCHSTATUS, ANALYSISTYPE) VALUES (?, ?, ?, ?, ?, ?, ?)", mSetNo, setNo, seqNo, featureNo,
                        status(setInfo.getSeqPrimerStatusMap(), key), status(setInfo.getSeqASPEStatusMap(), key),
                        analysisType == null ? 0 : analysisType.intValue());
                // An ERRORINFO row is written only when the key has an error in the map, so
                // getError falls back to "" for all other sequences.
                if (setInfo.getSeqErrorMap().get(key) != null) {
                    update("INSERT INTO ERRORINFO (MSETNO, SETNO, SEQNO, FEATURENO, ERROR) VALUES (?, ?, ?, ?, ?)",
                            mSetNo, setNo, seqNo, featureNo, setInfo.getSeqErrorMap().get(key));
                }
            }
            // Created anew for each set, so ASPE primer numbers restart at 1 in every set. Within
            // a set they count up per sequence-and-feature key in list order; e.g. primers keyed
            // 5_-1, 5_-1, 7_2 get 1, 2, 1.
            Map primerNoMap = new HashMap();
            for (Object oligo : setInfo.getASPEPrimerList()) {
                ASPEPrimer primer = (ASPEPrimer) oligo;
                String key = primer.getSeqNo() + "_" + primer.getFeatureNo();
                Integer primerNo = new Integer(primerNoMap.containsKey(key) ? ((Integer) primerNoMap.get(key)).intValue() + 1 : 1);
                primerNoMap.put(key, primerNo);
                // STATUS is derived from the rating by GeneralUtility.ratingStatus, not taken from
                // the primer.
                update("INSERT INTO ASPEPRIMERPROPERTIES (MSETNO, SETNO, SEQNO, PRIMERNO, FEATURENO, SENSETYPE, "
                        + "OLIGOTYPE, RATING, PROBEBASES, STARTPOS, LENGTH, TM, GCPERCENT, HAIRPIN, SELFDIMER, RUNLENGTH, "
                        + "STATUS, CHECKED) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", mSetNo, setNo,
                        primer.getSeqNo(), primerNo, primer.getFeatureNo(), primer.getSenseType(), primer.getOligoType(),
                        primer.getRating(), primer.getBases(), primer.getstartPos(), primer.getLength(), primer.getTm(),
                        primer.getGCPer(), primer.getHPDgIntr(), primer.getDimerDgIntr(), primer.getRunLength(),
                        GeneralUtility.ratingStatus(primer.getRating()), primer.getChecked());
            }
        }
    }

    // a status of the map, ' ' (not searched) when there is none
    private static String status(Map statusMap, String key) {
        Object status = statusMap.get(key);
        return status == null ? " " : status.toString();
    }

    /** The search type of the master set (see SetInfo.getSearchType), 0 when there is none. */
    public int getSearchType(int masterSetNo) {
        return queryInt("SELECT SEARCHTYPE FROM MASTERSETINFO WHERE MSETNO = ?", 0, masterSetNo);
    }

    /**
     * One row per master set, in number order, from its checked set: set name, search type,
     * rating (Float), number of sequences, master set number, number of sequences, search type and
     * checked set number (Integers).
     */
    public Vector getMasterSetDataVector() {
        Vector rows = new Vector();
        try {
            // The inner join on the checked set leaves out master sets without one and gives one
            // row per checked set. The correlated subquery counts the SETSEQUENCEINFO rows of that
            // set.
            ResultSet rs = prepare("SELECT M.SETNAME, M.SEARCHTYPE, S.RATING, (SELECT COUNT(*) FROM SETSEQUENCEINFO Q "
                    + "WHERE Q.MSETNO = M.MSETNO AND Q.SETNO = S.SETNO), M.MSETNO, S.SETNO FROM MASTERSETINFO M "
                    + "JOIN SETINFO S ON S.MSETNO = M.MSETNO AND S.CHECKED = 1 ORDER BY M.MSETNO").executeQuery();
            while (rs.next()) {
                Vector row = new Vector();
                // Positions 0 to 7 follow the doc comment, with the sequence count and search type
                // each added twice.
                row.add(rs.getString(1));
                row.add(Integer.valueOf(rs.getInt(2)));
                row.add(Float.valueOf(rs.getFloat(3)));
                row.add(Integer.valueOf(rs.getInt(4)));
                row.add(Integer.valueOf(rs.getInt(5)));
                row.add(Integer.valueOf(rs.getInt(4)));
                row.add(Integer.valueOf(rs.getInt(2)));
                row.add(Integer.valueOf(rs.getInt(6)));
                rows.add(row);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return rows;
    }

    /** Removes the master set with its sets, sequences, errors, oligos and tags. */
    public void deleteMasterSet(int masterSetNo) {
        // The table names are fixed literals joined into the SQL because a table name cannot be a
        // bind parameter; each table is cleared by its own statement.
        for (String table : new String[] {"MASTERSETINFO", "SETINFO", "SETSEQUENCEINFO", "ERRORINFO",
                "ASPEPRIMERPROPERTIES", "PRIMERPROPERTIES", "CAPTUREPROBEPROPERTIES", "AMPPRIMERPROPERTIES",
                "AMPLICONRESULT", "FLEXTAGRESULTS"}) {
            update("DELETE FROM " + table + " WHERE MSETNO = ?", masterSetNo);
        }
    }

    /** The sets of the master set, best first: set number, checked, rating, cross dimer, sequences passed. */
    public Vector getSetList(int masterSetNo) {
        Vector rows = new Vector();
        try {
            // Sorted by sequences passed, rating and cross dimer, all descending, with set number
            // breaking ties, so the first row is the best set.
            ResultSet rs = prepare("SELECT SETNO, CHECKED, RATING, CROSSDIMER, MAXSEQPASSED FROM SETINFO WHERE MSETNO = ? "
                    + "ORDER BY MAXSEQPASSED DESC, RATING DESC, CROSSDIMER DESC, SETNO", masterSetNo).executeQuery();
            while (rs.next()) {
                Vector row = new Vector();
                row.add(Integer.valueOf(rs.getInt(1)));
                row.add(Integer.valueOf(rs.getInt(2)));
                row.add(Float.valueOf(rs.getFloat(3)));
                row.add(Float.valueOf(rs.getFloat(4)));
                row.add(Integer.valueOf(rs.getInt(5)));
                rows.add(row);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return rows;
    }

    /** Makes the set the checked (shown) set of its master set. */
    public void updateCheckedSet(int masterSetNo, int setNo) {
        // One statement sets CHECKED to 1 on the chosen set and 0 on every other set of the master
        // set; if setNo is not among them, all its sets end up unchecked.
        update("UPDATE SETINFO SET CHECKED = CASE WHEN SETNO = ? THEN 1 ELSE 0 END WHERE MSETNO = ?", setNo, masterSetNo);
    }

    /** The error of a sequence in a set, "" when there is none. */
    public String getError(int masterSetNo, int setNo, int seqNo, int featureNo) {
        return queryString("SELECT ERROR FROM ERRORINFO WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ? AND FEATURENO = ?",
                "", masterSetNo, setNo, seqNo, featureNo);
    }

    public boolean isSetNameExists(String setName) {
        // Both sides are upper-cased, so names that differ only in letter case count as existing.
        return queryInt("SELECT COUNT(*) FROM MASTERSETINFO WHERE UPPER(SETNAME) = UPPER(?)", 0, setName) > 0;
    }

    public String getSearchStatus(String statusColumn, int seqNo, int featureNo, int setNo, int masterSetNo) {
        // The column name is concatenated into the SQL, so it is first trimmed, upper-cased and
        // checked against STATUS_COLUMNS. For example, " aspesearchstatus" passes as
        // ASPESEARCHSTATUS, and any other name throws IllegalArgumentException.
        String column = statusColumn.trim().toUpperCase();
        if (!STATUS_COLUMNS.contains(column)) {
            throw new IllegalArgumentException("not a status column: " + statusColumn);
        }
        String status = queryString("SELECT " + column + " FROM SETSEQUENCEINFO WHERE SEQNO = ? AND FEATURENO = ? "
                + "AND SETNO = ? AND MSETNO = ?", " ", seqNo, featureNo, setNo, masterSetNo);
        // A NULL column value can come back as null, so it is mapped to " " like a missing row.
        return status == null ? " " : status;
    }

    /**
     * One row per sequence of the checked set of the master set: accession (with the mutation),
     * primer, capture probe, ASPE and BLAST statuses, seqNo, setNo, master set no., BLAST status
     * and featureNo; then the analysis type.
     */
    public Vector getSetDataVector(int masterSetNo) {
        Vector rows = new Vector();
        try {
            // The inner joins keep only rows of the checked set whose sequence exists in
            // NSEQUENCE, ordered by sequence and then feature.
            ResultSet rs = prepare("SELECT Q.SEQNO, Q.FEATURENO, Q.PRIMERSEARCHSTATUS, Q.CAPTUREPROBESEARCHSTATUS, "
                    + "Q.ASPESEARCHSTATUS, N.BLASTSEARCHSTATUS, Q.SETNO, Q.ANALYSISTYPE FROM SETSEQUENCEINFO Q "
                    + "JOIN SETINFO S ON S.MSETNO = Q.MSETNO AND S.SETNO = Q.SETNO AND S.CHECKED = 1 "
                    + "JOIN NSEQUENCE N ON N.SEQNO = Q.SEQNO WHERE Q.MSETNO = ? ORDER BY Q.SEQNO, Q.FEATURENO",
                    masterSetNo).executeQuery();
            while (rs.next()) {
                Vector row = new Vector();
                // The first column is the sequence feature module's formatted accession with
                // mutation for this sequence and feature number.
                row.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(rs.getInt(1), rs.getInt(2)));
                row.add(rs.getString(3));
                row.add(rs.getString(4));
                row.add(rs.getString(5));
                row.add(rs.getString(6));
                row.add(Integer.valueOf(rs.getInt(1)));
                row.add(Integer.valueOf(rs.getInt(7)));
                row.add(Integer.valueOf(masterSetNo));
                // The BLAST status appears twice, at positions 4 and 8, and the analysis type is
                // appended last, at position 10.
                row.add(rs.getString(6));
                row.add(Integer.valueOf(rs.getInt(2)));
                row.add(Integer.valueOf(rs.getInt(8)));
                rows.add(row);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return rows;
    }
}
