package com.braderen.oligoproject.general.database;

import com.braderen.common.database.Database;

/** Gives the modules the project database and the query manager. */
public class PAppDataBase {

    public static Database getDatabase() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static QueryManager getQueryManager() {
        throw new UnsupportedOperationException("not yet written");
    }
}
