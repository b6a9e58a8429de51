package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.pp.PPMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPTopFrame$45
  extends AbstractAction
{
  private final PPTopFrame this$0;
  
  PPTopFrame$45(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.this$0 = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // The multiplexed tab takes priority and uses the multiplex manager, regardless of any row
    // selected in the search status table.
    if (this.this$0.itsSeqInfoTabPane.getSelectedIndex() == this.this$0.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
    {
      this.this$0.itsMultiplexManager.showAlternetResults();
    }
    else
    {
      String value = (String)this.this$0.itsSearchStatusTbl.getModel().getValueAt(this.this$0.itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
      // A non-blank SNP status picks the feature-specific overload, using the mutant panel's
      // selected feature number.
      if (!value.trim().equals(""))
      {
        int selectedFeatureNo = this.this$0.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
        // Only the primer and probe tabs act. With any other tab selected, the click does nothing.
        if (this.this$0.itsTabbedPane.getSelectedIndex() == this.this$0.itsTabbedPane.indexOfTab(ADMenuBundle.getValue("PRIMER_TAB"))) {
          this.this$0.itsPrimerManager.showAlternetResults(selectedFeatureNo);
        } else if (this.this$0.itsTabbedPane.getSelectedIndex() == this.this$0.itsTabbedPane.indexOfTab(PPMenuBundle.getValue("PROBE_TAB"))) {
          this.this$0.itsCaptureProbeManager.showAlternetResults(selectedFeatureNo);
        }
      }
      else if (this.this$0.itsTabbedPane.getSelectedIndex() == this.this$0.itsTabbedPane.indexOfTab(ADMenuBundle.getValue("PRIMER_TAB"))) {
        this.this$0.itsPrimerManager.showAlternetResults();
      } else if (this.this$0.itsTabbedPane.getSelectedIndex() == this.this$0.itsTabbedPane.indexOfTab(PPMenuBundle.getValue("PROBE_TAB"))) {
        this.this$0.itsCaptureProbeManager.showAlternetResults();
      }
    }
  }
}
