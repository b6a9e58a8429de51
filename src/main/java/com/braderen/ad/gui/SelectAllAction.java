/*
 * Swing action for select all, acting on whichever of the frame's two status tables belongs to the
 * shown info tab. The multiplex table is assumed to sit at tab position 2: the test uses the
 * position, not a title, so reordering the tabs changes which table gets selected.
 */
package com.braderen.ad.gui;

import com.braderen.common.database.Database;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SelectAllAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  SelectAllAction(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Nothing is selected until a project is open, so the action does nothing without one.
    if (!Database.IS_OPEN_PROJECT) {
      return;
    }
    // Tab index 2 uses the multiplex table; any other tab selects every search status row and then
    // reloads the selected sequence info.
    if (this.frame.itsSeqInfoTabPane.getSelectedIndex() != 2)
    {
      // An empty table has nothing to select, so return early.
      if (this.frame.itsSearchStatusTbl.getRowCount() == 0) {
        return;
      }
      this.frame.itsSearchStatusTbl.selectAll();
      this.frame.getSelectedSeqInfo();
    }
    else
    {
      // The multiplex branch checks for an empty table the same way, but makes no follow-up call
      // after selecting.
      if (this.frame.itsMultiplexSearchStatusTable.getRowCount() == 0) {
        return;
      }
      this.frame.itsMultiplexSearchStatusTable.selectAll();
    }
  }
}
