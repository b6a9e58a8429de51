package com.braderen.oligoproject.blast.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.sql.ResultSet;

/** BLAST parameters stored with each sequence. */
public class BlastParameterModule extends AbstractOligoModule {

    public ResultSet getBlastParameterRS(int seqNo, int paramType) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getOutputFromat(int seqNo, int searchType) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateRgnExpectValue(int seqNo, double expectValue, int paramType) {
        throw new UnsupportedOperationException("not yet written");
    }
}
