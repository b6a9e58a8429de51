package com.braderen.oligoproject.general.database;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/** Base of the database modules: the query section they read and the members every module offers. */
public abstract class AbstractOligoModule {

    /** Section of the query file that getQuery(itsSectionName, key) reads. */
    protected String itsSectionName;

    public void add(List list, int setNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void delete(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ResultSet getAlternateRS(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public Vector getDataVector(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    /** Export column names mapped to the SQL column expressions of this module's tables. */
    public HashMap getColNamesMap(int mapType) {
        throw new UnsupportedOperationException("not yet written");
    }
}
