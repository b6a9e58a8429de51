package com.braderen.oligoproject.general.database;

import java.util.Map;

/** Reads the stored queries by section and key and fills their #NAME# placeholders. */
public class QueryManager {

    public String getQuery(String sectionName, String key) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getQuery(String query, Map valueMap) {
        throw new UnsupportedOperationException("not yet written");
    }
}
