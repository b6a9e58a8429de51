/*
 * Swing action that copies a primer sequence through the frame's primer manager, passing a feature
 * number chosen from the search status table's selected row.
 */
package com.braderen.ad.gui;

import com.braderen.ad.manager.ExpPrimerManager;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CopyAntisensePrimerAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  CopyAntisensePrimerAction(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Reads the status column of the currently selected row.
    String value = (String)this.frame.itsSearchStatusTbl.getModel().getValueAt(this.frame.itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
    // A non-blank status passes the mutant panel's selected feature number; a blank or
    // whitespace-only status passes -1 instead.
    if (!value.trim().equals("")) {
      ((ExpPrimerManager)this.frame.itsPrimerManager).copyPrimerSeq(false, this.frame.getMutantSeqSearchStatusPanel().getSelectedFeatureNo());
    } else {
      ((ExpPrimerManager)this.frame.itsPrimerManager).copyPrimerSeq(false, -1);
    }
  }
}
