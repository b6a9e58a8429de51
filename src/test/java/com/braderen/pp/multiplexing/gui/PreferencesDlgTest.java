/*
 * Opens the main frame and a PreferencesDlg on the event thread, changes one row colour and the
 * file dialog check box, and confirms with OK. It then checks the colour twice: in the running
 * application's preferences, and in a fresh AppPreferences read from the settings file. While the
 * test runs, user.dir points at a temporary directory. The finally block restores it and disposes
 * the frame even if an assertion fails.
 */
package com.braderen.pp.multiplexing.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.oligoproject.app.AppPreferences;
import com.braderen.oligoproject.app.PApplication;
import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreferencesDlgTest {

  @TempDir
  Path itsDir;

  @Test
  void aChosenColourIsUsedAtOnceAndKeptForTheNextStart() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    String userDir = System.getProperty("user.dir");
    // The old value was saved above so that finally can put it back for the tests that follow.
    System.setProperty("user.dir", itsDir.toString());
    final AtomicReference<PPTopFrame> frame = new AtomicReference<>();
    try {
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          frame.set(PApplication.createFrame());
          PreferencesDlg dlg = new PreferencesDlg(frame.get());
          // as the colour chooser of the button leaves it
          dlg.itsColorBtns[8].setBackground(new Color(0xFFCCCC));
          dlg.itsFileDialogChk.setSelected(true);
          dlg.itsOkBtn.doClick();
        }
      });
      assertEquals(new Color(0xFFCCCC), PApplication.getAppPreferences().getAlternateRow_1_Color());
      // Reading the file instead of the in-memory object checks what the next start would load.
      AppPreferences next = AppPreferences.read(PApplication.getSettingsFile());
      assertEquals(new Color(0xFFCCCC), next.getAlternateRow_1_Color());
      // An unchanged colour must survive the save as well.
      assertEquals(PApplication.getAppPreferences().getProductRowColor(), next.getProductRowColor());
      // A checked file dialog box is stored as file chooser type 1.
      assertEquals(1, next.getFileChoserType());
    } finally {
      System.setProperty("user.dir", userDir);
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          frame.get().dispose();
        }
      });
    }
  }
}
