/*
 * Reads and writes the BLASTRESULT, BLASTHIT and CHOMOLOGYSTATUS tables through the query helpers
 * inherited from AbstractOligoModule. addBlastResult stores a report under a new BLASTID and
 * replaces any earlier report with the same key. getBlastResultPg and getDataVector look reports
 * up again; the latter builds the rows of the result table from the selected oligos, with
 * getQueryBases supplying each oligo's bases. Hit lists are stored in list order with HITNO equal
 * to the index plus one, which is how the check updates address each hit.
 */
package com.braderen.oligoproject.blast.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * BLAST results of the sequences and oligos and their cross-homology status. A result is kept
 * per sequence, mutation (FEATURENO), set, search type (100 sequence, 101 amplicon, 102
 * primer pair, 103 probe, 108 ASPE primer, 109/110 primer pair/amplicon of a probe) and oligo
 * number; a sequence result's oligo number is its BLAST id.
 */
public class BlastModule extends AbstractOligoModule {

    /**
     * Shared key clause: callers prefix SELECT column or DELETE and must pass the values in the
     * order seqNo, setNo, masterSetNo, featureNo, searchType, oligoNo.
     */
    private static final String RESULT = "FROM BLASTRESULT WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ? "
            + "AND FEATURENO = ? AND SEARCHTYPE = ? AND OLIGONO = ?";

    public boolean isBlastResultAvailable(int seqNo, int searchKind, int searchType, int oligoNo) {
        // featureNo -1 means a result that does not belong to a mutation.
        return isBlastResultAvailable(seqNo, -1, searchKind, searchType, oligoNo);
    }

    // true when a BLAST result is stored for the oligo (e.g. primer pair 101, amplicon 102)
    public boolean isBlastResultAvailable(int seqNo, int featureNo, int searchKind, int searchType, int oligoNo) {
        // Set and master set are not part of the match, so a result stored in any set counts.
        return queryInt("SELECT COUNT(*) FROM BLASTRESULT WHERE SEQNO = ? AND FEATURENO = ? AND SEARCHTYPE = ? "
                + "AND OLIGONO = ?", 0, seqNo, featureNo, searchType, oligoNo) > 0;
    }

    /**
     * Stores the report of a search in place of the earlier one of the same oligo; returns its
     * BLAST id. A sequence report (100) takes its id as oligo number.
     */
    public int addBlastResult(int seqNo, int featureNo, int setNo, int masterSetNo, int searchType, int oligoNo,
            String page, String status) {
        // The new id is one above the highest stored; with ids 1 to 7 present it is 8.
        int blastId = queryInt("SELECT MAX(BLASTID) + 1 FROM BLASTRESULT", 1);
        if (searchType == 100) {
            // A sequence report replaces every earlier sequence report of seqNo, whatever its
            // feature or set, so at most one stays; its oligo number is then its own id.
            update("DELETE FROM BLASTRESULT WHERE SEQNO = ? AND SEARCHTYPE = 100", seqNo);
            oligoNo = blastId;
        } else {
            // Other search types replace only the row with exactly the same six-part key.
            update("DELETE " + RESULT, seqNo, setNo, masterSetNo, featureNo, searchType, oligoNo);
        }
        // The insert must follow the delete; in the other order a sequence report would delete the
        // row just added.
        update("INSERT INTO BLASTRESULT (BLASTID, SEQNO, FEATURENO, SEARCHTYPE, OLIGONO, RESULTPAGE, SETNO, MSETNO, "
                + "STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", blastId, seqNo, featureNo, searchType, oligoNo, page,
                setNo, masterSetNo, status);
        return blastId;
    }

    // the id of the sequence's report of the search type (0 and 100 the sequence BLAST), -1 when there is none
    public int getBlastId(int seqNo, int searchType) {
        // MAX returns the highest id when several reports of the type exist in different sets.
        return queryInt("SELECT MAX(BLASTID) FROM BLASTRESULT WHERE SEQNO = ? AND SEARCHTYPE = ?", -1, seqNo,
                searchType == 0 ? 100 : searchType);
    }

    public String getBlastResultPg(int blastId) throws SQLException {
        return queryString("SELECT RESULTPAGE FROM BLASTRESULT WHERE BLASTID = ?", "", blastId);
    }

