/*
 * A plain ordered list of Query objects. add appends, duplicates included, and getQueries returns
 * the held list itself, so a runner can step through it or repeat it in the order the queries were
 * added.
 */
package com.braderen.oligoproject.general.control;

import java.util.ArrayList;
import java.util.List;

/**
 * The queries of one LoadManager run, kept so the run can be repeated as a whole.
 */
public class BatchQuery {

    /** One request to an outside service: its name in messages and the request itself. */
    public interface Query {
        String getName();

        /** Runs the request; an IOException when the service cannot be reached, another when it refuses the query. */
        void run() throws Exception;
    }

    private List itsQueries = new ArrayList();

    public void add(Query aQuery) {
        itsQueries.add(aQuery);
    }

    public List getQueries() {
        return itsQueries;
    }
}
