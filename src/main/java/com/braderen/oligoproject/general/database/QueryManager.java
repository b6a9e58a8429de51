/*
 * Loads all stored SQL once, when the instance is built, and serves it in two steps:
 * getQuery(section, key) picks a text, then getQuery(text, map) fills its placeholders. Map keys
 * must include the surrounding #, since matcher.group() returns the whole #NAME#.
 */
package com.braderen.oligoproject.general.database;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the stored queries by section and key and fills their #NAME# placeholders. The queries
 * are the one file /sql/queries.properties, each under the key SECTION.KEY.
 */
public class QueryManager {

    public static final String QUERY_FILE = "/sql/queries.properties";

    private static final Pattern PLACEHOLDER = Pattern.compile("#[A-Za-z0-9_]+#");

    private Properties itsQueries = new Properties();

    public QueryManager() {
        // A missing resource yields null, which Properties.load rejects with NullPointerException;
        // that and a read error both end as IllegalStateException, so a QueryManager never exists
        // without its queries.
        try (InputStream in = QueryManager.class.getResourceAsStream(QUERY_FILE)) {
            itsQueries.load(in);
        } catch (IOException | NullPointerException ex) {
            throw new IllegalStateException("cannot read " + QUERY_FILE, ex);
        }
    }

    /**
     * A missing key raises an error instead of returning null, so a wrong name fails at this call
     * rather than later in the SQL.
     */
    public String getQuery(String sectionName, String key) {
        String query = itsQueries.getProperty(sectionName + "." + key);
        if (query == null) {
            throw new IllegalArgumentException("no query " + sectionName + "." + key);
        }
        return query;
    }

    /**
     * Replaces each #NAME# that the map holds by its value, taken as plain text, in one pass: a
     * value is never searched again, so one that holds '$', '\' or a #NAME# of its own goes in
     * unchanged. Placeholders the map lacks stay as they are.
     */
    public String getQuery(String query, Map valueMap) {
        Matcher matcher = PLACEHOLDER.matcher(query);
        StringBuilder filled = new StringBuilder();
        int last = 0;
        int from = 0;
        // Example: "a#X#Y#b" with only #Y# mapped to 1 skips #X#, retries from its closing #,
        // matches #Y#, and gives "a#X1b".
        while (matcher.find(from)) {
            String name = matcher.group();
            if (valueMap.containsKey(name)) {
                filled.append(query, last, matcher.start()).append(valueMap.get(name));
                last = from = matcher.end();
            } else {
                // its closing # may open the next placeholder
                from = matcher.end() - 1;
            }
        }
        return filled.append(query, last, query.length()).toString();
    }
}
