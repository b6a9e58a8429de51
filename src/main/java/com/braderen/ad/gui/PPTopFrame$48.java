package com.braderen.ad.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPTopFrame$48
  extends AbstractAction
{
  private final PPTopFrame this$0;
  
  PPTopFrame$48(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.this$0 = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // A non-blank SNP status cell in the selected row uses the mutant panel's selected feature
    // number. A blank one uses the no-argument overload.
    String value = (String)this.this$0.itsSearchStatusTbl.getModel().getValueAt(this.this$0.itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
    if (!value.trim().equals(""))
    {
      int selectedFeatureNo = this.this$0.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
      this.this$0.itsPrimerManager.showAlternetResults(selectedFeatureNo);
    }
    else
    {
      this.this$0.itsPrimerManager.showAlternetResults();
    }
  }
}
