/*
 * Swing action that shows alternate results from the multiplex, primer or capture probe manager,
 * chosen by which tabs and which search status row are selected when the click arrives. Tabs are
 * found by title, and the titles come from three bundles: the multiplexed tab from MenuBundle, the
 * primer tab from ADMenuBundle and the probe tab from PPMenuBundle. A tab title that differs from
 * its bundle value never matches its branch.
 */
package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.pp.PPMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AlternateResultAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  AlternateResultAction(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // The multiplexed tab takes priority and uses the multiplex manager, regardless of any row
    // selected in the search status table.
    if (this.frame.itsSeqInfoTabPane.getSelectedIndex() == this.frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
    {
      this.frame.itsMultiplexManager.showAlternetResults();
    }
    else
    {
      // The search status row is read only when the multiplexed tab is not selected; the multiplex
      // branch never touches that table.
      String value = (String)this.frame.itsSearchStatusTbl.getModel().getValueAt(this.frame.itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
      // A non-blank SNP status picks the feature-specific overload, using the mutant panel's
      // selected feature number.
      if (!value.trim().equals(""))
      {
        int selectedFeatureNo = this.frame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
        // Only the primer and probe tabs act. With any other tab selected, the click does nothing.
        if (this.frame.itsTabbedPane.getSelectedIndex() == this.frame.itsTabbedPane.indexOfTab(ADMenuBundle.getValue("PRIMER_TAB"))) {
          this.frame.itsPrimerManager.showAlternetResults(selectedFeatureNo);
        } else if (this.frame.itsTabbedPane.getSelectedIndex() == this.frame.itsTabbedPane.indexOfTab(PPMenuBundle.getValue("PROBE_TAB"))) {
          this.frame.itsCaptureProbeManager.showAlternetResults(selectedFeatureNo);
        }
      }
      else if (this.frame.itsTabbedPane.getSelectedIndex() == this.frame.itsTabbedPane.indexOfTab(ADMenuBundle.getValue("PRIMER_TAB"))) {
        // A blank status gets here and calls the overloads without a feature number, after the
        // same primer-then-probe tab test.
        this.frame.itsPrimerManager.showAlternetResults();
      } else if (this.frame.itsTabbedPane.getSelectedIndex() == this.frame.itsTabbedPane.indexOfTab(PPMenuBundle.getValue("PROBE_TAB"))) {
        this.frame.itsCaptureProbeManager.showAlternetResults();
      }
    }
  }
}
