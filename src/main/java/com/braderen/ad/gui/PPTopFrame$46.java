package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PPTopFrame$46
  extends AbstractAction
{
  private final PPTopFrame this$0;
  
  PPTopFrame$46(PPTopFrame frame, String name)
  {
    super(name);
    this.this$0 = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Clicking the radio button that already matches the panel's grouping returns early. Any other
    // source, such as the toggle button, always goes on to update.
    if (e.getSource().equals(this.this$0.its3GrpRBtn))
    {
      if (this.this$0.itsViewOligoPanel.is3Group()) {
        return;
      }
    }
    else if (e.getSource().equals(this.this$0.its10GrpRBtn)) {
      if (!this.this$0.itsViewOligoPanel.is3Group()) {
        return;
      }
    }
    // Only the main panel's result drives the buttons. The multiplex panel's return value is
    // ignored.
    boolean updateState = this.this$0.itsViewOligoPanel.updateState();
    this.this$0.itsViewOligoPanelForMultiplexTab.updateState();
    if (updateState) {
      this.this$0.its10GrpRBtn.setSelected(true);
    } else {
      this.this$0.its3GrpRBtn.setSelected(true);
    }
    // The toggle's border shows only while it is selected, which is when the 10-group button is
    // chosen.
    this.this$0.itsBaseGroupTlgBtn.setBorderPainted(true);
    this.this$0.itsBaseGroupTlgBtn.setSelected(updateState);
    if (!updateState) {
      this.this$0.itsBaseGroupTlgBtn.setBorderPainted(false);
    }
  }
}
