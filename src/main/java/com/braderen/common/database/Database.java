/*
 * Wraps one JDBC connection to an HSQLDB file database and runs SQL through it. All query and
 * update methods synchronize on the instance, so callers on several threads take turns on the
 * shared connection, while getConnection hands out the raw connection without that lock.
 * IS_OPEN_PROJECT is a static flag that the GUI actions check before acting. shutdown must be the
 * last call, since it closes the connection.
 */
package com.braderen.common.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Connection to the open project database (HSQLDB, file mode); runs the SQL of the modules.
 * Every call makes its own statement, so result sets may be nested and left open; the statements
 * close with the connection. Errors are printed: executeQuery then returns null, the updates 0.
 */
public class Database {

    /** True while a project is open. */
    public static boolean IS_OPEN_PROJECT = false;

    private Connection itsConnection;

    /** Opens (or creates, when create is true) the database whose files start with path. */
    public Database(String path, boolean create) throws SQLException {
        // With create false, ifexists=true makes HSQLDB refuse to open a missing database, so the
        // constructor throws SQLException instead of creating empty files. shutdown=true closes
        // the database when its last connection closes.
        itsConnection = DriverManager.getConnection("jdbc:hsqldb:file:" + path + ";shutdown=true"
                + (create ? "" : ";ifexists=true") + ";hsqldb.default_table_type=cached", "SA", "");
    }

    public synchronized ResultSet executeQuery(String query) {
        try {
            return itsConnection.createStatement().executeQuery(query);
        } catch (SQLException ex) {
            System.err.println(query);
            ex.printStackTrace();
            // Callers must check for null before reading the result.
            return null;
        }
    }

    public synchronized int executeUpdate(String query) {
        try {
            return itsConnection.createStatement().executeUpdate(query);
        } catch (SQLException ex) {
            System.err.println(query);
            ex.printStackTrace();
            return 0;
        }
    }

    public synchronized int executeUpdate(PreparedStatement statement) {
        try {
            return statement.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public synchronized boolean execute(String query) {
        try {
            return itsConnection.createStatement().execute(query);
        } catch (SQLException ex) {
            System.err.println(query);
            ex.printStackTrace();
            return false;
        }
    }

    public synchronized PreparedStatement getPreparedStatement(String query) throws SQLException {
        return itsConnection.prepareStatement(query);
    }

    public Connection getConnection() {
        return itsConnection;
    }

    /** Writes everything to the files and closes the connection. */
    public synchronized void shutdown() {
        try {
            if (!itsConnection.isClosed()) {
                // SHUTDOWN is sent only while the connection is open, and close runs in finally
                // even when SHUTDOWN fails.
                itsConnection.createStatement().execute("SHUTDOWN");
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            try {
                itsConnection.close();
            } catch (SQLException ex) {
                // already closed by SHUTDOWN
            }
        }
    }
}
