/*
 * Tests the primer search manager from end to end. Tests build a project with TestProjects, run
 * ExpPrimerSearchAnaMng with a progress model, and then read the stored pairs, statuses,
 * conditions and errors through the database modules, export them to CSV, or drive the main
 * window's menus, popup and dialogs through TestWindows. itsManager holds the test project and
 * itsFrame the window, if there is one. tearDown closes the frame first, which also closes the
 * project the frame opened, then the manager. GUI tests are skipped when there is no display and
 * carry timeouts because they poll for dialogs.
 */
package com.braderen.oligoproject.primer.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static com.braderen.oligoproject.general.manager.TestWindows.clipboard;
import static com.braderen.oligoproject.general.manager.TestWindows.edt;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.SequenceFilterForEvalDlg;
import com.braderen.oligoproject.general.gui.ViewSecStructWithTagDlg;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.manager.TestProjects;
import com.braderen.oligoproject.general.manager.TestWindows;
import com.braderen.oligoproject.primer.database.ExpPrimerModule;
import com.braderen.oligoproject.primer.gui.PrimerEvaluateAndMuxDlg;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class ExpPrimerSearchAnaMngTest {

  @TempDir
  Path itsDir;
  ProjectManager itsManager;
  PPTopFrame itsFrame;

  @AfterEach
  void tearDown() throws Exception {
    // Only the GUI tests set a frame; the others leave it null.
    if (itsFrame != null) {
      TestWindows.close(itsFrame, null);
    }
    itsManager.closeProject();
  }

  // the program's window on the two sequences, the first one selected with the pair its search kept
  private void showPair(String sense, String antisense) throws Exception {
    // Writes one already-chosen pair straight into PRIMERPROPERTIES for sequence 1 outside any set
    // and feature (MSETNO and FEATURENO -1): pair 1, selected, rating 80. Marking the search Good
    // then lets the window show that pair.
    itsManager = TestProjects.withTwoSequences(itsDir);
    PreparedStatement insert = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO PRIMERPROPERTIES (MSETNO, "
        + "SEQNO, FEATURENO, PRIMERPAIRNO, SELECTED, RATING, SENSEBASES, ANTISENSEBASES) VALUES (-1, 1, -1, 1, 1, 80, ?, ?)");
    insert.setString(1, sense);
    insert.setString(2, antisense);
    insert.executeUpdate();
    PApplication.itsSeqModule.updateSearchStatus(1, "PRIMERSEARCHSTATUS", "Good");
    itsFrame = TestWindows.frame(itsManager);
    edt(new Runnable() {
      public void run() {
        // Selecting the first row of the status table makes that sequence the current one for the
        // primer panel and the menus.
        itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0);
      }
    });
  }

  private void search(PrimerParameters params) throws Exception {
    itsManager = TestProjects.withTwoSequences(itsDir);
    // The lengths 600 and 300 match the two sequences that withTwoSequences stores.
    search(List.of(new SelectedSeqInfo(1, "S1", 0, "", 600), new SelectedSeqInfo(2, "S2", 1, "", 300)), params);
  }

  private void search(List seqInfos, PrimerParameters params) throws Exception {
    SearchProgressModel progress = new SearchProgressModel("Primer");
    // Progress is checked as done as soon as execute returns, so these tests rely on the search
    // having finished within that call.
    new ExpPrimerSearchAnaMng(seqInfos, progress, new ReactionConditions(), new DefaultTableModel(2, 10), params, false, -1)
        .execute();
    assertTrue(progress.isDone());
  }

  @Test
  void searchStoresTheBestPairsTheirStatusAndConditions() throws Exception {
    PrimerParameters params = new PrimerParameters();
    search(params);
    ExpPrimerModule module = DBModuleFactory.getExpPrimerModule();
    List pairs = module.getAllPrimerPairList(1);
    // The search keeps as many pairs as the parameters' alternate count, and pair 1 is the best
    // rated of them.
    assertEquals(params.getAlternateOligoCount(), pairs.size());
    PrimerPair best = module.getPrimerPair(1);
    assertEquals(1, best.getPrimerPairNo());
    for (Object pair : pairs) {
      PrimerPair p = (PrimerPair) pair;
      assertTrue(p.getPairRating() <= best.getPairRating());
      // The product length is the antisense start plus its length minus the sense start. For
      // example, a sense primer at 101 and a 20-base antisense at 281 give 281 + 20 - 101 = 200.
      int product = p.getAntiSensePrimer().getstartPos() + p.getAntiSensePrimer().getLength() - p.getSensePrimer().getstartPos();
      assertEquals(product, p.getProdLength());
      assertTrue(product >= 100 && product <= 300);
      String bases = PApplication.itsSeqModule.getBases(1);
      // Start positions are 1-based, so one is subtracted before taking the substring; the
      // template there must equal the reverse complement of the antisense bases.
      int a = p.getAntiSensePrimer().getstartPos() - 1;
      assertEquals(bases.substring(a, a + p.getAntiSensePrimer().getLength()), GeneralUtility.reverseComplement(p.getAntiSensePrimer().getBases()));
    }
    // The sequence's status is the text that ratingStatus gives for the best pair's rating.
    assertEquals(GeneralUtility.ratingStatus(best.getPairRating()), PApplication.itsSeqModule.getSearchStatus(1, "PRIMERSEARCHSTATUS"));
    // Reaction conditions are stored for sequence 1.
    assertNotNull(DBModuleFactory.getRCondModuleInstance().getParam(1, 0));
    // poly-A has no primer within the GC limits
    assertEquals(IAppParameters.SEARCH_STATUS[3], PApplication.itsSeqModule.getSearchStatus(2, "PRIMERSEARCHSTATUS"));
    // Sequence 2 also gets a non-empty search error message.
    assertTrue(module.getSearchError(2).length() > 0);
  }

  @Test
  void theChosenAlternateIsCopiedAndExportedAsTheBestPair() throws Exception {
    search(new PrimerParameters());
    ExpPrimerModule module = DBModuleFactory.getExpPrimerModule();
    PrimerPair third = (PrimerPair) module.getAllPrimerPairList(1).get(2);
    // Selecting pair 3 makes its sense primer the one read back for sequence 1 outside sets.
    module.updateSelectedPrimerPair(1, module.getPrimerPairNum(1), 3);
    assertEquals(third.getSensePrimer().getBases(), module.getPrimerSeq(1, -1, true));
    Path file = itsDir.resolve("out.csv");
    ExportOutputInfo output = new ExportOutputInfo(0, "excel", "csv", file.toString());
    List seqCols = List.of("NSEQUENCE.ACCNO");
    Export export = new Export(null, output, List.of("Accession", "Sense", "Pair Rating"), new ProgressBarModel(0, 2));
    List cols = new ArrayList(seqCols);
    cols.addAll(List.of("P.SENSEBASES", "P.RATING"));
    // Pair rows and error rows both go in under set -1, keyed by sequence.
    export.addContentToMap(module.getExportRS(cols, 1, -1, false), -1);
    List errorCols = new ArrayList(seqCols);
    errorCols.add(" Error ");
    export.addSearchMsgToMap(module.getExportErrorRS(errorCols, 2, -1, false), -1);
    // The "seqNo_setNo" keys fix the output order, so sequence 2's error row comes before sequence
    // 1's pair.
    export.exportSortedResults(List.of("2_-1", "1_-1"));
    // Completing the export writes the file that is read back below.
    export.exportComplete();
    List<String> lines = Files.readAllLines(file);
    assertEquals("Accession,Sense,Pair Rating", lines.get(0));
    // the message holds a comma, so it is quoted
    assertEquals("S2,\"" + module.getSearchError(2) + "\"", lines.get(1));
    // The rating appears formatted by formatValue, as the export writes it.
    assertEquals("S1," + third.getSensePrimer().getBases() + "," + GeneralUtility.formatValue(third.getPairRating()), lines.get(2));
  }

  // a mutation's pair flanks it, marks its sequence searched and lists the mutation among those used for primers
  @Test
  void aMutationFlankingPairMarksItsSequenceAndMutation() throws Exception {
    itsManager = TestProjects.withTwoSequences(itsDir);
    // Stores an active SNP at position 300 as feature 1 of sequence 1.
    PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATUREINFO "
        + "(SEQNO, FEATURENO, FEATURETYPE, STARTPOS, ENDPOS, BASES, STATUS) VALUES (1, 1, 'Snp', 300, 300, 'A/G', TRUE)")
        .executeUpdate();
    SelectedSeqInfo seqInfo = new SelectedSeqInfo(1, "S1", 0, "Selected", 600);
    // The feature number makes this search work on that mutation.
    seqInfo.setFeatureNo(1);
    PrimerParameters params = new PrimerParameters();
    params.setSequenceType(0);
    search(List.of(seqInfo), params);
    PrimerPair pair = DBModuleFactory.getExpPrimerModule().getPrimerPair(1, 1);
    // The sense primer must end before base 300 and the antisense must start after it, so neither
    // primer covers the SNP. For example, a 20-base sense primer can start at 280 at most, ending
    // at base 299, and the antisense must start at 301 or later.
    assertTrue(pair.getSensePrimer().getstartPos() + pair.getSensePrimer().getLength() <= 300
        && 300 < pair.getAntiSensePrimer().getstartPos());
    assertEquals(pair.getStatus(), PApplication.itsSeqModule.getSearchStatus(1, "PRIMERSEARCHSTATUS"));
    // Feature 1 is recorded as used for sequence 1's assay.
    assertEquals(List.of(1), DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay(1, 1));
  }

  // the primer table's popup copies the shown pair's primers
  @Test
  @Timeout(60)
  void thePrimerTablePopupCopiesTheSenseAndAntisensePrimer() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    showPair("GGACCTGGGCTACTGAGTAG", "GTAGGCTGCGAGTATGGAGG");
    PrimerPanel panel = TestWindows.find(itsFrame.getContentPane(), PrimerPanel.class);
    // The popup's item is clicked directly; clipboard() then waits for the copy before reading.
    TestWindows.click(TestWindows.button(panel.getPopupenu(), "Copy Sense Primer"));
    assertEquals("GGACCTGGGCTACTGAGTAG", clipboard());
    TestWindows.click(TestWindows.button(panel.getPopupenu(), "Copy Anti-sense Primer"));
    assertEquals("GTAGGCTGCGAGTATGGAGG", clipboard());
  }

  // Tools > All Structures lists the hairpins and dimers of both primers, the most stable first and drawn
  @Test
  @Timeout(60)
  void allStructuresListsBothPrimersStructuresMostStableFirst() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    // The antisense primer ACGCGAATTCGCGT is its own reverse complement, so it can pair fully with
    // itself as a self dimer.
    showPair("GGGCGCAAGCCTTTTGCGCCC", "ACGCGAATTCGCGT");
    TestWindows.menu(itsFrame, "Tools", "All Structures...");
    ViewSecStructWithTagDlg dlg = TestWindows.waitShown(ViewSecStructWithTagDlg.class);
    TableModel rows = TestWindows.find(dlg, JTable.class).getModel();
    List<String> structures = new ArrayList<String>();
    for (int i = 0; i < rows.getRowCount(); i++) {
      structures.add(rows.getValueAt(i, 0) + " " + rows.getValueAt(i, 1));
    }
    // Each entry joins the structure label in column 0 with its energy in column 1.
    assertEquals("Sense Primer: Self Dimer -8.4", structures.get(0));
    assertTrue(structures.containsAll(List.of("Sense Primer: Hairpin -7.0", "Anti-sense Primer: Self Dimer -14.6")));
    // The drawing is of the first row, the sense self dimer, with 8 paired bases marked.
    assertEquals("5' GGGCGCAAGCCTTTTGCGCCC\n   ||||||||\n3' CCCGCGTTTTCCGAACGCGGG",
        TestWindows.find(dlg, JTextArea.class).getText());
    TestWindows.click(TestWindows.button(dlg, "OK"));
  }

  // Analyze > Evaluate Primers with a pair typed for each of two sequences: analysed, multiplexed, OK makes their set
  @Test
  @Timeout(120)
  void typedPairsAreEvaluatedMultiplexedAndMadeASet() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    itsManager = TestProjects.withAspeSequences(itsDir);
    final String[][] pairs = new String[2][];
    for (int seqNo = 1; seqNo <= 2; seqNo++) {
      String bases = PApplication.itsSeqModule.getBases(seqNo);
      // Each pair takes bases 11 to 30 as the sense primer and the reverse complement of bases 151
      // to 170 as the antisense primer, which gives a product of 170 - 10 = 160 bases.
      pairs[seqNo - 1] = new String[] {bases.substring(10, 30), GeneralUtility.reverseComplement(bases.substring(150, 170))};
    }
    itsFrame = TestWindows.frame(itsManager);
    edt(new Runnable() {
      public void run() {
        // Rows 0 and 1 select both sequences for evaluation.
        itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 1);
      }
    });
    TestWindows.menu(itsFrame, "Analyze", "Evaluate Primers...");
    // The sequence filter dialog comes first and is accepted unchanged.
    TestWindows.click(TestWindows.button(TestWindows.waitShown(SequenceFilterForEvalDlg.class), "OK"));
    final PrimerEvaluateAndMuxDlg dlg = TestWindows.waitShown(PrimerEvaluateAndMuxDlg.class);
    final TableModel rows = TestWindows.find(dlg, JTable.class).getModel();
    edt(new Runnable() {
      public void run() {
        for (int row = 0; row < 2; row++) {
          // Column 1 takes each row's sense primer and column 2 its antisense primer.
          rows.setValueAt(pairs[row][0], row, 1);
          rows.setValueAt(pairs[row][1], row, 2);
        }
      }
    });
    // Analysis must run before the multiplex evaluation; each click waits for the events queued
    // before it.
    TestWindows.click(TestWindows.button(dlg, MenuBundle.getValue("ANALYZE")));
    TestWindows.click(TestWindows.button(dlg, MenuBundle.getValue("MUX_EVAL_RESULT")));
    // both pairs found (product lengths), and the worst cross dimer between them shown on each
    assertEquals(List.of("160", "160"), List.of(rows.getValueAt(0, 5), rows.getValueAt(1, 5)));
    assertEquals(rows.getValueAt(0, 6), rows.getValueAt(1, 6));
    assertTrue(Float.parseFloat((String) rows.getValueAt(0, 6)) < 0);
    edt(new Runnable() {
      public void run() {
        // The multiplex checkbox is found by its text, and the first text field gets the set name
        // E1.
        TestWindows.find(dlg, JCheckBox.class, MenuBundle.getValue("MULTIPLEX_CHK")).setSelected(true);
        TestWindows.find(dlg, JTextField.class).setText("E1");
      }
    });
    TestWindows.click(TestWindows.button(dlg, "OK"));
    final JTable sets = itsFrame.getMultiplexSetTable();
    // The new set reaches the table only some time after OK, so the test polls until a row shows
    // up.
    TestWindows.waitFor(new Supplier<JTable>() {
      public JTable get() {
        return sets.getRowCount() > 0 ? sets : null;
      }
    });
    // Column 0 holds the set name and column 3 the number of sequences in the set.
    assertEquals(List.of("E1", 2), List.of(sets.getValueAt(0, 0), sets.getValueAt(0, 3)));
    // The set number is read from the model's column 7 rather than from the view.
    int setNo = ((Integer) sets.getModel().getValueAt(0, 7)).intValue();
    for (int seqNo = 1; seqNo <= 2; seqNo++) {
      // Each sequence's stored pair in the new set must hold exactly the bases typed for it.
      PrimerPair pair = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(1, setNo, seqNo, -1).get(0);
      assertEquals(List.of(pairs[seqNo - 1][0], pairs[seqNo - 1][1]),
          List.of(pair.getSensePrimer().getBases(), pair.getAntiSensePrimer().getBases()));
    }
  }

  // View > Alternate Results on the primer tab lists the sequence's pairs; the one chosen becomes the pair shown
  @Test
  @Timeout(120)
  void anAlternatePairChosenBecomesThePairShown() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    search(new PrimerParameters());
    itsFrame = TestWindows.frame(itsManager);
    edt(new Runnable() {
      public void run() {
        itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0);
      }
    });
    TestWindows.menu(itsFrame, "View", "Alternate Results...");
    AlternateOligoDlg dlg = TestWindows.waitShown(AlternateOligoDlg.class);
    final JTable pairs = dlg.getTable();
    // Two cells of alternate row 2 are remembered before that row is chosen.
    List chosen = List.of(pairs.getValueAt(2, 1), pairs.getValueAt(2, 4));
    edt(new Runnable() {
      public void run() {
        pairs.setRowSelectionInterval(2, 2);
      }
    });
    TestWindows.click(TestWindows.button(dlg, "OK"));
    TableModel shown = itsFrame.itsPrimerManager.getModel();
    // After OK, rows 0 and 1 of the primer panel's model show, in column 2, the values remembered
    // from the chosen alternate.
    assertEquals(chosen, List.of(shown.getValueAt(0, 2), shown.getValueAt(1, 2)));
  }
}
