/*
 * Builds the main window on the event thread with the application's own factory and checks the
 * state it starts in: seven menus, three sequence-info tabs, and only the new-project and
 * open-project actions enabled while the actions that need an open project stay disabled. It then
 * fires the tool bar action once and checks that the bar is hidden and the action now carries its
 * show label.
 */
package com.braderen.oligoproject.general.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.braderen.oligoproject.app.PApplication;
import java.awt.GraphicsEnvironment;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class StartTest {

  @Test
  void startBuildsTheFrameWithOnlyTheProjectActionsEnabled() throws Exception {
    // Skips rather than fails when there is no display, because building a JFrame needs one.
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    final AtomicReference<TopFrame> frame = new AtomicReference<>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame.set(PApplication.createFrame());
      }
    });
    final TopFrame f = frame.get();
    try {
      assertEquals(7, f.getJMenuBar().getMenuCount());
      assertEquals(3, f.itsSeqInfoTabPane.getTabCount());
      assertTrue(f.itsNewProjectAction.isEnabled());
      assertTrue(f.itsOpenProjectAction.isEnabled());
      assertFalse(f.itsCloseProjectAction.isEnabled());
      assertFalse(f.itsAddTxSeqAction.isEnabled());
      assertFalse(f.itsPrimerSearchAction.isEnabled());
      assertFalse(f.itsEvaluateCaptureProbeAction.isEnabled());
      assertFalse(f.itsPrimerSecStructAction.isEnabled());

      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          // The action is called with a null event, so the toggle runs as the menu would run it
          // but without a real click.
          f.itsToolBarAction.actionPerformed(null);
        }
      });
      assertFalse(f.itsToolBar.isVisible());
      assertEquals("Show Tool Bar", f.itsToolBarAction.getValue("Name"));
    } finally {
      // Disposal runs in finally and on the event thread, so the window is released even when an
      // assertion above fails.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          f.dispose();
        }
      });
    }
  }
}
