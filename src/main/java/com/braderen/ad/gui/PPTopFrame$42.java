package com.braderen.ad.gui;

import com.braderen.common.database.Database;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPTopFrame$42
  extends AbstractAction
{
  private final PPTopFrame this$0;
  
  PPTopFrame$42(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.this$0 = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Nothing is selected until a project is open, so the action does nothing without one.
    if (!Database.IS_OPEN_PROJECT) {
      return;
    }
    // Tab index 2 uses the multiplex table; any other tab selects every search status row and then
    // reloads the selected sequence info.
    if (this.this$0.itsSeqInfoTabPane.getSelectedIndex() != 2)
    {
      // An empty table has nothing to select, so return early.
      if (this.this$0.itsSearchStatusTbl.getRowCount() == 0) {
        return;
      }
      this.this$0.itsSearchStatusTbl.selectAll();
      this.this$0.getSelectedSeqInfo();
    }
    else
    {
      if (this.this$0.itsMultiplexSearchStatusTable.getRowCount() == 0) {
        return;
      }
      this.this$0.itsMultiplexSearchStatusTable.selectAll();
    }
  }
}
