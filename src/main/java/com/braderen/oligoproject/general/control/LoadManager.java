/*
 * Runs a batch of queries one after another while another thread, the progress dialog, polls its
 * progress through the volatile fields. Each query is counted as it starts. Every query that was
 * skipped or failed goes into a new BatchQuery, which replaces the original once the loop ends.
 * Cancel and loss of connection stop new queries from running but not the loop, so the remaining
 * queries still land in that rerun batch. isDone is written last, so a reader that sees it true
 * also sees the final counts and batch.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.ad.data.ADBlastUtility;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.io.IOException;
import java.util.List;

/**
 * Runs the remote queries (sequences, BLAST) on its own thread and reports to the download dialog.
 */
public class LoadManager implements Runnable {

    private BatchQuery itsBatchQuery;
    /**
     * Fixed at construction, so the progress maximum stays the size of the original batch after
     * itsBatchQuery is replaced.
     */
    private int itsQueryCount;
    private volatile int itsDoneCount;
    private volatile String itsCurrentName = "";
    private volatile boolean isDone;
    private volatile boolean isCancelled;
    private boolean isOffLine;
    private boolean isPopUpMessage;
    private String itsIOMessage = "";

    /** Runs the BLAST searches of the sequences, one query a sequence. */
    public LoadManager(List seqInfoList, BlastParameter blastParameter, PDefaultTableModel model,
            ADBlastUtility blastUtility) {
        this(blastUtility.getBatchQuery(seqInfoList, blastParameter, model), seqInfoList, model);
    }

    /** Runs the queries of the batch, e.g. those that failed in an earlier run. */
    public LoadManager(BatchQuery batchQuery, List seqInfoList, PDefaultTableModel model) {
        itsBatchQuery = batchQuery;
        itsQueryCount = batchQuery.getQueries().size();
    }

    /**
     * Runs the queries in order until cancelled. A query the service refuses is told in
     * PApplication.itsMessageDoc; when the service cannot be reached the run stops. The queries
     * not done make the batch query of a rerun.
     */
    public void run() {
        List queries = itsBatchQuery.getQueries();
        BatchQuery notDone = new BatchQuery();
        for (int i = 0; i < queries.size(); i++) {
            BatchQuery.Query query = (BatchQuery.Query) queries.get(i);
            // Set before the query runs, so it counts the queries already finished: with 5
            // queries, the third shows 2 done while it runs.
            itsDoneCount = i;
            itsCurrentName = query.getName();
            // Checked only between queries: cancelling during the second of five lets it finish
            // and puts the last three into notDone.
            if (isCancelled || isOffLine) {
                notDone.add(query);
                continue;
            }
            try {
                query.run();
            } catch (IOException ex) {
                // One IOException marks the run offline, and every later query is then put into
                // notDone without being tried.
                isOffLine = true;
                itsIOMessage = MSGBundle.getValue("NO_CONNECTION") + ex.getMessage();
                notDone.add(query);
            } catch (Exception ex) {
                isPopUpMessage = true;
                PApplication.itsMessageDoc.appendMessage(query.getName() + ": " + ex.getMessage() + "\n");
                notDone.add(query);
            }
        }
        itsDoneCount = queries.size();
        itsBatchQuery = notDone;
        // Written after itsDoneCount and itsBatchQuery; as a volatile write it makes both visible
        // to the thread that reads isDone.
        isDone = true;
    }

    public boolean isOffLine() {
        return isOffLine;
    }

    public String getIOMessage() {
        return itsIOMessage;
    }

    // true when a query was refused: the messages are in PApplication.itsMessageDoc
    public boolean isPopUpMessage() {
        return isPopUpMessage;
    }

    public BatchQuery getBatchQuery() {
        return itsBatchQuery;
    }

    // ---- progress, read by the download dialog

    public int getQueryCount() {
        return itsQueryCount;
    }

    public int getDoneCount() {
        return itsDoneCount;
    }

    public String getCurrentName() {
        return itsCurrentName;
    }

    public boolean isDone() {
        return isDone;
    }

    // the query running is finished, the others are left
    public void cancel() {
        isCancelled = true;
    }

    public boolean isCancelled() {
        return isCancelled;
    }
}
