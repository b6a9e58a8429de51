/*
 * Swing action that switches between single and double strand views and keeps both radio buttons,
 * the strand toggle and both view panels in agreement. The radio buttons and the toggle share this
 * action and are told apart by the event source. A true result from the main panel's updateStarand
 * means double strand, false means single.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StrandAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  StrandAction(PPTopFrame frame, String name)
  {
    super(name);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Clicking the radio button that already matches the panel's strand mode returns early. Any
    // other source, such as the toggle, always goes on to update.
    if (e.getSource().equals(this.frame.itsSingleStrndRBtn))
    {
      if (this.frame.itsViewOligoPanel.isSingleStrand()) {
        return;
      }
    }
    else if (e.getSource().equals(this.frame.itsDblStrndRBtn)) {
      if (!this.frame.itsViewOligoPanel.isSingleStrand()) {
        return;
      }
    }
    // Only the main panel's result sets the buttons. The multiplex panel is updated alongside, but
    // its return value is ignored.
    boolean updateStarand = this.frame.itsViewOligoPanel.updateStarand();
    // Called every time the main panel is updated, so the multiplex tab's panel follows the same
    // strand change.
    this.frame.itsViewOligoPanelForMultiplexTab.updateStarand();
    if (updateStarand) {
      this.frame.itsDblStrndRBtn.setSelected(true);
    } else {
      this.frame.itsSingleStrndRBtn.setSelected(true);
    }
    // The border is painted only while the toggle is selected, which is when double strand is
    // chosen.
    this.frame.itsStrandTglBtn.setBorderPainted(true);
    this.frame.itsStrandTglBtn.setSelected(updateStarand);
    if (!updateStarand) {
      this.frame.itsStrandTglBtn.setBorderPainted(false);
    }
  }
}
