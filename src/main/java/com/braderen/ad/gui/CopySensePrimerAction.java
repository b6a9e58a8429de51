/*
 * Swing action that copies primer sequences of the selected search status row through the frame's
 * primer manager, always passing true as the first argument.
 */
package com.braderen.ad.gui;

import com.braderen.ad.manager.ExpPrimerManager;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CopySensePrimerAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  CopySensePrimerAction(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // The SNP status cell of the selected row decides the copy. A non-blank value passes the
    // mutant panel's selected feature number; a blank value passes -1.
    String value = (String)this.frame.itsSearchStatusTbl.getModel().getValueAt(this.frame.itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
    // The primer manager is cast to ExpPrimerManager on both branches, so a frame holding another
    // manager type throws ClassCastException here.
    if (!value.trim().equals("")) {
      ((ExpPrimerManager)this.frame.itsPrimerManager).copyPrimerSeq(true, this.frame.getMutantSeqSearchStatusPanel().getSelectedFeatureNo());
    } else {
      ((ExpPrimerManager)this.frame.itsPrimerManager).copyPrimerSeq(true, -1);
    }
  }
}
