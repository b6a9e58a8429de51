/*
 * Swing action that shows the alternate primer results for the row selected in the frame's search
 * status table. It keeps only the frame and reads the frame's table, mutant panel and primer
 * manager when clicked, so the frame must have built them before the action fires.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AllPrimersAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  AllPrimersAction(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // A non-blank SNP status cell in the selected row uses the mutant panel's selected feature
    // number. A blank one uses the no-argument overload.
    String value = (String)this.frame.itsSearchStatusTbl.getModel().getValueAt(this.frame.itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
    if (!value.trim().equals(""))
    {
      int selectedFeatureNo = this.frame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
      this.frame.itsPrimerManager.showAlternetResults(selectedFeatureNo);
    }
    else
    {
      this.frame.itsPrimerManager.showAlternetResults();
    }
  }
}
