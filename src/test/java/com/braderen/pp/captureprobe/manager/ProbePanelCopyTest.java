/*
 * Checks that the popup menus of the capture probe panel and the amplification primer panel put
 * the expected text on the system clipboard. It fills a CaptureProbeManager's table models with
 * one probe row built by probeRow and one primer pair built by pairRows. It builds and clicks the
 * panels on the event thread with invokeAndWait, so the clipboard is read only after each click
 * has run. The test is skipped without a display.
 */
package com.braderen.pp.captureprobe.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static com.braderen.oligoproject.general.manager.TestWindows.clipboard;

import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.gui.AmpPrimerPanel;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import java.awt.GraphicsEnvironment;
import java.util.Vector;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class ProbePanelCopyTest {

  @Test
  void thePopupsCopyTheProbeRowsAndTheAntisensePrimer() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless());
    final CaptureProbeManager manager = new CaptureProbeManager(null);
    CaptureProbe probe = new CaptureProbe(new OligoAnalysis(null).analyze("GCGCGTGAGCTTGATCCGGATGAGA"));
    // With type 1, the copied row starts with the label "Anti-sense Capture Probe", a tab, and
    // then the bases.
    probe.setType(1);
    final Vector rows = new Vector();
    rows.add(CaptureProbeManager.probeRow(probe, ""));
    final PrimerPair pair = new PrimerPair();
    pair.setSensePrimer(new Primer(new OligoAnalysis(null).analyze("GGGACCTGGGCTACTGAGTAGATG")));
    pair.setAntiSensePrimer(new Primer(new OligoAnalysis(null).analyze("GTAGGCTGCGAGTATGGAGGGA")));
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        manager.getModel().setModel(rows);
        manager.getAmpPrimerTableModel().setModel(CaptureProbeManager.pairRows(pair));
        CaptureProbePanel probePanel = new CaptureProbePanel(manager.getModel());
        probePanel.getTable().setRowSelectionInterval(0, 0);
        ((JMenuItem) probePanel.getPopupenu().getComponent(0)).doClick();
      }
    });
    // The probe row copy ends with a newline.
    assertEquals("Anti-sense Capture Probe\tGCGCGTGAGCTTGATCCGGATGAGA\n", clipboard());
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        ((JMenuItem) new AmpPrimerPanel(manager.getAmpPrimerTableModel()).getPopupenu().getComponent(1)).doClick();
      }
    });
    // The second item of the primer popup copies the anti-sense bases alone, with no trailing
    // newline.
    assertEquals("GTAGGCTGCGAGTATGGAGGGA", clipboard());
  }
}
