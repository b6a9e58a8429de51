/*
 * Tests the sequence jobs of the main frame and holds static helpers that the other GUI tests
 * import. The helpers poll the open windows from the test thread, using edt for every look at
 * Swing state. They wait in 50 ms steps until a dialog appears or all dialogs are gone, and fail
 * with an AssertionError when the wait runs out. Query results and painted text come back as plain
 * strings, so assertions compare strings.
 */
package com.braderen.oligoproject.general.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static com.braderen.oligoproject.general.manager.TestWindows.edt;
import static com.braderen.oligoproject.general.manager.TestWindows.find;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.manager.TestProjects;
import com.braderen.oligoproject.general.manager.TestWindows;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.AbstractButton;
import javax.swing.DebugGraphics;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The sequence jobs as the menus start them, answering their dialogs as a user would. */
class SequenceJobsTest {

  @TempDir Path itsDir;
  TopFrame itsFrame;

  /**
   * Any showing dialog with a button of that text.
   */
  static Window dialog(String button) throws Exception {
    return dialog(button, AbstractButton.class);
  }

  // the newest dialog showing a button with the text and a component of the kind
  static Window dialog(final String button, final Class<? extends Component> kind) throws Exception {
    // Up to 100 passes with 50 ms pauses, about five seconds; each pass scans every window on the
    // event thread and keeps the last match found.
    for (int wait = 0; wait < 100; wait++) {
      final AtomicReference<Window> found = new AtomicReference<>();
      edt(new Runnable() {
        public void run() {
          for (Window window : Window.getWindows()) {
            if (window instanceof Dialog && window.isShowing() && find(window, AbstractButton.class, button) != null
                && find(window, kind, null) != null) {
              found.set(window);
            }
          }
        }
      });
      if (found.get() != null) {
        return found.get();
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog with " + button);
  }

  static void click(String button) throws Exception {
    // The button is then looked up by the same text inside the found dialog.
    TestWindows.click(TestWindows.button(dialog(button), button));
  }

  // waits until no dialog shows
  static void idle() throws Exception {
    // Up to 200 passes of 50 ms, about ten seconds; any showing Dialog of any kind keeps it
    // waiting.
    for (int wait = 0; wait < 200; wait++) {
      final AtomicReference<Boolean> showing = new AtomicReference<>(false);
      edt(new Runnable() {
        public void run() {
          for (Window window : Window.getWindows()) {
            showing.set(showing.get() || window instanceof Dialog && window.isShowing());
          }
        }
      });
      if (!showing.get()) {
        return;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("a dialog stays open");
  }

  static void type(String button, final String text) throws Exception {
    // The first text component of the dialog found by the button text and that kind.
    final JTextComponent field = find(dialog(button, JTextComponent.class), JTextComponent.class, null);
    edt(new Runnable() {
      public void run() {
        field.setText(text);
      }
    });
  }

  /**
   * Accession numbers in table order, each selected row marked with a leading *: T1 unselected and
   * G1 selected give [T1, *G1].
   */
  List<String> accNos() {
    List<String> accNos = new ArrayList<>();
    JTable table = itsFrame.getSearchStatusTable();
    for (int i = 0; i < table.getRowCount(); i++) {
      accNos.add((table.isRowSelected(i) ? "*" : "") + table.getModel().getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX));
    }
    return accNos;
  }

  /**
   * The first column of every row, comma joined, in the query's order; a SQL NULL from getString
   * is appended as the text null by string concatenation.
   */
  static String rows(String sql) throws Exception {
    ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
    String rows = "";
    while (rs.next()) {
      rows += (rows.isEmpty() ? "" : ",") + rs.getString(1);
    }
    return rows;
  }

  @AfterEach
  void tearDown() throws Exception {
    // itsFrame is still null when the test was skipped for lack of a display.
    if (itsFrame != null) {
      TestWindows.close(itsFrame, null);
    }
  }

  @Test
  @Timeout(120)
  void sequencesAreTypedLoadedFoundCopiedSelectedAndDeleted() throws Exception {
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

    // a typed sequence with a mutation; the blank accession number is refused first
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsAddTxSeqAction.actionPerformed(null);
      }
    });
    final JTextArea bases = find(dialog("Cancel"), JTextArea.class, null);
    edt(new Runnable() {
      public void run() {
        // The bracketed [C/T] gives the mutation stored later as 1:C/T.
        bases.setText("acgt[C/T]ggcc");
      }
    });
    click("OK");
    // The first OK submits with no accession number; the second closes the refusal, after which T1
    // is typed.
    click("OK");
    type("Cancel", "T1");
    click("OK");
    assertEquals(List.of("*T1"), accNos());

    // files: a GenBank record and two FASTA records; the file without bases is named in a message
    final File gb = itsDir.resolve("a.gb").toFile();
    // Base 2 of tatt is a and the variation there replaces it by g, giving the A/G feature of
    // sequence 2.
    Files.writeString(gb.toPath(), "LOCUS x\nACCESSION   G1\nFEATURES\n     variation       2\n"
        + "                     /replace=\"g\"\nORIGIN\n        1 tatt\n//\n");
    final File fasta = itsDir.resolve("b.txt").toFile();
    Files.writeString(fasta.toPath(), ">F1 one\nacgtacgt\n>F2 two\nggccggcc\n");
    final File empty = itsDir.resolve("c.txt").toFile();
    // Only digits, no bases; this file is the one named in the message.
    Files.writeString(empty.toPath(), "1234");
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsSeqManager.loadFiles(new File[] {gb, fasta, empty});
      }
    });
    // Closes the message naming the file without bases.
    click("OK");
    // Only the newly loaded records are selected; c.txt adds no row.
    assertEquals(List.of("T1", "*G1", "*F1", "*F2"), accNos());
    assertEquals("1:C/T,2:A/G", rows("SELECT SEQNO || ':' || BASES FROM FEATUREINFO ORDER BY SEQNO"));
    // Only the two sequences with a mutation are Selected.
    assertEquals("Selected,Selected,,", rows("SELECT SNPSTATUS FROM NSEQUENCE ORDER BY SEQNO"));
    // after a tab change the next selection shows its own mutations, not the previous sequence's
    edt(new Runnable() {
      public void run() {
        // 1 - index flips between tabs 0 and 1.
        itsFrame.getSeqInfoTabPane().setSelectedIndex(1 - itsFrame.getSeqInfoTabPane().getSelectedIndex());
        itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0);
      }
    });
    assertEquals(1, ((com.braderen.ad.gui.PPTopFrame) itsFrame).getMutantSeqSearchStatusPanel().getTable()
        .getModel().getValueAt(0, 4));

    // find, then save the found sequence as a copy
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsFindAction.actionPerformed(null);
      }
    });
    // two appears in F2's description line, so F2 is the sequence found.
    type("Help", "two");
    click("OK");
    assertEquals(List.of("T1", "G1", "F1", "*F2"), accNos());
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsSeqManager.duplicateSeq();
      }
    });
    type("Cancel", "F2b");
    click("OK");
    assertEquals(List.of("T1", "G1", "F1", "F2", "*F2b"), accNos());
    // The copy, SEQNO 5, holds F2's bases in upper case.
    assertEquals("GGCCGGCC", PApplication.itsSeqModule.getBases(5));

    // select all, an upward range, and a range around a disabled sequence
    edt(new Runnable() {
      public void run() {
        itsFrame.itsSelectAllAction.actionPerformed(null);
      }
    });
    assertEquals(5, itsFrame.getSelectedSeqInfo().size());
    // Sets SEQSTATUS of sequence 3 (F1) to 1 and reloads the table before selecting ranges.
    PApplication.itsSeqModule.updateSearchStatus(3, "SEQSTATUS", "1");
    edt(new Runnable() {
      public void run() {
        itsFrame.itsSeqManager.load();
        itsFrame.getSearchStatusTable().setRowSelectionInterval(3, 1);
      }
    });
    assertEquals(List.of("T1", "*G1", "F1", "F2", "F2b"), accNos());
    edt(new Runnable() {
      public void run() {
        itsFrame.getSearchStatusTable().addRowSelectionInterval(1, 4);
      }
    });
    assertEquals(List.of("T1", "*G1", "F1", "*F2", "*F2b"), accNos());

    // a sequence in a multiplexed set is not deleted; the set is named
    PAppDataBase.getDatabase().executeUpdate("INSERT INTO MASTERSETINFO VALUES (1, 'S1', 8)");
    // Sequence 2 (G1) is placed in set 1, named S1, by direct inserts, so deleting it is refused.
    PAppDataBase.getDatabase().executeUpdate("INSERT INTO SETSEQUENCEINFO (MSETNO, SETNO, SEQNO) VALUES (1, 1, 2)");
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsDeleteSequenceAction.actionPerformed(null);
      }
    });
    assertTrue(find(dialog("Close"), JTextComponent.class, null).getText().startsWith("G1 is already a part"));
    click("Close");
    assertEquals(5, accNos().size());
    edt(new Runnable() {
      public void run() {
        // With only T1 selected, the delete goes through once Yes is clicked.
        itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0);
      }
    });
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsDeleteSequenceAction.actionPerformed(null);
      }
    });
    click("Yes");
    assertEquals(List.of("*G1", "F1", "F2", "F2b"), accNos());
    // Only G1's feature is left; T1's feature went with T1.
    assertEquals("2", rows("SELECT SEQNO FROM FEATUREINFO"));
  }

  // the text the component paints: a line per baseline, each string at its column of the font
  static String drawn(final JComponent component) throws Exception {
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    // DebugGraphics logs to a static stream, so the buffer must be set before painting.
    DebugGraphics.setLogStream(new PrintStream(log, true));
    edt(new Runnable() {
      public void run() {
        // Paints onto an off-screen image the size of the component with logging on, so every
        // drawn string is written to the log.
        DebugGraphics graphics = new DebugGraphics(new BufferedImage(component.getWidth(), component.getHeight(),
            BufferedImage.TYPE_INT_RGB).getGraphics());
        graphics.setDebugOptions(DebugGraphics.LOG_OPTION);
        component.paint(graphics);
      }
    });
    // Columns come from the width of A, which assumes a fixed-width font: with A 8 pixels wide, a
    // string at x=56 starts at column 7.
    int width = component.getFontMetrics(component.getFont()).charWidth('A');
    // Strings are grouped by baseline y; the TreeMap keeps the lines in top-to-bottom order.
    TreeMap<Integer, StringBuilder> lines = new TreeMap<Integer, StringBuilder>();
    Matcher string = Pattern.compile("string: \"(.*)\" at: .*x=(\\d+),y=(\\d+)").matcher(log.toString());
    while (string.find()) {
      Integer y = Integer.valueOf(string.group(3));
      if (!lines.containsKey(y)) {
        lines.put(y, new StringBuilder());
      }
      StringBuilder line = lines.get(y);
      // Pads with spaces up to the string's column; a string starting left of the line's end is
      // appended without padding.
      while (line.length() < Integer.parseInt(string.group(2)) / width) {
        line.append(' ');
      }
      line.append(string.group(1));
    }
    return String.join("\n", lines.values());
  }

  @Test
  @Timeout(60)
  void viewSequenceShowsTheBasesInBlocksOfThreeOrTenOnOneOrBothStrands() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    // the sequence has a mutation: its selection shows the mutation panel in place of the view
    itsFrame = TestWindows.frame(TestProjects.withAspeSequences(itsDir));
    String bases = PApplication.itsSeqModule.getBases(1);
    // Reversing the reverse complement gives the plain complement base for base: ACG becomes CGT,
    // then TGC.
    String complement = new StringBuilder(GeneralUtility.reverseComplement(bases)).reverse().toString();
    edt(new Runnable() {
      public void run() {
        itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0);
      }
    });
    TestWindows.menu(itsFrame, "View", "View Sequence");
    idle();
    JComponent view = (JComponent) itsFrame.getSplitPane().getRightComponent();
    String[] lines = drawn(view).split("\n");
    // Position 1 padded to seven columns, then blocks of three bases separated by spaces.
    assertTrue(lines[0].startsWith("1      " + bases.substring(0, 3) + " " + bases.substring(3, 6) + " "), lines[0]);
    // one strand: the next line goes on with the bases
    int shown = lines[0].substring(7).replace(" ", "").length();
    assertEquals(String.format("%-7d", shown + 1) + bases.substring(shown, shown + 3) + " ", lines[1].substring(0, 11));

    TestWindows.menu(itsFrame, "View", "Bases Per Block", "10");
    TestWindows.menu(itsFrame, "View", "Sequence Strands", "Double Strand");
    lines = drawn(view).split("\n");
    assertTrue(lines[0].startsWith("1      " + bases.substring(0, 10) + " " + bases.substring(10, 20)), lines[0]);
    // With both strands, the second line has a blank 7-column prefix and the complement in the
    // same blocks of ten.
    assertTrue(lines[1].startsWith("       " + complement.substring(0, 10) + " " + complement.substring(10, 20)), lines[1]);
  }
}
