package com.braderen.ad.gui;

import com.braderen.ad.manager.ExpPrimerManager;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPTopFrame$43
  extends AbstractAction
{
  private final PPTopFrame this$0;
  
  PPTopFrame$43(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.this$0 = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // The SNP status cell of the selected row decides the copy. A non-blank value passes the
    // mutant panel's selected feature number; a blank value passes -1.
    String value = (String)this.this$0.itsSearchStatusTbl.getModel().getValueAt(this.this$0.itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
    if (!value.trim().equals("")) {
      ((ExpPrimerManager)this.this$0.itsPrimerManager).copyPrimerSeq(true, this.this$0.getMutantSeqSearchStatusPanel().getSelectedFeatureNo());
    } else {
      ((ExpPrimerManager)this.this$0.itsPrimerManager).copyPrimerSeq(true, -1);
    }
  }
}
