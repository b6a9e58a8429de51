/*
 * Keeps one BLASTPARAMETER row per sequence and parameter type and updates its columns in place.
 * Each update first makes sure the row exists through addRow, which inserts a row holding only
 * SEQNO and PARAMTYPE, and then sets its columns. Updates can therefore come in any order without
 * creating duplicates, and readers return the raw ResultSet or a single column.
 */
package com.braderen.oligoproject.blast.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * BLAST parameters stored with each sequence, one row per parameter type: 0 the sequence BLAST,
 * else the search type of the oligo BLASTed.
 */
public class BlastParameterModule extends AbstractOligoModule {

    // the row of the sequence and type, with PROJECTEXPECT (text), OUTPUTFORMAT and GENOMETYPE
    public ResultSet getBlastParameterRS(int seqNo, int paramType) {
        try {
            return prepare("SELECT * FROM BLASTPARAMETER WHERE SEQNO = ? AND PARAMTYPE = ?", seqNo, paramType)
                    .executeQuery();
        } catch (SQLException ex) {
            // The SQL error is rethrown unchecked, so callers do not declare SQLException.
            throw new IllegalStateException(ex);
        }
    }

    // "XML" or "HTML", the format of the stored report; null when the sequence has none of the type
    public String getOutputFromat(int seqNo, int searchType) {
        // The null default lets callers tell a missing row from a stored format.
        return queryString("SELECT OUTPUTFORMAT FROM BLASTPARAMETER WHERE SEQNO = ? AND PARAMTYPE = ?", null, seqNo,
                searchType);
    }

    // the cross homology threshold
    public void updateRgnExpectValue(int seqNo, double expectValue, int paramType) {
        addRow(seqNo, paramType);
        // The value is stored as text through String.valueOf, so 0.001 becomes "0.001" and 1e-10
        // becomes "1.0E-10".
        update("UPDATE BLASTPARAMETER SET PROJECTEXPECT = ? WHERE SEQNO = ? AND PARAMTYPE = ?",
                String.valueOf(expectValue), seqNo, paramType);
    }

    // the format of the report and the database of the search just stored
    public void updateOutputFormat(int seqNo, int paramType, String outputFormat, int genomeType) {
        addRow(seqNo, paramType);
        update("UPDATE BLASTPARAMETER SET OUTPUTFORMAT = ?, GENOMETYPE = ? WHERE SEQNO = ? AND PARAMTYPE = ?",
                outputFormat, genomeType, seqNo, paramType);
    }

    private static void addRow(int seqNo, int paramType) {
        // A row is inserted only when the count is zero, so repeated updates never add a second
        // row.
        if (queryInt("SELECT COUNT(*) FROM BLASTPARAMETER WHERE SEQNO = ? AND PARAMTYPE = ?", 0, seqNo, paramType) == 0) {
            update("INSERT INTO BLASTPARAMETER (SEQNO, PARAMTYPE) VALUES (?, ?)", seqNo, paramType);
        }
    }
}
