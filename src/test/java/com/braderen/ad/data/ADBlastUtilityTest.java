/*
 * Runs a LoadManager with an ADBlastUtility over two selected sequences and checks how each
 * outcome is recorded. S1 lacks the oligo it asks for, so it is reported in the message document
 * and queued for a rerun. S2 is searched, marked "No result" and its result page stored. Outgoing
 * requests reach a local HTTP server because its address is saved as the proxy in the internet
 * settings.
 */
package com.braderen.ad.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.ad.database.ADSequenceModule;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.manager.TestProjects;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class ADBlastUtilityTest {

  @TempDir Path itsDir;

  @Test
  void aSequenceWithoutTheOligoIsToldAndKeptForARerunWhileTheOtherIsStored() throws Exception {
    // Port 0 lets the system pick a free port, which is read back from the server address for the
    // proxy setting.
    HttpServer server = StandInServer.start(0);
    ProjectManager project = TestProjects.withTwoSequences(itsDir);
    try {
      InternetSettingMng settings = InternetSettingMng.getISettingMgr();
      settings.load(itsDir.resolve("settings.dat").toString());
      settings.setValue(InternetSettingMng.PROXY_HOST, "127.0.0.1");
      settings.setValue(InternetSettingMng.PROXY_PORT, "" + server.getAddress().getPort());
      settings.save();
      // PApplication holds the sequence module and the message document in static fields, so both
      // are reset here to keep earlier runs out of the assertions.
      PApplication.itsSeqModule = new ADSequenceModule();
      PApplication.itsMessageDoc.clear();
      // One table row per selected sequence, in the same order as the SelectedSeqInfo list.
      PDefaultTableModel model = new PDefaultTableModel();
      model.setColumnCount(8);
      model.setRowCount(2);
      // S1 has no primer pair 1; S2 (poly-A) is searched as a whole and has no hit
      List jobs = List.of(List.of(new BlastSearchInfo(0, 1, 600, 102, 1, -1, 2, -1, -1)),
          List.of(new BlastSearchInfo(0, 1, 300, 100, -1, 2, 0F, 10)));
      // The keys "1_-1" and "2_-1" and the two inner job lists line up with S1 and S2 in that
      // order.
      LoadManager manager = new LoadManager(List.of(new SelectedSeqInfo(1, "S1", 0, "", 600),
          new SelectedSeqInfo(2, "S2", 1, "", 300)), new BlastParameter(), model,
          new ADBlastUtility(null, List.of("1_-1", "2_-1"), jobs));
      manager.run();

      // A popup is expected but not the offline state, because the failure is the missing oligo
      // and not an unreachable service.
      assertTrue(manager.isPopUpMessage() && !manager.isOffLine());
      assertEquals("S1: there is no oligo to BLAST.\n",
          PApplication.itsMessageDoc.getText(0, PApplication.itsMessageDoc.getLength()));
      // Only S1 is left in the batch query for a rerun; S2 completed and is not queued again.
      List rerun = manager.getBatchQuery().getQueries();
      assertEquals("S1", ((BatchQuery.Query) rerun.get(0)).getName());
      assertEquals(1, rerun.size());
      assertEquals("No result", PApplication.itsSeqModule.getSearchStatus(2, "BLASTSEARCHSTATUS"));
      // S1's primer-pair status stays a single space because no search was made for it.
      assertEquals(" ", PApplication.itsSeqModule.getSearchStatus(1, "PPAIRBLASTSEARCHSTATUS"));
      assertTrue(DBModuleFactory.getBlastModuleInstance()
          .getBlastResultPg(2, 100, 1).contains("No significant similarity found."));
    } finally {
      // Runs even when an assertion fails, so the project is closed and the server port released.
      project.closeProject();
      server.stop(0);
    }
  }
}
