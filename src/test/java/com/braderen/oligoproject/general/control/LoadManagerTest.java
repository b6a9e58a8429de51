/*
 * Runs LoadManager over a BatchQuery of scripted queries that record their names in itsRun and may
 * throw. A non-IO failure is written to the message document and the run goes on. An IOException
 * stops the run and sets the offline state. The queries not done stay for a rerun, and a manager
 * cancelled before run executes none of them.
 */
package com.braderen.oligoproject.general.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.oligoproject.app.PApplication;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class LoadManagerTest {

  /**
   * Shared by all queries so the test sees the order in which they ran, across both managers.
   */
  List<String> itsRun = new ArrayList<>();

  BatchQuery.Query query(String name, Exception failure) {
    return new BatchQuery.Query() {
      public String getName() {
        return name;
      }

      public void run() throws Exception {
        itsRun.add(name);
        if (failure != null) {
          throw failure;
        }
      }
    };
  }

  List<String> names(BatchQuery batchQuery) {
    List<String> names = new ArrayList<>();
    for (Object query : batchQuery.getQueries()) {
      names.add(((BatchQuery.Query) query).getName());
    }
    return names;
  }

  @Test
  void refusedQueriesAreToldAndTheRunStopsWhenTheServiceCannotBeReached() throws Exception {
    PApplication.itsMessageDoc.clear();
    BatchQuery batchQuery = new BatchQuery();
    batchQuery.add(query("A", null));
    batchQuery.add(query("B", new IllegalStateException("unknown")));
    batchQuery.add(query("C", new IOException("refused")));
    batchQuery.add(query("D", null));
    LoadManager manager = new LoadManager(batchQuery, new ArrayList(), null);
    manager.run();
    // D never runs because the IOException from C ends the run.
    assertEquals(List.of("A", "B", "C"), itsRun);
    assertTrue(manager.isPopUpMessage() && manager.isOffLine() && manager.isDone());
    assertTrue(manager.getIOMessage().endsWith("refused"));
    // Only B's failure goes to the message document; C's goes to the IO message instead.
    assertEquals("B: unknown\n", PApplication.itsMessageDoc.getText(0, PApplication.itsMessageDoc.getLength()));
    // a rerun asks for the queries not done
    assertEquals(List.of("B", "C", "D"), names(manager.getBatchQuery()));

    // The leftover queries B, C and D are handed to a new manager, which is cancelled before it
    // runs.
    LoadManager cancelled = new LoadManager(manager.getBatchQuery(), new ArrayList(), null);
    cancelled.cancel();
    cancelled.run();
    // itsRun still holds three names, so the cancelled run called no query.
    assertEquals(3, itsRun.size());
    assertFalse(cancelled.isPopUpMessage());
    assertEquals(3, names(cancelled.getBatchQuery()).size());
  }
}