    // outside sets; a sequence report (0 or 100) is found by its BLAST id
    public String getBlastResultPg(int seqNo, int searchType, int oligoNo) throws SQLException {
        if (searchType == 0 || searchType == 100) {
            // For sequence reports the oligo number passed in is the BLAST id given to it by
            // addBlastResult.
            return getBlastResultPg(oligoNo);
        }
        // Passes -1 as set, master set and feature, so only results stored outside sets and
        // mutations match.
        return getBlastResultPg(seqNo, -1, -1, -1, searchType, oligoNo);
    }

    // the report resultNo (its BLAST id) of the oligo of the mutation
    public String getBlastResultPg(int seqNo, int featureNo, int resultNo, int searchType, int oligoNo) throws SQLException {
        // All five values must match; the empty string is returned when none does.
        return queryString("SELECT RESULTPAGE FROM BLASTRESULT WHERE BLASTID = ? AND SEQNO = ? AND FEATURENO = ? "
                + "AND SEARCHTYPE = ? AND OLIGONO = ?", "", resultNo, seqNo, featureNo, searchType, oligoNo);
    }

    public String getBlastResultPg(int seqNo, int setNo, int masterSetNo, int featureNo, int searchType, int oligoNo) throws SQLException {
        return queryString("SELECT RESULTPAGE " + RESULT, "", seqNo, setNo, masterSetNo, featureNo, searchType, oligoNo);
    }

    public Vector getDataVector(int seqNo, int setNo, int masterSetNo, int appMode, int[] selResultNos) {
        // The -1 goes into resultNo, which the other overload uses as the feature number, so rows
        // belong to no mutation.
        return getDataVector(seqNo, setNo, -1, masterSetNo, appMode, selResultNos);
    }

    /**
     * The rows of the BLAST tab for the sequence or its mutation: serial number, what was
     * searched, its bases, the BLAST status and (hidden) the search type. selResultNos holds the
     * selected primer pair, the selected primer pair of the probes, then the probes.
     */
    public Vector getDataVector(int seqNo, int setNo, int resultNo, int masterSetNo, int appMode, int[] selResultNos) {
        Vector rows = new Vector();
        // The sequence row, when present, always comes first; its status falls back to a single
        // space.
        int blastId = getBlastId(seqNo, 100);
        if (blastId != -1) {
            addRow(rows, 100, sequenceBases(seqNo), queryString("SELECT STATUS FROM BLASTRESULT WHERE BLASTID = ?", " ", blastId));
        }
        // Pairs each search type with its oligo: the selected primer pair for 102 and 101, the
        // probes' primer pair for 109 and 110; selResultNos needs at least two entries. With {5,
        // -1, 3, 4}, pair 5 gives rows 102 and 101, 109 and 110 are skipped, and probes 3 and 4
        // follow as 103.
        int[][] oligos = {{102, selResultNos[0]}, {101, selResultNos[0]}, {109, selResultNos[1]}, {110, selResultNos[1]}};
        for (int i = 0; i < oligos.length; i++) {
            // -1 marks no selection, and no row is added for it.
            if (oligos[i][1] != -1) {
                addOligoRow(rows, seqNo, setNo, resultNo, masterSetNo, oligos[i][0], oligos[i][1]);
            }
        }
        // Every entry from index 2 on is a probe and is added without a -1 check.
        for (int i = 2; i < selResultNos.length; i++) {
            addOligoRow(rows, seqNo, setNo, resultNo, masterSetNo, 103, selResultNos[i]);
        }
        try {
            // ASPE primer rows come from every stored 108 result of the key, in ascending oligo
            // order, not from the selection; resultNo is matched against FEATURENO.
            ResultSet rs = prepare("SELECT OLIGONO FROM BLASTRESULT WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ? "
                    + "AND FEATURENO = ? AND SEARCHTYPE = 108 ORDER BY OLIGONO", seqNo, setNo, masterSetNo, resultNo)
                    .executeQuery();
            while (rs.next()) {
                addOligoRow(rows, seqNo, setNo, resultNo, masterSetNo, 108, rs.getInt(1));
            }
        } catch (SQLException ex) {
            // On an SQL error the rows built so far are still returned.
            ex.printStackTrace();
        }
        return rows;
    }

    private static String sequenceBases(int seqNo) {
        return queryString("SELECT BASES FROM NSEQUENCE WHERE SEQNO = ?", "", seqNo);
    }

