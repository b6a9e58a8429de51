package com.braderen.oligoproject.primer.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.manager.TestProjects;
import com.braderen.oligoproject.primer.database.ExpPrimerModule;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExpPrimerSearchAnaMngTest {

  @TempDir
  Path itsDir;
  ProjectManager itsManager;

  @AfterEach
  void tearDown() {
    itsManager.closeProject();
  }

  private void search(PrimerParameters params) throws Exception {
    itsManager = TestProjects.withTwoSequences(itsDir);
    SearchProgressModel progress = new SearchProgressModel("Primer");
    new ExpPrimerSearchAnaMng(List.of(new SelectedSeqInfo(1, "S1", 0, "", 600), new SelectedSeqInfo(2, "S2", 1, "", 300)),
        progress, new ReactionConditions(), new DefaultTableModel(2, 10), params, false, -1).analyze();
    for (int i = 0; i < 600 && !progress.isDone(); i++) {
      Thread.sleep(100);
    }
    assertTrue(progress.isDone());
  }

  @Test
  void searchStoresTheBestPairsTheirStatusAndConditions() throws Exception {
    PrimerParameters params = new PrimerParameters();
    search(params);
    ExpPrimerModule module = DBModuleFactory.getExpPrimerModule();
    List pairs = module.getAllPrimerPairList(1);
    assertEquals(params.getAlternateOligoCount(), pairs.size());
    PrimerPair best = module.getPrimerPair(1);
    assertEquals(1, best.getPrimerPairNo());
    for (Object pair : pairs) {
      PrimerPair p = (PrimerPair) pair;
      assertTrue(p.getPairRating() <= best.getPairRating());
      int product = p.getAntiSensePrimer().getstartPos() + p.getAntiSensePrimer().getLength() - p.getSensePrimer().getstartPos();
      assertEquals(product, p.getProdLength());
      assertTrue(product >= 100 && product <= 300);
      String bases = PApplication.itsSeqModule.getBases(1);
      int a = p.getAntiSensePrimer().getstartPos() - 1;
      assertEquals(bases.substring(a, a + p.getAntiSensePrimer().getLength()), d.do_(p.getAntiSensePrimer().getBases()));
    }
    assertEquals(d.if_(best.getPairRating()), PApplication.itsSeqModule.getSearchStatus(1, "PRIMERSEARCHSTATUS"));
    assertNotNull(DBModuleFactory.getRCondModuleInstance().getParam(1, 0));
    // poly-A has no primer within the GC limits
    assertEquals(IAppParameters.SEARCH_STATUS[3], PApplication.itsSeqModule.getSearchStatus(2, "PRIMERSEARCHSTATUS"));
    assertTrue(module.getSearchError(2).length() > 0);
  }

  @Test
  void theChosenAlternateIsCopiedAndExportedAsTheBestPair() throws Exception {
    search(new PrimerParameters());
    ExpPrimerModule module = DBModuleFactory.getExpPrimerModule();
    PrimerPair third = (PrimerPair) module.getAllPrimerPairList(1).get(2);
    module.updateSelectedPrimerPair(1, module.getPrimerPairNum(1), 3);
    assertEquals(third.getSensePrimer().getBases(), module.getPrimerSeq(1, -1, true));
    Path file = itsDir.resolve("out.csv");
    ExportOutputInfo output = new ExportOutputInfo(0, "excel", "csv", file.toString());
    List seqCols = List.of("NSEQUENCE.ACCNO");
    Export export = new Export(null, output, List.of("Accession", "Sense", "Pair Rating"), new ProgressBarModel(0, 2));
    List cols = new ArrayList(seqCols);
    cols.addAll(List.of("P.SENSEBASES", "P.RATING"));
    export.addContentToMap(module.getExportRS(cols, 1, -1, false), -1);
    List errorCols = new ArrayList(seqCols);
    errorCols.add(" Error ");
    export.addSearchMsgToMap(module.getExportErrorRS(errorCols, 2, -1, false), -1);
    export.exportSortedResults(List.of("2_-1", "1_-1"));
    export.exportComplete();
    List<String> lines = Files.readAllLines(file);
    assertEquals("Accession,Sense,Pair Rating", lines.get(0));
    // the message holds a comma, so it is quoted
    assertEquals("S2,\"" + module.getSearchError(2) + "\"", lines.get(1));
    assertEquals("S1," + third.getSensePrimer().getBases() + "," + d.a(third.getPairRating()), lines.get(2));
  }

  // a mutation's pair flanks it, marks its sequence searched and lists the mutation among those used for primers
  @Test
  void aMutationFlankingPairMarksItsSequenceAndMutation() throws Exception {
    itsManager = TestProjects.withTwoSequences(itsDir);
    com.braderen.oligoproject.general.database.PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATUREINFO "
        + "(SEQNO, FEATURENO, FEATURETYPE, STARTPOS, ENDPOS, BASES, STATUS) VALUES (1, 1, 'Snp', 300, 300, 'A/G', TRUE)")
        .executeUpdate();
    SelectedSeqInfo seqInfo = new SelectedSeqInfo(1, "S1", 0, "Selected", 600);
    seqInfo.setFeatureNo(1);
    PrimerParameters params = new PrimerParameters();
    params.setSequenceType(0);
    SearchProgressModel progress = new SearchProgressModel("Primer");
    new ExpPrimerSearchAnaMng(List.of(seqInfo), progress, new ReactionConditions(), new DefaultTableModel(2, 10), params,
        false, -1).analyze();
    for (int i = 0; i < 600 && !progress.isDone(); i++) {
      Thread.sleep(100);
    }
    PrimerPair pair = DBModuleFactory.getExpPrimerModule().getPrimerPair(1, 1);
    assertTrue(pair.getSensePrimer().getstartPos() + pair.getSensePrimer().getLength() <= 300
        && 300 < pair.getAntiSensePrimer().getstartPos());
    assertEquals(pair.getStatus(), PApplication.itsSeqModule.getSearchStatus(1, "PRIMERSEARCHSTATUS"));
    assertEquals(List.of(1), DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay(1, 1));
  }
}
