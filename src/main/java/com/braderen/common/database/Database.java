package com.braderen.common.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Connection to the open project database; runs the SQL of the modules. */
public class Database {

    /** True while a project is open. */
    public static boolean IS_OPEN_PROJECT = false;

    public ResultSet executeQuery(String query) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int executeUpdate(String query) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int executeUpdate(PreparedStatement statement) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean execute(String query) {
        throw new UnsupportedOperationException("not yet written");
    }

    public PreparedStatement getPreparedStatement(String query) throws SQLException {
        throw new UnsupportedOperationException("not yet written");
    }

    public Connection getConnection() {
        throw new UnsupportedOperationException("not yet written");
    }
}
