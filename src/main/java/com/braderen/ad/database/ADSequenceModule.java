/*
 * Reads and writes the project's sequence rows through the inherited prepare, update, queryString
 * and queryInt helpers, mapping NSEQUENCE rows onto NSequence objects and status row vectors.
 * Every status column a caller names passes statusColumn, which checks it against a fixed list
 * before it is put into SQL text. Mutant-sequence statuses live in NSNPSEQUENCE rows keyed by
 * sequence and feature number, and a row is created by the first status written to it. The
 * application mode is cached in a field and follows PROJECTINFO only while a project is open.
 */
package com.braderen.ad.database;

import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.BigString;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/** Sequences of the project: bases, fragments, mutant sequences and their search statuses. */
public class ADSequenceModule extends AbstractOligoModule {

    /** The status columns a caller may name; a column name cannot be a parameter. */
    public static final List STATUS_COLUMNS = Arrays.asList(new String[] {"SNPSTATUS", "GNSTATUS",
            "SEQSTATUS", "PRIMERSEARCHSTATUS", "PROBESEARCHSTATUS", "BLASTSEARCHSTATUS",
            "PPAIRBLASTSEARCHSTATUS", "AMPLICONBLASTSEARCHSTATUS", "PROBEBLASTSEARCHSTATUS"});
    /**
     * Only these five may be named for a mutant sequence; the other names of STATUS_COLUMNS are
     * refused for NSNPSEQUENCE.
     */
    public static final List NSNP_STATUS_COLUMNS = Arrays.asList(new String[] {"PRIMERSEARCHSTATUS",
            "PROBESEARCHSTATUS", "PPAIRBLASTSEARCHSTATUS", "AMPLICONBLASTSEARCHSTATUS", "PROBEBLASTSEARCHSTATUS"});

    // the mode last read or set; kept while no project is open
    private int itsAppMode = 2;

    private static String statusColumn(String column, boolean isNSNP) {
        // The name is trimmed and upper-cased, so " blastsearchstatus" is accepted as
        // BLASTSEARCHSTATUS. Any name not in the chosen list throws IllegalArgumentException
        // before SQL is built.
        String name = column.trim().toUpperCase();
        if (!(isNSNP ? NSNP_STATUS_COLUMNS : STATUS_COLUMNS).contains(name)) {
            throw new IllegalArgumentException("not a status column: " + column);
        }
        return name;
    }

    public int getAppMode() {
        // With a project open the stored mode replaces the field, and the current field value is
        // passed as the default; otherwise the cached value, 2 at first, is returned.
        if (Database.IS_OPEN_PROJECT) {
            itsAppMode = queryInt("SELECT APPMODE FROM PROJECTINFO", itsAppMode);
        }
        return itsAppMode;
    }

    public void setAppMode(int appMode) {
        // The field is set even when no project is open, so the mode is kept until one opens.
        itsAppMode = appMode;
        if (Database.IS_OPEN_PROJECT) {
            update("UPDATE PROJECTINFO SET APPMODE = ?", appMode);
        }
    }

    // export columns of a sequence and its mutation: header to SQL column (map 0)
    public HashMap getColNamesMap(int mapType) {
        // The LinkedHashMap keeps the headers in the order they are put, which sets the order of
        // the export columns.
        HashMap map = new java.util.LinkedHashMap();
        map.put("Accession Number", "NSEQUENCE.ACCNO");
        map.put("Definition", "NSEQUENCE.DEFINITION");
        map.put("Sequence Length", "NSEQUENCE.LENGTH");
        map.put("Mutation", "FEATUREINFO.BASES MUTANTBASE");
        map.put("Mutation Position", "FEATUREINFO.STARTPOS");
        return map;
    }

    public String getBases(int seqNo) {
        return queryString("SELECT BASES FROM NSEQUENCE WHERE SEQNO = ?", "", seqNo);
    }

    public NSequence getNSequenceObj(int seqNo) {
        return getNSequence(seqNo, true);
    }

    public NSequence getNSeqObjWithoutBases(int seqNo) {
        return getNSequence(seqNo, false);
    }

