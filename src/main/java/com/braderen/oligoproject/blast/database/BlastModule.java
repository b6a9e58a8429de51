package com.braderen.oligoproject.blast.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/** BLAST results of the oligos and their cross-homology status. */
public class BlastModule extends AbstractOligoModule {

    public boolean isBlastResultAvailable(int seqNo, int searchKind, int searchType, int oligoNo) {
        return isBlastResultAvailable(seqNo, -1, searchKind, searchType, oligoNo);
    }

    // true when a BLAST result is stored for the oligo (e.g. primer pair 102, amplicon 101)
    public boolean isBlastResultAvailable(int seqNo, int featureNo, int searchKind, int searchType, int oligoNo) {
        return queryInt("SELECT COUNT(*) FROM BLASTRESULT WHERE SEQNO = ? AND FEATURENO = ? AND SEARCHTYPE = ? "
                + "AND OLIGONO = ?", 0, seqNo, featureNo, searchType, oligoNo) > 0;
    }

    public String getBlastResultPg(int blastId) throws SQLException {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getBlastResultPg(int seqNo, int searchType, int oligoNo) throws SQLException {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getBlastResultPg(int seqNo, int featureNo, int resultNo, int searchType, int oligoNo) throws SQLException {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getBlastResultPg(int seqNo, int setNo, int masterSetNo, int featureNo, int searchType, int oligoNo) throws SQLException {
        throw new UnsupportedOperationException("not yet written");
    }

    public Vector getDataVector(int seqNo, int setNo, int masterSetNo, int appMode, int[] selResultNos) {
        throw new UnsupportedOperationException("not yet written");
    }

    public Vector getDataVector(int seqNo, int setNo, int resultNo, int masterSetNo, int appMode, int[] selResultNos) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getBlastAlignmentType(int seqNo, int alignmentKind) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getCHomologySeqList(int seqNo, int alignmentKind) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateCHomologyCheck(int seqNo, List cHomologyList, int alignmentKind) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateCHomologyCheck(int seqNo, boolean[] checkedFlags, int alignmentKind) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addCHomologyStatus(int seqNo, int oligoKind, int status) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void deleteCHomologyStatus(int seqNo, int oligoKind) {
        throw new UnsupportedOperationException("not yet written");
    }
}
