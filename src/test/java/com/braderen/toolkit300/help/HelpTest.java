/*
 * Tests the help dialog and the Help and Online menus through real Swing windows. Each page and
 * anchor in PAGES is loaded into a HelpDialog, whose HTML document is then searched for an a
 * element with that name. Further tests check that a dialog opens scrolled to an anchor, that the
 * Repeat Masker item hands its address to the browser command, and that the About box shows name
 * and version. Windows are built and disposed on the event thread with invokeAndWait, while the
 * test thread polls with short sleeps for effects that arrive later.
 */
package com.braderen.toolkit300.help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.TestWindows;
import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import org.junit.jupiter.api.Test;

class HelpTest {

  /**
   * PAGES is built from these lookups when the class initialises, so they run before any test.
   */
  private static String f(String key) {
    return FileBundle.getValue(key);
  }

  private static String ad(String key) {
    return ADFileBundle.getValue(key);
  }

  // the help pages as the callers name them, with the anchors they pass
  static final String[][] PAGES = {
    {ad("AD_HELPFILE"), null},
    {f("ADD_MUTANT_HELP_INDEX") + ".htm", null},
    {f("MUTANT_TYPE_HELP_INDEX") + ".htm", f("SNP_MUTANT_TYPE_HELP_INDEX")},
    {f("MUTANT_TYPE_HELP_INDEX") + ".htm", f("MNP_MUTANT_TYPE_HELP_INDEX")},
    {f("MUTANT_TYPE_HELP_INDEX") + ".htm", f("DIP_MUTANT_TYPE_HELP_INDEX")},
    {f("MUTANT_TYPE_HELP_INDEX") + ".htm", f("MIXED_MUTANT_TYPE_HELP_INDEX")},
    {f("ALL_STRUCT_HELP_INDEX") + ".htm", null},
    {f("CP_EXPORT_HELP_INDEX") + ".htm", null},
    {f("CP_HELP_FILE") + ".htm", null},
    {f("EVAL_PRIMER_HELP_FILE") + ".htm", f("PRIMER_ADV_HELP_INDEX")},
    {f("PRIMER_HELP_INDEX") + ".htm", f("PRIMER_ADV_HELP_INDEX")},
    {f("FLEX_TAG_HELP_FILE") + ".htm", f("FLEX_TAG_ADV_VALUE_HELP_INDEX")},
    {f("MULTIPLEX_HELP_FILE"), null},
    {f("PRIMER_ALTERNATE_HELP_INDEX") + ".htm", f("PRIMER_ALTERNATE_HELP_INDEX_INTR")},
    {f("PRIMER_EXPORT_HELP_INDEX") + ".htm", null},
    {f("SEARCH_SEQ_HELP_INDEX") + ".htm", null},
    {f("SELECT_ANALYSED_OLIGO_HELP_LINK") + ".htm", null},
    {ad("BLAST_Search_Parameters") + ".htm", ad("BLAST_ADV_HELP_INDEX")},
    {ad("BLAST_LOCAL_HELP_FILE"), null},
    {ad("BLAST_LOCAL_GENOME_HELP_FILE"), null},
    {ad("CROSS_HYBRID_HELP") + ".htm", null},
    {ad("BLAST_CHOMOLOGY_HELP_INDEX") + ".htm", null},
    {ad("PROJECT_BLAST_HELP") + ".htm", ad("PROJECT_BLAST_ADV_HELP")},
    {ad("MULTIPLEX_HELP_INDEX") + ".htm", null},
    {ad("PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm", null},
  };

  @Test
  void everyPageTheCodeNamesOpensWithItsAnchor() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    for (final String[] page : PAGES) {
      final AtomicReference<HelpDialog> dlg = new AtomicReference<>();
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          // Built on the event thread, since Swing components are to be created there; the
          // AtomicReference carries the dialog back to the test thread.
          dlg.set(new HelpDialog(null, page[0], page[1]));
        }
      });
      assertTrue(dlg.get().getTitle().length() > 0, page[0]);
      // With no anchor the page passes at once, and the short-circuiting || below then never calls
      // equals on the null page[1].
      boolean found = page[1] == null;
      HTMLDocument doc = (HTMLDocument) dlg.get().itsPane.getDocument();
      // Visits every a element, including href-only links whose NAME is null; equals(null) is
      // false, so those never match.
      for (HTMLDocument.Iterator a = doc.getIterator(HTML.Tag.A); a.isValid(); a.next()) {
        found = found || page[1].equals(a.getAttributes().getAttribute(HTML.Attribute.NAME));
      }
      // The message reads as page#anchor, naming the pair that failed.
      assertTrue(found, page[0] + "#" + page[1]);
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          dlg.get().dispose();
        }
      });
    }
  }

  @Test
  void theDialogOpensScrolledToTheAnchor() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    final AtomicReference<HelpDialog> dlg = new AtomicReference<>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        dlg.set(new HelpDialog(null, "MutationType.htm", "Mixed"));
        // The small size makes the page taller than the viewport, so scrolling to Mixed must move
        // the visible top above 0.
        dlg.get().setSize(300, 150);
      }
    });
    // invokeLater rather than invokeAndWait, so the test thread is not held until showHelp returns
    // and can poll while the dialog scrolls.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        dlg.get().showHelp();
      }
    });
    // Waits at most 100 × 50 ms = 5 s for the scroll to happen, and stops as soon as y leaves 0.
    for (int i = 0; i < 100 && dlg.get().itsPane.getVisibleRect().y == 0; i++) {
      Thread.sleep(50);
    }
    assertTrue(dlg.get().itsPane.getVisibleRect().y > 0);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        dlg.get().dispose();
      }
    });
  }

  @Test
  void theRepeatMaskerItemHandsItsAddressToTheBrowser() throws Exception {
    String log = System.getenv("BROWSER_STANDIN_LOG");
    // Without the variable there is no log to read, so the test is skipped rather than failed.
    assumeTrue(log != null, "the build puts the browser stand-in on the PATH");
    // Runs only where Desktop browsing is unsupported, the case in which the address is expected
    // to reach the command that writes the log.
    assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
    // Removes a log left by an earlier run, so the wait below sees only this run's write.
    Files.deleteIfExists(Path.of(log));
    final AtomicReference<PPTopFrame> frame = new AtomicReference<PPTopFrame>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame.set(PApplication.createFrame());
      }
    });
    try {
      TestWindows.menu(frame.get(), "Online", "Repeat Masker Home");
      // Polls up to 5 s for the log to appear; the menu action may return before the command has
      // written it.
      for (int i = 0; i < 100 && !Files.exists(Path.of(log)); i++) {
        Thread.sleep(50);
      }
      // The log must hold exactly this one line, so an extra or altered address fails the test.
      assertEquals(List.of("http://www.repeatmasker.org/cgi-bin/WEBRepeatMasker"), Files.readAllLines(Path.of(log)));
    } finally {
      // Closing in finally keeps a failed check from leaving the frame open for later tests.
      TestWindows.close(frame.get(), null);
    }
  }

  @Test
  void helpAboutShowsTheProgramsNameAndVersion() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    final AtomicReference<PPTopFrame> frame = new AtomicReference<PPTopFrame>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame.set(PApplication.createFrame());
      }
    });
    try {
      TestWindows.menu(frame.get(), "Help", "About " + PApplication.APP_NAME);
      // Waits for the About box to be shown, because the menu action opens it after the click
      // returns.
      AboutBox about = TestWindows.waitShown(AboutBox.class);
      assertEquals(PApplication.APP_NAME + " " + PApplication.VERSION, TestWindows.find(about, JLabel.class).getText());
      // Dismisses the box through its OK button before the frame is closed.
      TestWindows.click(TestWindows.button(about, "OK"));
    } finally {
      TestWindows.close(frame.get(), null);
    }
  }
}