    /** The sequence (without bases) with the primer and probe statuses of its mutant. */
    public NSequence getNSnpSequenceObj(int seqNo, int featureNo) {
        // Both mutant statuses are read by sequence and feature number, with a single space given
        // as the default.
        NSequence sequence = getNSeqObjWithoutBases(seqNo);
        sequence.setPrimerStatus(queryString("SELECT PRIMERSEARCHSTATUS FROM NSNPSEQUENCE WHERE SEQNO = ? AND FEATURENO = ?",
                " ", seqNo, featureNo));
        sequence.setProbeStatus(queryString("SELECT PROBESEARCHSTATUS FROM NSNPSEQUENCE WHERE SEQNO = ? AND FEATURENO = ?",
                " ", seqNo, featureNo));
        return sequence;
    }

    // the fragments of the sequence (without bases), sorted by the search status column numbered from 1
    public List getNSeqFragList(Integer seqNo, int appMode, int orderByColumn, String sortOrder) {
        List columns = Arrays.asList(new String[] {"ACCNO", "PRIMERSEARCHSTATUS", "PROBESEARCHSTATUS",
            "BLASTSEARCHSTATUS", "SNPSTATUS", "PPAIRBLASTSEARCHSTATUS", "AMPLICONBLASTSEARCHSTATUS",
            "PROBEBLASTSEARCHSTATUS", "DEFINITION", "SEQNO", "LENGTH", "SOURCE", "MSEQNO", "STARTFROM", "SEQMODE",
            "GNSTATUS", "SEQSTATUS"});
        // orderByColumn counts from 1 into this list, so 4 sorts by BLASTSEARCHSTATUS, and a value
        // out of range sorts by SEQNO. The column comes only from the list and the direction only
        // from DESC or ASC, so no caller text enters the SQL.
        String column = orderByColumn >= 1 && orderByColumn <= columns.size() ? (String) columns.get(orderByColumn - 1)
                : "SEQNO";
        List fragments = new ArrayList();
        try {
            ResultSet rs = prepare("SELECT SEQNO FROM NSEQUENCE WHERE MSEQNO = ? ORDER BY " + column
                    + ("DESC".equalsIgnoreCase(sortOrder) ? " DESC" : " ASC"), seqNo).executeQuery();
            while (rs.next()) {
                // Each fragment is loaded by a separate query, in the sorted order.
                fragments.add(getNSeqObjWithoutBases(rs.getInt(1)));
            }
        } catch (SQLException ex) {
            // After an SQL error the trace is printed and the fragments read so far are returned.
            ex.printStackTrace();
        }
        return fragments;
    }

    public String getAccNo(int seqNo) {
        return queryString("SELECT ACCNO FROM NSEQUENCE WHERE SEQNO = ?", "", seqNo);
    }

    public String getOriginalAccNo(Integer seqNo) {
        // a fragment (MSEQNO set) is known by its master sequence's accession number
        return queryString("SELECT COALESCE(M.ACCNO, S.ACCNO) FROM NSEQUENCE S "
                + "LEFT JOIN NSEQUENCE M ON M.SEQNO = S.MSEQNO WHERE S.SEQNO = ?", "", seqNo);
    }

