/*
 * Gives subclasses helpers that run parameterised SQL on the current project database. prepare
 * builds the statement, and update, queryString and queryInt run it, print any SQLException and
 * return a fallback result instead of throwing. getColNamesMap supplies the export column map for
 * the capture probe table, in a fixed order.
 */
package com.braderen.oligoproject.general.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;

/** Base of the database modules: the query section they read and the members every module offers. */
public abstract class AbstractOligoModule {

    /** Section of the query file that getQuery(itsSectionName, key) reads. */
    protected String itsSectionName;

    /**
     * Export column names mapped to the SQL column expressions of this module's tables: here the
     * capture probe columns (PPlexProbeModule), sense type directly before probe type; the modules
     * of other tables override it.
     */
    public HashMap getColNamesMap(int mapType) {
        // LinkedHashMap keeps put order, so the export columns come out in the order listed here.
        HashMap map = new LinkedHashMap();
        // The trailing dot makes each value a qualified column, e.g. CAPTUREPROBEPROPERTIES.TM.
        String table = "CAPTUREPROBEPROPERTIES.";
        map.put("Probe Strand (0 = Sense, 1 = AntiSense)", table + "SENSETYPE");
        map.put("Probe Type (0 = Capture Probe, 1 = Wild, 2 = Mutant)", table + "OLIGOTYPE");
        map.put("Probe Rating", table + "RATING");
        map.put("Probe", table + "PROBEBASES");
        map.put("Probe Position", table + "STARTPOS");
        map.put("Probe Length", table + "LENGTH");
        map.put("Probe Tm", table + "TM");
        map.put("Probe GC%", table + "GCPERCENT");
        map.put("Probe Hairpin DG", table + "HAIRPIN");
        map.put("Probe Dimer DG", table + "SELFDIMER");
        map.put("Probe Run", table + "RUNLENGTH");
        return map;
    }

    /** The statement of sql with its ? bound to values, in order. */
    protected static PreparedStatement prepare(String sql, Object... values) throws SQLException {
        PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameters count from 1, so values[0] binds the first ?.
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    /** Runs an update with parameters; returns the rows changed, 0 after a printed error. */
    protected static int update(String sql, Object... values) {
        try {
            // A failure also returns 0, the same as an update that matched no row, so the count
            // alone cannot tell them apart.
            return prepare(sql, values).executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /** The first column of the first row as text, or defaultValue when there is none. */
    protected static String queryString(String sql, String defaultValue, Object... values) {
        try {
            ResultSet rs = prepare(sql, values).executeQuery();
            // Only the first row is read; a SQL NULL comes back as null rather than defaultValue.
            return rs.next() ? rs.getString(1) : defaultValue;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /** The first column of the first row as a number, or defaultValue when there is none or NULL. */
    protected static int queryInt(String sql, int defaultValue, Object... values) {
        try {
            ResultSet rs = prepare(sql, values).executeQuery();
            if (rs.next()) {
                int value = rs.getInt(1);
                // getInt returns 0 for NULL, so wasNull is what tells a stored 0 from a missing
                // value.
                return rs.wasNull() ? defaultValue : value;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return defaultValue;
    }
}
