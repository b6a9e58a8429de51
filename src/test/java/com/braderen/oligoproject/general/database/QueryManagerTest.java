/*
 * Checks how QueryManager fills placeholders and what its stored query file holds. getQuery(sql,
 * map) replaces #NAME# tokens in one pass, inserting the mapped values as literal text, and
 * getQuery(section, key) looks up a stored query. Two tests scan source files for the keys the
 * code asks for and check that each is stored. The last test fills every stored query with sample
 * values and prepares it against an in-memory HSQLDB built from the schema script.
 */
package com.braderen.oligoproject.general.database;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class QueryManagerTest {

    QueryManager itsQueries = PAppDataBase.getQueryManager();

    @Test
    void valuesGoInAsPlainTextInOnePass() {
        Map<String, String> map = new HashMap<>();
        // The value contains #SEQNO#, which must stay unreplaced because filling is one pass. $1
        // and the backslash must come through unchanged, where a regex replacement would read them
        // as a group reference and an escape.
        map.put("#COLUMNSSET#", "'#SEQNO#', 'cost $1 \\n'");
        map.put("#SEQNO#", "5");
        map.put("#SEQNOSET#", "(5, 6)");
        assertEquals("SELECT '#SEQNO#', 'cost $1 \\n' WHERE SEQNO = 5 AND SEQNO IN (5, 6)",
                itsQueries.getQuery("SELECT #COLUMNSSET# WHERE SEQNO = #SEQNO# AND SEQNO IN #SEQNOSET#", map));
    }

    @Test
    void unknownPlaceholdersStayAndDoNotHideTheNextOne() {
        Map<String, Object> map = Map.of("#SEQNO#", 7);
        // #X# is unknown and stays as it is, while #SEQNO# right after it still becomes 7, leaving
        // the trailing # as text. #FEATURENO# is not in the map and also stays.
        assertEquals("'#X#7#' #FEATURENO#", itsQueries.getQuery("'#X##SEQNO##' #FEATURENO#", map));
    }

    /** Every key the first commit names is in the query file. */
    @Test
    void everyNamedKeyIsStored() throws Exception {
        // Captures the quoted key of each getQuery(itsSectionName, "KEY") call; every such key is
        // looked up in the PPLEXPROBES section.
        Pattern call = Pattern.compile("getQuery\\(itsSectionName, ?\"(\\w+)\"\\)");
        int count = 0;
        try (Stream<Path> files = Files.walk(Path.of("src/main/java/com/braderen/pp"))) {
            for (Iterator<Path> paths = files.iterator(); paths.hasNext(); ) {
                Path file = paths.next();
                if (file.toString().endsWith("Module.java")) {
                    Matcher m = call.matcher(Files.readString(file));
                    while (m.find()) {
                        assertNotNull(itsQueries.getQuery("PPLEXPROBES", m.group(1)));
                        count++;
                    }
                }
            }
        }
        // Requiring more than 40 matches keeps the test from passing when the pattern stops
        // matching anything.
        assertTrue(count > 40);
        String manager = Files.readString(Path.of("src/main/java/com/braderen/ad/manager/ADFeatureManager.java"));
        // ADFeatureManager declares key and id strings in either order, so groups 1 and 2 or
        // groups 4 and 3 hold the section and key; exactly 8 such pairs are expected.
        Matcher m = Pattern.compile("String key = \"(\\w+)\";\\s*String id = \"(\\w+)\";"
                + "|String id = \"(\\w+)\";\\s*String key = \"(\\w+)\";").matcher(manager);
        for (count = 0; m.find(); count++) {
            assertNotNull(m.group(1) != null ? itsQueries.getQuery(m.group(1), m.group(2)) : itsQueries.getQuery(m.group(4), m.group(3)));
        }
        assertEquals(8, count);
    }

    /** Each stored query, filled as its callers fill it, compiles against the schema of a new project. */
    @Test
    void everyStoredQueryRunsOnTheSchema() throws Exception {
        Map<String, String> values = new HashMap<>();
        for (String n : new String[] {"#SEQNO#", "#MSETNO#", "#SETNO#", "#FEATURENO#", "#PROBENO#", "#PB_CHECKED#",
                "#PP_CHECKED#", "#SNP_LOCATION#", "#PBNOS_STR#"}) {
            // Numeric placeholders get 1 so that each filled query stays valid SQL where a number
            // is expected.
            values.put(n, "1");
        }
        values.put("#SEQNOSET#", "(1, 2)");
        values.put("#COLUMNSSET#", " CAPTUREPROBEPROPERTIES.SENSETYPE, FEATUREINFO.BASES MUTANTBASE, ' ' ");
        values.put("#FEATURETYPE#", "Snp");
        values.put("#PRIMERSTATUS#", "'Good'");
        values.put("#PROBESTATUS#", "'Good'");
        values.put("#STATUS_COL#", "'Selected'");
        Properties file = new Properties();
        try (InputStream in = QueryManager.class.getResourceAsStream(QueryManager.QUERY_FILE)) {
            file.load(in);
        }
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:queries", "SA", "");
                Statement st = c.createStatement()) {
            // Comment lines are removed before splitting on ";" so that a semicolon inside a
            // comment does not cut a statement in two.
            for (String create : new String(QueryManager.class.getResourceAsStream("/sql/schema.sql").readAllBytes())
                    .replaceAll("(?m)^--.*$", "").split(";")) {
                if (!create.isBlank()) {
                    st.execute(create);
                }
            }
            for (String key : file.stringPropertyNames()) {
                // Each stored value is a template and is filled with the same sample map.
                String sql = itsQueries.getQuery(file.getProperty(key), values);
                // the error export's columns end with Error; the not-performed one reads NSEQUENCE alone
                if (key.endsWith("ERROR_QRY")) {
                    // These replacements swap the sample column list for columns that the error
                    // and not-performed queries can select.
                    sql = sql.replace("CAPTUREPROBEPROPERTIES.SENSETYPE", "ACCNO").replace("' ' ", "ERROR ");
                } else if (key.endsWith("NOTPERF_QRY")) {
                    sql = sql.replace("CAPTUREPROBEPROPERTIES.SENSETYPE, FEATUREINFO.BASES MUTANTBASE", "ACCNO");
                }
                // Any placeholder left unfilled fails the test, with the key as the message.
                assertFalse(sql.matches(".*#\\w+#.*"), key);
                // prepareStatement compiles the SQL against the schema without running it, so an
                // unknown table or column throws here.
                c.prepareStatement(sql).close();
            }
            // The in-memory database lives on after its connection closes until SHUTDOWN, so it is
            // shut down to give a later run an empty schema.
            st.execute("SHUTDOWN");
        }
    }
}