    public HashMap getMSetAccNoMap(List seqNoList) {
        HashMap map = new HashMap();
        if (seqNoList.isEmpty()) {
            return map;
        }
        // One placeholder is made per number, so three numbers give ?,?,?. The empty check above
        // returns first, because IN () is not valid SQL.
        String marks = String.join(",", Collections.nCopies(seqNoList.size(), "?"));
        try {
            ResultSet rs = prepare("SELECT DISTINCT NSEQUENCE.ACCNO, MASTERSETINFO.SETNAME FROM NSEQUENCE "
                    + "JOIN SETSEQUENCEINFO ON SETSEQUENCEINFO.SEQNO = NSEQUENCE.SEQNO "
                    + "JOIN MASTERSETINFO ON MASTERSETINFO.MSETNO = SETSEQUENCEINFO.MSETNO "
                    + "WHERE NSEQUENCE.SEQNO IN (" + marks + ") ORDER BY 1, 2", seqNoList.toArray()).executeQuery();
            while (rs.next()) {
                // Rows come ordered by accession, then set name, so each accession's list is
                // sorted. DISTINCT keeps a set name only once per accession.
                List setNames = (List) map.get(rs.getString(1));
                if (setNames == null) {
                    setNames = new ArrayList();
                    map.put(rs.getString(1), setNames);
                }
                setNames.add(rs.getString(2));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return map;
    }

    /**
     * One row per mutation chosen for design: bases, position, primer and probe statuses of the
     * mutant sequence, sequence and feature numbers.
     */
    public Vector getMutantPrimerSearchDataVector(int seqNo) {
        Vector rows = new Vector();
        try {
            // The left join keeps mutations that have no mutant row, and their statuses become
            // SEARCH_STATUS[0]. Only features with a FEATURESUSEDINFO row whose USEDFOR is 6 are
            // listed, in feature order.
            ResultSet rs = prepare("SELECT F.BASES, F.STARTPOS, N.PRIMERSEARCHSTATUS, N.PROBESEARCHSTATUS, F.FEATURENO"
                    + " FROM FEATUREINFO F LEFT JOIN NSNPSEQUENCE N ON N.SEQNO = F.SEQNO AND N.FEATURENO = F.FEATURENO"
                    + " WHERE F.SEQNO = ? AND EXISTS (SELECT 1 FROM FEATURESUSEDINFO U WHERE U.SEQNO = F.SEQNO"
                    + " AND U.FEATURENO = F.FEATURENO AND U.USEDFOR = 6) ORDER BY F.FEATURENO", seqNo).executeQuery();
            while (rs.next()) {
                Vector row = new Vector();
                row.add(rs.getString(1));
                // The position is stored in the row as text, not as an Integer.
                row.add("" + rs.getInt(2));
                row.add(rs.getString(3) == null ? IAppParameters.SEARCH_STATUS[0] : rs.getString(3));
                row.add(rs.getString(4) == null ? IAppParameters.SEARCH_STATUS[0] : rs.getString(4));
                row.add(Integer.valueOf(seqNo));
                row.add(Integer.valueOf(rs.getInt(5)));
                rows.add(row);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return rows;
    }

    public String getSearchStatus(int seqNo, String statusColumn) {
        return queryString("SELECT " + statusColumn(statusColumn, false) + " FROM NSEQUENCE WHERE SEQNO = ?",
                " ", seqNo);
    }

    public void updateSearchStatus(int seqNo, String statusColumn, String status) {
        update("UPDATE NSEQUENCE SET " + statusColumn(statusColumn, false) + " = ? WHERE SEQNO = ?", status, seqNo);
    }

    public void updatePrimerSearchStatusNSNPSequence(int seqNo, int featureNo, String status) {
        updateBlastSearchStatusNSNPSequence(seqNo, featureNo, "PRIMERSEARCHSTATUS", status);
    }

    // a status of the mutant sequence, blank while it has none
    public String getSearchStatusNSNPSequence(int seqNo, int featureNo, String statusColumn) {
        // A null status becomes " " through COALESCE, while a missing row gets SEARCH_STATUS[0] as
        // the default.
        return queryString("SELECT COALESCE(" + statusColumn(statusColumn, true) + ", ' ') FROM NSNPSEQUENCE"
                + " WHERE SEQNO = ? AND FEATURENO = ?", IAppParameters.SEARCH_STATUS[0], seqNo, featureNo);
    }

    public void updateBlastSearchStatusNSNPSequence(int seqNo, int featureNo, String statusColumn, String status) {
        String column = statusColumn(statusColumn, true);
        // the mutant sequence gets its row on its first status
        if (update("UPDATE NSNPSEQUENCE SET " + column + " = ? WHERE SEQNO = ? AND FEATURENO = ?",
                status, seqNo, featureNo) == 0) {
            // update returns the count of changed rows, so 0 means the row does not exist yet. The
            // inserted row sets only this status column.
            update("INSERT INTO NSNPSEQUENCE (SEQNO, FEATURENO, " + column + ") VALUES (?, ?, ?)",
                    seqNo, featureNo, status);
        }
    }

    /**
     * One search status row per sequence, in sequence order, with the cells at the
     * GUIConstants column indexes: accession, the primer, probe, BLAST and SNP statuses, the
     * oligo BLAST statuses, definition, sequence number, length, source, master sequence,
     * start, mode, GenBank status, sequence status and the statuses no table holds yet.
     */
    public Vector getSearchStatusDataVector() {
        Vector rows = new Vector();
        try {
            // Cells are added in the fixed order that the GUIConstants indexes expect, so
            // inserting or moving a cell here shifts every later index.
            ResultSet rs = prepare("SELECT * FROM NSEQUENCE ORDER BY SEQNO").executeQuery();
            while (rs.next()) {
                Vector row = new Vector();
                row.add(rs.getString("ACCNO"));
                row.add(rs.getString("PRIMERSEARCHSTATUS"));
                row.add(rs.getString("PROBESEARCHSTATUS"));
                row.add(rs.getString("BLASTSEARCHSTATUS"));
                row.add(rs.getString("SNPSTATUS"));
                row.add(rs.getString("PPAIRBLASTSEARCHSTATUS"));
                row.add(rs.getString("AMPLICONBLASTSEARCHSTATUS"));
                row.add(rs.getString("PROBEBLASTSEARCHSTATUS"));
                row.add(rs.getString("DEFINITION"));
                row.add(Integer.valueOf(rs.getInt("SEQNO")));
                row.add(Integer.valueOf(rs.getInt("LENGTH")));
                row.add(Integer.valueOf(rs.getInt("SOURCE")));
                row.add(Integer.valueOf(rs.getInt("MSEQNO")));
                row.add(Integer.valueOf(rs.getInt("STARTFROM")));
                row.add(Integer.valueOf(rs.getInt("SEQMODE")));
                // Status text becomes an int, so "3" gives 3, and null or blank gives 0.
                row.add(Integer.valueOf(toInt(rs.getString("GNSTATUS"))));
                row.add(Integer.valueOf(toInt(rs.getString("SEQSTATUS"))));
                // The row is padded with SEARCH_STATUS[0] for every index from
                // AMPPRIMERSEARCHSTATUS_COLUMN_INDEX to PROJECTBLAST_COLUMN_INDEX, both included.
                for (int i = GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX; i <= GUIConstants.PROJECTBLAST_COLUMN_INDEX; i++) {
                    row.add(IAppParameters.SEARCH_STATUS[0]);
                }
                rows.add(row);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return rows;
    }

    // a status kept as text; blank is 0
    private static int toInt(String status) {
        return status == null || status.trim().length() == 0 ? 0 : Integer.parseInt(status.trim());
    }

    private NSequence getNSequence(int seqNo, boolean withBases) {
        try {
            ResultSet rs = prepare("SELECT * FROM NSEQUENCE WHERE SEQNO = ?", seqNo).executeQuery();
            // An unknown sequence number returns null, and so does an SQL error.
            if (!rs.next()) {
                return null;
            }
            NSequence sequence = new NSequence();
            sequence.setSeqNo(rs.getInt("SEQNO"));
            sequence.setAccNo(rs.getString("ACCNO"));
            sequence.setDefinition(rs.getString("DEFINITION"));
            sequence.setLength(rs.getInt("LENGTH"));
            sequence.setSource(rs.getInt("SOURCE"));
            sequence.setMSeqNo(rs.getInt("MSEQNO"));
            sequence.setStartFrom(rs.getInt("STARTFROM"));
            sequence.setSeqMode(rs.getInt("SEQMODE"));
            sequence.setSeqType(rs.getInt("SEQTYPE"));
            sequence.setGINo(rs.getInt("GINO"));
            sequence.setOriginalFormat(rs.getInt("ORIGINALFORMAT"));
            sequence.setSnpStatus(rs.getString("SNPSTATUS"));
            sequence.setPrimerStatus(rs.getString("PRIMERSEARCHSTATUS"));
            sequence.setProbeStatus(rs.getString("PROBESEARCHSTATUS"));
            // Without bases, the BASES text is never wrapped in a BigString.
            if (withBases) {
                sequence.setBases(new BigString(rs.getString("BASES")));
            }
            return sequence;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // ---- storing, copying and deleting sequences

    /** Stores the sequence as the project's next row; its number is set on it and returned. */
    public int addSequence(NSequence sequence) {
        // The new number is one past the largest stored, for example 7 after 6, with 1 passed as
        // the default.
        int seqNo = queryInt("SELECT MAX(SEQNO) + 1 FROM NSEQUENCE", 1);
        // LENGTH is taken from the bases' length, not from the object's length field. MSEQNO,
        // STARTFROM and SEQTYPE are not set by this insert.
        String bases = sequence.getBases().toString();
        update("INSERT INTO NSEQUENCE (SEQNO, ACCNO, DEFINITION, LENGTH, SOURCE, SEQMODE, GINO, ORIGINALFORMAT, BASES,"
                + " SNPSTATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", seqNo, sequence.getAccNo(),
                sequence.getDefinition(), bases.length(), sequence.getSource(), sequence.getSeqMode(),
                sequence.getGINo(), sequence.getOriginalFormat(), bases, sequence.getSnpStatus());
        sequence.setSeqNo(seqNo);
        return seqNo;
    }

    /** A new sequence with the bases, definition and mutations of the given one; returns its number. */
    public int duplicateSequence(int seqNo, String accNo) {
        // The copy takes every listed column from the source except SEQNO and ACCNO, which become
        // the new number and the given accession.
        int newSeqNo = queryInt("SELECT MAX(SEQNO) + 1 FROM NSEQUENCE", 1);
        update("INSERT INTO NSEQUENCE (SEQNO, ACCNO, DEFINITION, LENGTH, SOURCE, MSEQNO, STARTFROM, SEQMODE, SEQTYPE,"
                + " GINO, ORIGINALFORMAT, BASES, SNPSTATUS) SELECT ?, ?, DEFINITION, LENGTH, SOURCE, MSEQNO, STARTFROM,"
                + " SEQMODE, SEQTYPE, GINO, ORIGINALFORMAT, BASES, SNPSTATUS FROM NSEQUENCE WHERE SEQNO = ?",
                newSeqNo, accNo, seqNo);
        // Features keep their feature numbers, so rows keyed by feature still match under the new
        // number. This INSERT has no column list, so FEATUREINFO's column order must match the
        // selected columns.
        update("INSERT INTO FEATUREINFO SELECT ?, FEATURENO, FEATURETYPE, FEATURENAME, LOCATION, STARTPOS, ENDPOS,"
                + " BASES, FEATURESOURCE, QUALIFIERS, STATUS, WILDBASES, MULTIPLESTATUS, MUTANTBASESLIST"
                + " FROM FEATUREINFO WHERE SEQNO = ?", newSeqNo, seqNo);
        // the mutations chosen for design stay chosen
        update("INSERT INTO FEATURESUSEDINFO SELECT ?, FEATURENO, SETNO, MSETNO, USEDFOR FROM FEATURESUSEDINFO"
                + " WHERE SEQNO = ? AND USEDFOR = 6", newSeqNo, seqNo);
        return newSeqNo;
    }

    /** Deletes the sequence and every row of it, in whichever table holds a SEQNO column. */
    public void delete(int seqNo) {
        try {
            // Every table in schema PUBLIC with a SEQNO column is found at run time, so a new
            // table with that column is covered too. Rows are deleted table by table, in the order
            // the catalog returns them.
            ResultSet rs = prepare("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.COLUMNS"
                    + " WHERE TABLE_SCHEMA = 'PUBLIC' AND COLUMN_NAME = 'SEQNO'").executeQuery();
            while (rs.next()) {
                update("DELETE FROM " + rs.getString(1) + " WHERE SEQNO = ?", seqNo);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
}
