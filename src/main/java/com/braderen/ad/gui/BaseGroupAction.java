/*
 * Swing action that switches the base grouping between the 3-group and 10-group views and keeps
 * both radio buttons, the toggle button and both view panels showing the same choice. The radio
 * buttons and the toggle share this one action and are told apart by the event source. A true
 * result from the main panel's updateState means 10-group.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BaseGroupAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  BaseGroupAction(PPTopFrame frame, String name)
  {
    super(name);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Clicking the radio button that already matches the panel's grouping returns early. Any other
    // source, such as the toggle button, always goes on to update.
    if (e.getSource().equals(this.frame.its3GrpRBtn))
    {
      if (this.frame.itsViewOligoPanel.is3Group()) {
        return;
      }
    }
    else if (e.getSource().equals(this.frame.its10GrpRBtn)) {
      if (!this.frame.itsViewOligoPanel.is3Group()) {
        return;
      }
    }
    // Only the main panel's result drives the buttons. The multiplex panel's return value is
    // ignored.
    boolean updateState = this.frame.itsViewOligoPanel.updateState();
    // Called unconditionally, so the multiplex tab's panel changes along with the main one.
    this.frame.itsViewOligoPanelForMultiplexTab.updateState();
    if (updateState) {
      this.frame.its10GrpRBtn.setSelected(true);
    } else {
      this.frame.its3GrpRBtn.setSelected(true);
    }
    // The toggle's border shows only while it is selected, which is when the 10-group button is
    // chosen.
    this.frame.itsBaseGroupTlgBtn.setBorderPainted(true);
    this.frame.itsBaseGroupTlgBtn.setSelected(updateState);
    if (!updateState) {
      this.frame.itsBaseGroupTlgBtn.setBorderPainted(false);
    }
  }
}
