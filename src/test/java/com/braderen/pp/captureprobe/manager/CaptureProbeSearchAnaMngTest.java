/*
 * Runs capture probe searches and evaluations through CaptureProbeSearchAnaMng on small test
 * projects in a temporary directory. It then checks what they leave behind: stored probes and
 * primer pairs, the per-sequence probe search status, error messages, and the CSV written by
 * CaptureProbeManager's export. Each test opens a project into itsManager before calling search,
 * because tearDown closes it with no null check. The search helpers execute the analysis on the
 * test thread and assert that progress is done before any result is read back through
 * DBModuleFactory and PApplication.itsSeqModule.
 */
package com.braderen.pp.captureprobe.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.ad.gui.ExportDlg;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.manager.TestProjects;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeInfo;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CaptureProbeSearchAnaMngTest {

  /**
   * JUnit makes a fresh directory for each test and removes it afterwards, so every project starts
   * empty.
   */
  @TempDir
  Path itsDir;
  ProjectManager itsManager;

  @AfterEach
  void tearDown() {
    // Each test must have opened a project into itsManager by now; a test that left it null would
    // end here with a NullPointerException.
    itsManager.closeProject();
  }

  private CaptureProbeSearchAnaMng search(List seqInfos, CaptureProbeSearchParameters params, int type) throws Exception {
    // Same as the four-argument form with multiplexing off.
    return search(seqInfos, params, type, false);
  }

  private CaptureProbeSearchAnaMng search(List seqInfos, CaptureProbeSearchParameters params, int type, boolean isMux)
      throws Exception {
    SearchProgressModel progress = new SearchProgressModel("Probe");
    // The last argument picks the kind of run: the tests below pass 0 for a search over the
    // sequences and 1 for evaluating entered probes.
    CaptureProbeSearchAnaMng analysis = new CaptureProbeSearchAnaMng(seqInfos, progress, new ReactionConditions(),
        new DefaultTableModel(3, 10), params, isMux, -1, type);
    analysis.execute();
    // The results are read right after this line, so execute must have finished all work by the
    // time it returns.
    assertTrue(progress.isDone());
    return analysis;
  }

  @Test
  void searchKeepsProbesBetweenThePrimersOfTheirPair() throws Exception {
    itsManager = TestProjects.withTwoSequences(itsDir);
    // Sequence 1 is 600 bases and sequence 2 is 300; the test expects sequence 2 to fail with an
    // error message and sequence 1 to yield exactly one checked probe.
    search(List.of(new SelectedSeqInfo(1, "S1", 0, "", 600), new SelectedSeqInfo(2, "S2", 1, "", 300)),
        new CaptureProbeSearchParameters(), 0);
    List checked = DBModuleFactory.getPPlexProbeModule().getProbesList(-1, -1, 1, -1);
    assertEquals(1, checked.size());
    CaptureProbe best = (CaptureProbe) checked.get(0);
    // The probe's selected primer number finds the amplification pair it was chosen with.
    PrimerPair pair = DBModuleFactory.getPPlexPrimerModule().getAmpPrimerPairList(-1, 1, best.getSelectedPrimer(), -1).get(0);
    // The sense primer must end before the probe starts; a sense primer at 100 of length 20 covers
    // 100 to 119, so the probe may start at 120 at the earliest.
    assertTrue(pair.getSensePrimer().getstartPos() + pair.getSensePrimer().getLength() <= best.getstartPos());
    assertTrue(best.getstartPos() + best.getLength() <= pair.getAntiSensePrimer().getstartPos());
    // Positions are 1-based, so a probe starting at 250 with length 25 is compared with
    // substring(249, 274).
    assertEquals(PApplication.itsSeqModule.getBases(1).substring(best.getstartPos() - 1, best.getstartPos() - 1 + best.getLength()),
        best.getBases());
    assertEquals(GeneralUtility.ratingStatus(best.getRating()), PApplication.itsSeqModule.getSearchStatus(1, "PROBESEARCHSTATUS"));
    assertEquals(IAppParameters.SEARCH_STATUS[3], PApplication.itsSeqModule.getSearchStatus(2, "PROBESEARCHSTATUS"));
    assertTrue(DBModuleFactory.getPPlexProbeModule().getErrorMessage(2, -1).length() > 0);
  }

  @Test
  void aMutationGetsWildAndMutantProbesOverIt() throws Exception {
    itsManager = TestProjects.withTwoSequences(itsDir);
    String bases = PApplication.itsSeqModule.getBases(1);
    // charAt(299) is 1-based position 300, where the SNP feature below is placed.
    char wild = bases.charAt(299);
    // The mutant base always differs from the wild one: G when the wild base is A, otherwise A.
    char mutant = wild == 'A' ? 'G' : 'A';
    java.sql.PreparedStatement insert = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATUREINFO "
        + "(SEQNO, FEATURENO, FEATURETYPE, STARTPOS, ENDPOS, BASES, WILDBASES, STATUS) VALUES (1, 0, 'Snp', 300, 300, ?, ?, TRUE)");
    insert.setString(1, wild + "/" + mutant);
    insert.setString(2, String.valueOf(wild));
    insert.executeUpdate();
    SelectedSeqInfo seqInfo = new SelectedSeqInfo(1, "S1", 0, "Selected", 600);
    // Feature 0 is the SNP row just inserted, so the search runs over that feature only.
    seqInfo.setFeatureNo(0);
    search(List.of(seqInfo), new CaptureProbeSearchParameters(), 0);
    List checked = DBModuleFactory.getPPlexProbeModule().getProbesList(-1, -1, 1, 0);
    assertEquals(2, checked.size());
    CaptureProbe wildProbe = (CaptureProbe) checked.get(0);
    CaptureProbe mutantProbe = (CaptureProbe) checked.get(1);
    // The wild probe comes first with type 1 and the mutant probe second with type 2.
    assertEquals(List.of(1, 2), List.of(wildProbe.getProbeType(), mutantProbe.getProbeType()));
    int start = wildProbe.getstartPos();
    assertTrue(start <= 300 && 300 < start + wildProbe.getLength());
    String top = bases.substring(start - 1, start - 1 + wildProbe.getLength());
    assertEquals(top, wildProbe.getBases());
    // With start 290, top.substring(0, 10) covers positions 290 to 299, the mutant base replaces
    // 300, and top.substring(11) continues from 301.
    assertEquals(top.substring(0, 300 - start) + mutant + top.substring(301 - start), mutantProbe.getBases());
    // After the search, feature 0 of sequence 1 is listed as used.
    assertEquals(List.of(0), DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay(1, 2));
    assertEquals(GeneralUtility.ratingStatus(wildProbe.getRating()), PApplication.itsSeqModule.getSearchStatus(1, "PROBESEARCHSTATUS"));
  }

  @Test
  void theChosenAlternateIsExportedWithItsPrimerPair() throws Exception {
    itsManager = TestProjects.withTwoSequences(itsDir);
    search(List.of(new SelectedSeqInfo(1, "S1", 0, "", 600), new SelectedSeqInfo(2, "S2", 1, "", 300)),
        new CaptureProbeSearchParameters(), 0);
    // The probe at list index 2 is made the chosen one by passing its number 3 to
    // updateSelectedCaptureProbe.
    CaptureProbe third = (CaptureProbe) DBModuleFactory.getPPlexProbeModule().getAllProbesList(-1, -1, 1).get(2);
    DBModuleFactory.getPPlexProbeModule().updateSelectedCaptureProbe(-1, -1, 1, List.of(3), -1);
    PrimerPair pair = DBModuleFactory.getPPlexPrimerModule().getAmpPrimerPairList(-1, 1, third.getSelectedPrimer(), -1).get(0);
    Path file = itsDir.resolve("out.csv");
    ExportInfo info = new ExportInfo();
    // The export is a CSV file written under the test's temporary directory.
    info.setExportOutputInfo(new ExportOutputInfo(0, "excel", "csv", file.toString()));
    // With best-oligo export on, each sequence contributes only its chosen probe, which must be
    // the alternate picked above, not the first-ranked one.
    info.getExportOutputInfo().setExportBestOligo(true);
    info.put(ExportDlg.SEQ_PARAM, List.of("NSEQUENCE.ACCNO"));
    info.put(ExportDlg.PROBE_PARAM, List.of("CAPTUREPROBEPROPERTIES.PROBEBASES"));
    info.put(ExportDlg.PRIMER_PARAM, List.of("AMPPRIMERPROPERTIES.SENSEBASES"));
    // The headers follow the same order as the three fields put above: accession, probe bases,
    // sense bases.
    info.addHeaderList(List.of("Accession", "Probe", "Sense"));
    // Sequence 2 is listed first, and the expected lines keep that order.
    List seqInfos = List.of(seqInfo(2, "S2", IAppParameters.SEARCH_STATUS[3]), seqInfo(1, "S1", GeneralUtility.ratingStatus(third.getRating())));
    new CaptureProbeManager(null).fetchAndExportSortedData(info, new ProgressBarModel(0, 2), seqInfos, false, 0);
    List<String> lines = Files.readAllLines(file);
    // The failed sequence's row holds its accession and then its quoted error message in place of
    // the probe and primer columns.
    assertEquals(List.of("Accession,Probe,Sense", "S2,\"" + DBModuleFactory.getPPlexProbeModule().getErrorMessage(2, -1) + "\"",
        "S1," + third.getBases() + "," + pair.getSensePrimer().getBases()), lines);
  }

  private static SelectedSeqInfo seqInfo(int seqNo, String accNo, String probeStatus) {
    return new SelectedSeqInfo(seqNo, accNo, 0, 0, 0, "", null, seqNo, 1, probeStatus, "", -1);
  }

  @Test
  void anEnteredProbeIsFoundOnEitherStrandAndGetsPrimersAroundIt() throws Exception {
    itsManager = TestProjects.withTwoSequences(itsDir);
    // The entered probe is the reverse complement of positions 300 to 321, 22 bases, so it can
    // only be found on the opposite strand.
    String entered = GeneralUtility.reverseComplement(PApplication.itsSeqModule.getBases(1).substring(299, 321));
    CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
    // The second entered probe is a made-up 20-mer that the test expects not to be found.
    params.getEvalCaptureProbeParameters().setProbeSeqList(List.of(entered, "ACGTTGCAACGTTGCAACGT"));
    List results = search(List.of(new SelectedSeqInfo(1, "S1", 0, "", 600), new SelectedSeqInfo(2, "S2", 1, "", 300)),
        params, 1).getSeqAndOligoPropsInfoList();
    SeqAndOligoPropsInfo found = (SeqAndOligoPropsInfo) results.get(0);
    assertEquals(3, found.getAnalysisStatus());
    CaptureProbe probe = (CaptureProbe) ((CaptureProbeInfo[]) found.getOligoPropsList().get(0))[0].getProbesList().get(0);
    // The found probe keeps the entered bases and is reported with type 1 at start position 300.
    assertEquals(List.of(entered, 1, 300), List.of(probe.getBases(), probe.getType(), probe.getstartPos()));
    PrimerPair pair = (PrimerPair) found.getPrimerPairPropsList().get(0);
    // The primers flank the probe: the sense primer ends at 299 or earlier, and the anti-sense
    // primer starts after 321.
    assertTrue(pair.getSensePrimer().getstartPos() + pair.getSensePrimer().getLength() <= 300);
    assertTrue(pair.getAntiSensePrimer().getstartPos() > 321);
    SeqAndOligoPropsInfo notFound = (SeqAndOligoPropsInfo) results.get(1);
    assertEquals(1, notFound.getAnalysisStatus());
    assertEquals(PPMSGBundle.getValue("EVAL_PROBE_NOT_FOUND_MSG"), notFound.getAnalysisErrorMsg());
    // an evaluation stores nothing
    assertEquals(IAppParameters.SEARCH_STATUS[0].trim(), PApplication.itsSeqModule.getSearchStatus(1, "PROBESEARCHSTATUS").trim());
  }

  // the sets of a master set share their amplification pairs: each is stored once, so a set exports each probe once
  @Test
  void aMultiplexedSearchStoresEachAmplificationPairOnce() throws Exception {
    itsManager = TestProjects.withAspeSequences(itsDir);
    // Three sequences of 200 bases, each searched over its feature 1.
    List seqInfos = new java.util.ArrayList();
    for (int seqNo = 1; seqNo <= 3; seqNo++) {
      SelectedSeqInfo seqInfo = new SelectedSeqInfo(seqNo, "SEQ" + seqNo, seqNo - 1, "Selected", 200);
      seqInfo.setFeatureNo(1);
      seqInfos.add(seqInfo);
    }
    search(seqInfos, new CaptureProbeSearchParameters(), 0, true);
    // Each group is one amplification pair of master set 1, so a count above 1 would mean the pair
    // was stored more than once.
    java.sql.ResultSet rs = PAppDataBase.getDatabase().getPreparedStatement("SELECT COUNT(*) FROM AMPPRIMERPROPERTIES"
        + " WHERE MSETNO = 1 GROUP BY SEQNO, FEATURENO, PRIMERPAIRNO").executeQuery();
    boolean any = false;
    while (rs.next()) {
      any = true;
      assertEquals(1, rs.getInt(1));
    }
    // Without this check, an empty result would pass the loop above without testing anything.
    assertTrue(any);
  }
}
