/*
 * Builds a secondary-structure dialog for a tag placed in front of a probe and checks the dialog
 * on the event thread: its table, the drawing of the chosen structure and the tag field.
 */
package com.braderen.oligoproject.general.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static com.braderen.oligoproject.general.manager.TestWindows.find;

import com.braderen.common.oligo.data.SecStructure;
import java.awt.GraphicsEnvironment;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class ViewSecStructWithTagDlgTest {

  @Test
  void probeWithTagListsItsStructuresMostStableFirstWithTheDrawingOfTheChosenOne() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    // The tag goes in front of the probe, so the oligo analysed is 11 + 16 = 27 bases long.
    final String tag = "GGGCGCAAGCC";
    final String probe = "TTTTGCGCCCATATAT";
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        SecStructure s = new SecStructure(null, "X1", tag + probe, tag + probe);
        ViewSecStructWithTagDlg dlg = new ViewSecStructWithTagDlg(null, s, new int[] {2, -1}, 2, "h.htm", "t", true, tag);
        JTable table = find(dlg.getContentPane(), JTable.class);
        // the hairpins and the dimers of the one oligo, both lists, sorted together
        assertEquals(s.getSenseHairPinList().size() + s.getSenseDimerList().size(), table.getRowCount());
        // The loop starts at k = 1 so that each row's column-1 value is compared with the row
        // before it; the values must never decrease, so the most negative value comes first.
        for (int k = 1; k < table.getRowCount(); k++) {
          assertTrue(Float.parseFloat((String) table.getValueAt(k - 1, 1))
              <= Float.parseFloat((String) table.getValueAt(k, 1)));
        }
        assertTrue(((String) table.getValueAt(0, 0)).startsWith("Sense Wild Probe: "));
        // The text area holds the drawing of the first row, which starts with the 5' strand label.
        assertTrue(find(dlg.getContentPane(), JTextArea.class).getText().startsWith("5' "));
        // The tag given as the last constructor argument must show up unchanged in the tag name
        // field.
        assertEquals(tag, dlg.getTagNameTxtField().getText());
        // The dialog is disposed in the same event-thread task that built it.
        dlg.dispose();
      }
    });
  }
}
