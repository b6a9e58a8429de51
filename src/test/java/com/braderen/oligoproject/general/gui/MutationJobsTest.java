/*
 * Tests adding, selecting, overlooking and deleting mutations on a project with one 20-base
 * sequence. open builds that project. addDialog and deleteDialog queue the actions with
 * invokeLater, enter fills the add dialog, and the SequenceJobsTest helpers click buttons and read
 * rows. Results are checked in FEATUREINFO, FEATURESUSEDINFO, SNPSTATUS of NSEQUENCE, and the
 * frame's models.
 */
package com.braderen.oligoproject.general.gui;

import static com.braderen.oligoproject.general.gui.SequenceJobsTest.click;
import static com.braderen.oligoproject.general.gui.SequenceJobsTest.dialog;
import static com.braderen.oligoproject.general.manager.TestWindows.edt;
import static com.braderen.oligoproject.general.gui.SequenceJobsTest.idle;
import static com.braderen.oligoproject.general.gui.SequenceJobsTest.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.manager.TestWindows;
import com.braderen.oligoproject.sequence.control.SeqFileReader;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.snp.gui.SNPAddDlg;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.StringField;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Mutations added with the dialog, shown in the mutation tab, selected, overlooked and deleted. */
class MutationJobsTest {

  @TempDir Path itsDir;
  TopFrame itsFrame;

  @AfterEach
  void tearDown() throws Exception {
    TestWindows.close(itsFrame, null);
  }

  /**
   * Walks the component tree depth first and collects the showing, editable StringFields in the
   * order met; a field that matches is not searched into.
   */
  static void fields(Container parent, List<StringField> found) {
    for (Component child : parent.getComponents()) {
      if (child instanceof StringField && child.isShowing() && ((StringField) child).isEditable()) {
        found.add((StringField) child);
      } else if (child instanceof Container) {
        fields((Container) child, found);
      }
    }
  }

