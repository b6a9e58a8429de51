/*
 * Holds, as static state shared by all modules, the database they query and a single QueryManager;
 * setDatabase switches every module to a new database at once. The QueryManager is built on first
 * request, reading the query file then, and kept from then on.
 */
package com.braderen.oligoproject.general.database;

import com.braderen.common.database.Database;

/**
 * Gives the modules the project database and the query manager. After a project closes the
 * closed database stays, so getDatabase().getConnection().isClosed() answers true; before the
 * first project it is null.
 */
public class PAppDataBase {

    private static Database itsDatabase;
    private static QueryManager itsQueryManager;

    public static Database getDatabase() {
        return itsDatabase;
    }

    public static void setDatabase(Database database) {
        itsDatabase = database;
    }

    public static synchronized QueryManager getQueryManager() {
        if (itsQueryManager == null) {
            itsQueryManager = new QueryManager();
        }
        return itsQueryManager;
    }
}