    private void addOligoRow(Vector rows, int seqNo, int setNo, int featureNo, int masterSetNo, int searchType, int oligoNo) {
        // The bases are joined with " / ", so a primer pair shows as "sense / anti-sense"; without
        // a stored result the status is SEARCH_STATUS[0].
        addRow(rows, searchType, String.join(" / ", getQueryBases(seqNo, featureNo, setNo, masterSetNo, searchType, oligoNo)),
                queryString("SELECT STATUS " + RESULT, IAppParameters.SEARCH_STATUS[0], seqNo, setNo, masterSetNo,
                        featureNo, searchType, oligoNo));
    }

    private static void addRow(Vector rows, int searchType, String bases, String status) {
        Vector row = new Vector();
        // The serial number is the 1-based position in insertion order.
        row.add(Integer.valueOf(rows.size() + 1));
        // The label key is built from the type, for example "BLAST_FOR_102".
        row.add(MenuBundle.getValue("BLAST_FOR_" + searchType));
        row.add(bases);
        row.add(status);
        // The fifth column carries the search type, so a selected row can be mapped back to its
        // search.
        row.add(Integer.valueOf(searchType));
        rows.add(row);
    }

    /**
     * The bases BLASTed for the oligo: the sequence (100), the sense and anti-sense primers (102,
     * 109), the amplicon (101, 110), the probe (103) or the ASPE primer (108); empty when there is
     * no such oligo. Pairs outside sets come from the primer search, those of probes from their
     * master set.
     */
    public List getQueryBases(int seqNo, int featureNo, int setNo, int masterSetNo, int searchType, int oligoNo) {
        List bases = new ArrayList();
        if (searchType == 100) {
            bases.add(sequenceBases(seqNo));
            return bases;
        }
        // 102 and 109 give two columns, 101 and 110 the amplicon cut from the sequence (SQL
        // SUBSTRING is 1-based, so start 10 and length 150 cover bases 10 to 159), and 103 and 108
        // the probe bases.
        String columns = searchType == 102 || searchType == 109 ? "P.SENSEBASES, P.ANTISENSEBASES"
                : searchType == 101 || searchType == 110 ? "SUBSTRING(N.BASES, P.SENSESTARTPOS, P.PRODUCTLENGTH)"
                : "P.PROBEBASES";
        // Types above 108 (109, 110) read AMPPRIMERPROPERTIES; 101 and 102 outside a set are
        // limited to rows with MSETNO -1.
        String table = searchType == 103 ? "CAPTUREPROBEPROPERTIES P WHERE P.PROBENO = ?"
                : searchType == 108 ? "ASPEPRIMERPROPERTIES P WHERE P.PRIMERNO = ?"
                : searchType > 108 ? "AMPPRIMERPROPERTIES P WHERE P.PRIMERPAIRNO = ?"
                : setNo == -1 ? "PRIMERPROPERTIES P WHERE P.MSETNO = -1 AND P.PRIMERPAIRNO = ?" : "PRIMERPROPERTIES P WHERE P.PRIMERPAIRNO = ?";
        String sql = "SELECT " + columns + " FROM NSEQUENCE N, " + table + " AND N.SEQNO = P.SEQNO AND P.SEQNO = ? "
                + "AND P.FEATURENO = ?";
        // The order must match the placeholders: the oligo number of the table clause first, then
        // seqNo and featureNo.
        List values = new ArrayList(List.of(oligoNo, seqNo, featureNo));
        // pairs of the primer search have no set; those of probes belong to the master set only
        if (searchType > 102 || setNo != -1) {
            sql += " AND P.MSETNO = ?";
            values.add(masterSetNo);
        }
        // && binds tighter than ||, so this reads: 103, or 108, or below 103 inside a set; 109 and
        // 110 are therefore never limited by set.
        if (searchType == 103 || searchType == 108 || searchType < 103 && setNo != -1) {
            sql += " AND P.SETNO = ?";
            values.add(setNo);
        }
        try {
            ResultSet rs = prepare(sql, values.toArray()).executeQuery();
            // Only the first matching row is used; each of its columns becomes one entry, giving
            // two entries for a primer pair and one otherwise.
            if (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    bases.add(rs.getString(i));
                }
            }
        } catch (SQLException ex) {
            // On an SQL error the list is returned empty.
            ex.printStackTrace();
        }
        return bases;
    }

    // the database the sequence was last BLASTed against (2 the microbial genomes)
    public int getBlastAlignmentType(int seqNo, int alignmentKind) {
        // 0 is returned when the sequence has no parameter row of the kind.
        return queryInt("SELECT GENOMETYPE FROM BLASTPARAMETER WHERE SEQNO = ? AND PARAMTYPE = ?", 0, seqNo,
                alignmentKind);
    }

    /**
     * The hits of the sequence BLAST, best first; each a row of checked (Boolean), accession,
     * definition, E-value (Double) and identities ("12/20").
     */
    public List getCHomologySeqList(int seqNo, int alignmentKind) {
        List hits = new ArrayList();
        try {
            // ORDER BY HITNO gives the list the same order the hits were stored in, so list index
            // i is HITNO i + 1.
            ResultSet rs = prepare("SELECT CHECKED, ACCNO, DEFINITION, EVALUE, IDENTITY, ALIGNLEN FROM BLASTHIT "
                    + "WHERE SEQNO = ? AND ALIGNMENTKIND = ? ORDER BY HITNO", seqNo, alignmentKind).executeQuery();
            while (rs.next()) {
                Vector hit = new Vector();
                hit.add(Boolean.valueOf(rs.getBoolean(1)));
                hit.add(rs.getString(2));
                hit.add(rs.getString(3));
                hit.add(Double.valueOf(rs.getDouble(4)));
                // Identity and alignment length are joined, so 12 and 20 give "12/20".
                hit.add(rs.getInt(5) + "/" + rs.getInt(6));
                hits.add(hit);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return hits;
    }

    // keeps the hits (rows as getCHomologySeqList gives them) in place of the earlier ones
    public void setCHomologySeqList(int seqNo, List hits, int alignmentKind) {
        // All old hits of the sequence and kind go first, so the new list is stored whole with
        // HITNO renumbered from 1.
        update("DELETE FROM BLASTHIT WHERE SEQNO = ? AND ALIGNMENTKIND = ?", seqNo, alignmentKind);
        for (int i = 0; i < hits.size(); i++) {
            Vector hit = (Vector) hits.get(i);
            // The "12/20" text is split back into 12 and 20; text without "/" or with non-numbers
            // throws during the insert loop.
            String[] identities = ((String) hit.get(4)).split("/");
            // With no column list, the values must follow the table's column order: sequence,
            // kind, hit number, accession, definition, E-value, identity, length, check.
            update("INSERT INTO BLASTHIT VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", seqNo, alignmentKind, i + 1, hit.get(1),
                    hit.get(2), hit.get(3), Integer.valueOf(identities[0]), Integer.valueOf(identities[1]), hit.get(0));
        }
    }

    // the checks written into the rows of the list
    public void updateCHomologyCheck(int seqNo, List cHomologyList, int alignmentKind) {
        for (int i = 0; i < cHomologyList.size(); i++) {
            // Row i updates HITNO i + 1, so the list must keep the order it was read in; its first
            // element must be a Boolean.
            updateCheck(seqNo, alignmentKind, i + 1, (Boolean) ((Vector) cHomologyList.get(i)).get(0));
        }
    }

    public void updateCHomologyCheck(int seqNo, boolean[] checkedFlags, int alignmentKind) {
        for (int i = 0; i < checkedFlags.length; i++) {
            // Flag i belongs to HITNO i + 1; flags beyond the stored hits match no row and change
            // nothing.
            updateCheck(seqNo, alignmentKind, i + 1, Boolean.valueOf(checkedFlags[i]));
        }
    }

    private static void updateCheck(int seqNo, int alignmentKind, int hitNo, Boolean checked) {
        update("UPDATE BLASTHIT SET CHECKED = ? WHERE SEQNO = ? AND ALIGNMENTKIND = ? AND HITNO = ?", checked, seqNo,
                alignmentKind, hitNo);
    }

    // whether the oligos of the kind were designed to avoid cross homology (1) or not (0)
    public void addCHomologyStatus(int seqNo, int oligoKind, int status) {
        // Deleting first keeps at most one status row per sequence and oligo kind.
        deleteCHomologyStatus(seqNo, oligoKind);
        update("INSERT INTO CHOMOLOGYSTATUS (SEQNO, OLIGOKIND, STATUS) VALUES (?, ?, ?)", seqNo, oligoKind, status);
    }

    public void deleteCHomologyStatus(int seqNo, int oligoKind) {
        update("DELETE FROM CHOMOLOGYSTATUS WHERE SEQNO = ? AND OLIGOKIND = ?", seqNo, oligoKind);
    }
}