  // types the position (as keys would, so the wild bases follow and the position is checked) and the mutant bases
  void enter(final String position, final String mutant) throws Exception {
    // The position field is the first collected field that carries a
    // SNPAddDlg.PositionKeyListener.
    final List<StringField> found = new ArrayList<>();
    fields(dialog("Add"), found);
    StringField first = null;
    for (StringField f : found) {
      for (KeyListener l : f.getKeyListeners()) {
        if (first == null && l instanceof SNPAddDlg.PositionKeyListener) {
          first = f;
        }
      }
    }
    final StringField positionFld = first;
    // With the position field removed, the first remaining field is taken for the mutant bases.
    found.remove(positionFld);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        found.get(0).setText(mutant);
        positionFld.setText(position);
        // The mutant bases go in first; a KEY_RELEASED event on the position field makes its key
        // listener run as after a real key.
        positionFld.dispatchEvent(new KeyEvent(positionFld, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
      }
    });
    // The empty block does nothing itself; it only matters by being queued behind the invokeLater
    // typing above.
    edt(new Runnable() {
      public void run() {
      }
    });
  }

  /**
   * All SNPSTATUS values of NSEQUENCE joined by commas; with one sequence this is its own status.
   */
  String status() throws Exception {
    return rows("SELECT SNPSTATUS FROM NSEQUENCE");
  }

  // a project with one sequence, shown in the mutation tab
  void open() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    edt(new Runnable() {
      public void run() {
        itsFrame = PApplication.createFrame();
      }
    });
    edt(new Runnable() {
      public void run() {
        itsFrame.itsProjectManager.createProject(itsDir.resolve("p").toFile());
      }
    });
    edt(new Runnable() {
      public void run() {
        try {
          // One 20-base sequence S1, so position 21 lies past its end; base 5 is A, matching the
          // A/G stored later.
          itsFrame.itsSeqManager.addSequences(List.of(SeqFileReader.textSequence("S1", "", "ACGTACGTACGGATCCTTAG", 1)));
        } catch (Exception ex) {
          throw new IllegalStateException(ex);
        }
        itsFrame.itsTabbedPane.setSelectedIndex(GUIConstants.SNP_TAB);
      }
    });
  }

  void addDialog() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Queued with invokeLater so the test thread can answer the dialog the action opens.
        itsFrame.itsAddSNPAction.actionPerformed(null);
      }
    });
  }

  void deleteDialog() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsDeleteSNPAction.actionPerformed(null);
      }
    });
  }

  @Test
  @Timeout(120)
  void mutationsAreAddedOnceSelectedOverlookedAndDeleted() throws Exception {
    open();
    // a position past the end is refused, then the SNP is added
    addDialog();
    // Position 21 is one past the 20 bases; the OK that follows dismisses the refusal.
    enter("21", "G");
    click("OK");
    enter("5", "G");
    // Add puts the row in the dialog's table, and OK then stores it.
    click("Add");
    click("OK");
    idle();
    // the same SNP again is not stored twice
    addDialog();
    enter("5", "G");
    click("Add");
    click("OK");
    idle();
    // A single feature, Snp A/G at 5 to 5, even though it was added twice.
    assertEquals("1:Snp:A/G:5:5", rows("SELECT FEATURENO || ':' || FEATURETYPE || ':' || BASES || ':' || STARTPOS"
        + " || ':' || ENDPOS FROM FEATUREINFO"));
    assertEquals("Selected", status());
    assertEquals(1, itsFrame.itsFeatureManager.getModel().getRowCount());
    // One mutant primer search entry for sequence 1, for its one stored SNP.
    assertEquals(1, PApplication.itsSeqModule.getMutantPrimerSearchDataVector(1).size());

    // unselect the SNP row chosen, printing nothing; then the toggle selects the sequence's SNPs again
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // System.err is captured while the unselect button runs and restored in finally.
    System.setErr(new PrintStream(printed));
    try {
      edt(new Runnable() {
        public void run() {
          itsFrame.itsPPlexSNPPanel.getTable().setRowSelectionInterval(0, 0);
          itsFrame.itsPPlexSNPPanel.getUnselectBtn().doClick();
        }
      });
    } finally {
      System.setErr(err);
    }
    assertEquals("", printed.toString());
    assertEquals("Not selected", status());
    edt(new Runnable() {
      public void run() {
        itsFrame.itsFeatureManager.getOverLookSnpBtn().doClick();
      }
    });
    assertEquals("Selected", status());

    deleteDialog();
    // Yes confirms the delete; afterwards no rows are left in either feature table.
    click("Yes");
    idle();
    assertEquals("", rows("SELECT FEATURENO FROM FEATUREINFO"));
    assertEquals("", rows("SELECT FEATURENO FROM FEATURESUSEDINFO"));
    assertEquals("", status());
  }

  @Test
  @Timeout(120)
  void deletingTheSelectedOnlyAfterAnAllDeleteAnsweredNoKeepsTheUnselectedMutation() throws Exception {
    open();
    addDialog();
    enter("5", "G");
    click("Add");
    enter("9", "T");
    click("OK");
    idle();
    // the first SNP is not chosen for design (as in a project of an older format) and has primer results
    SeqFeatureModule features = DBModuleFactory.getSeqFeatureModule();
    // The usage row of feature 1 is removed, then another added for it.
    features.deleteFeatureUsageInfoSeqFeature(1, 1);
    features.addFeatureUsage(1, 1, 1);
    // all mutations, answering No when told of the results; then the selected one only
    deleteDialog();
    click("Yes");
    // Yes starts deleting all mutations; No answers the question about existing results, so that
    // delete does not happen.
    click("No");
    idle();
    deleteDialog();
    // The second delete uses the button for the selected mutation only, then confirms with Yes.
    TestWindows.click(TestWindows.button(dialog("Yes"), "Delete selected mutation only"));
    click("Yes");
    idle();
    assertEquals("1", rows("SELECT FEATURENO FROM FEATUREINFO"));
  }

  @Test
  @Timeout(60)
  void aDeletionIsAddedBesideAnotherMutation() throws Exception {
    open();
    addDialog();
    enter("5", "G");
    click("Add");
    // beside that row, a DIP deleting the bases at 5 to 6
    final SNPAddDlg dlg = (SNPAddDlg) dialog("Add");
    // The first combo box of the dialog chooses the mutation type.
    final JComboBox type = TestWindows.find(dlg, JComboBox.class);
    edt(new Runnable() {
      public void run() {
        type.setSelectedItem("DIP");
        // The range kind box is found inside the second child of the type box's grandparent, so
        // this relies on the dialog's layout.
        TestWindows.find(type.getParent().getParent().getComponent(1), JComboBox.class)
            .setSelectedItem("Range - Substitution");
      }
    });
    final List<StringField> found = new ArrayList<>();
    fields(dlg, found);
    final IntegerField from = TestWindows.find(dlg, IntegerField.class);
    // From is the first IntegerField of the dialog; To is the third child of From's parent.
    final IntegerField to = (IntegerField) from.getParent().getComponent(2);
    edt(new Runnable() {
      public void run() {
        from.setText("5");
        to.setText("6");
        // The key release on To lets the dialog react as to a typed key, as in enter.
        to.dispatchEvent(new KeyEvent(to, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_6, '6'));
        // The first showing, editable StringField gets a dash as the mutant bases.
        found.get(0).setText("-");
      }
    });
    click("Add");
    // The dialog's table holds both rows, the SNP and the DIP.
    assertEquals(2, dlg.getSNPTable().getRowCount());
    click("OK");
    idle();
    // Bases 5 and 6 of ACGTACGTACGGATCCTTAG are A and C, so the DIP is stored as AC/-, after the
    // Snp A/G.
    assertEquals("Snp:A/G,DIP:AC/-", rows("SELECT FEATURETYPE || ':' || BASES FROM FEATUREINFO ORDER BY FEATURENO"));
  }
}
