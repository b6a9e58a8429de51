package com.braderen.oligoproject.general.gui;

import static com.braderen.oligoproject.general.gui.SequenceJobsTest.click;
import static com.braderen.oligoproject.general.gui.SequenceJobsTest.dialog;
import static com.braderen.oligoproject.general.manager.TestWindows.edt;
import static com.braderen.oligoproject.general.gui.SequenceJobsTest.idle;
import static com.braderen.oligoproject.general.gui.SequenceJobsTest.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.TestWindows;
import com.braderen.oligoproject.sequence.control.SeqFileReader;
import com.braderen.oligoproject.snp.gui.SNPAddDlg;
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
    found.remove(positionFld);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        found.get(0).setText(mutant);
        positionFld.setText(position);
        positionFld.dispatchEvent(new KeyEvent(positionFld, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
      }
    });
    edt(new Runnable() {
      public void run() {
      }
    });
  }

  String status() throws Exception {
    return rows("SELECT SNPSTATUS FROM NSEQUENCE");
  }

  @Test
  @Timeout(120)
  void mutationsAreAddedOnceSelectedOverlookedAndDeleted() throws Exception {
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
          itsFrame.itsSeqManager.addSequences(List.of(SeqFileReader.textSequence("S1", "", "ACGTACGTACGGATCCTTAG", 1)));
        } catch (Exception ex) {
          throw new IllegalStateException(ex);
        }
        itsFrame.itsTabbedPane.setSelectedIndex(GUIConstants.SNP_TAB);
      }
    });

    // a position past the end is refused, then the SNP is added
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsAddSNPAction.actionPerformed(null);
      }
    });
    enter("21", "G");
    click("OK");
    enter("5", "G");
    click("Add");
    click("OK");
    idle();
    // the same SNP again is not stored twice
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsAddSNPAction.actionPerformed(null);
      }
    });
    enter("5", "G");
    click("Add");
    click("OK");
    idle();
    assertEquals("1:Snp:A/G:5:5", rows("SELECT FEATURENO || ':' || FEATURETYPE || ':' || BASES || ':' || STARTPOS"
        + " || ':' || ENDPOS FROM FEATUREINFO"));
    assertEquals("Selected", status());
    assertEquals(1, itsFrame.itsFeatureManager.getModel().getRowCount());
    assertEquals(1, PApplication.itsSeqModule.getMutantPrimerSearchDataVector(1).size());

    // unselect the SNP row chosen, printing nothing; then the toggle selects the sequence's SNPs again
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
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

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsDeleteSNPAction.actionPerformed(null);
      }
    });
    click("Yes");
    idle();
    assertEquals("", rows("SELECT FEATURENO FROM FEATUREINFO"));
    assertEquals("", rows("SELECT FEATURENO FROM FEATURESUSEDINFO"));
    assertEquals("", status());
  }
}
