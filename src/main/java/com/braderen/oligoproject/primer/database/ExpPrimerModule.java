package com.braderen.oligoproject.primer.database;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

/** Primer pairs found for each sequence and mutation, their selection and export. */
public class ExpPrimerModule extends AbstractOligoModule {

    // the primer pairs found for the mutation outside the multiplexed sets
    public void delete(int seqNo, int appMode, int featureNo) {
        update("DELETE FROM PRIMERPROPERTIES WHERE SEQNO = ? AND FEATURENO = ? AND MSETNO = -1", seqNo, featureNo);
    }

    public int getPrimerPairNum(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getPrimerPairNum(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateSelectedPrimerPair(int seqNo, int oldPairNo, int newPairNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateSelectedPrimerPair(int seqNo, int featureNo, int oldPairNo, int newPairNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getAlternateRS(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getAlternateRS(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getAltRSWithRelPos(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getAltRSWithRelPos(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public PrimerPair getPrimerPair(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public PrimerPair getPrimerPair(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getAllPrimerPairList(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getSearchError(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getSearchError(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public Vector getDataVector(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getPrimerSeq(int seqNo, int featureNo, boolean isSense) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getExportRS(List colList, List seqNoList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getExportRS(List colList, int seqNo, int featureNo, boolean isSnpOnly) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getAllExportRS(List colList, List seqNoList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getAllExportRS(List colList, int seqNo, int featureNo, boolean isSnpOnly) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getExportErrorRS(List colList, List seqNoList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getExportErrorRS(List colList, int seqNo, int featureNo, boolean isSnpOnly) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getExportNotPerfRS(List colList, List seqNoList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getExportNotPerfRS(List colList, int seqNo, boolean isSnpOnly) {
        throw new UnsupportedOperationException("not yet written");
    }
}
