package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PPTopFrame$47
  extends AbstractAction
{
  private final PPTopFrame this$0;
  
  PPTopFrame$47(PPTopFrame frame, String name)
  {
    super(name);
    this.this$0 = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Clicking the radio button that already matches the panel's strand mode returns early. Any
    // other source, such as the toggle, always goes on to update.
    if (e.getSource().equals(this.this$0.itsSingleStrndRBtn))
    {
      if (this.this$0.itsViewOligoPanel.isSingleStrand()) {
        return;
      }
    }
    else if (e.getSource().equals(this.this$0.itsDblStrndRBtn)) {
      if (!this.this$0.itsViewOligoPanel.isSingleStrand()) {
        return;
      }
    }
    // Only the main panel's result sets the buttons. The multiplex panel is updated alongside, but
    // its return value is ignored.
    boolean updateStarand = this.this$0.itsViewOligoPanel.updateStarand();
    this.this$0.itsViewOligoPanelForMultiplexTab.updateStarand();
    if (updateStarand) {
      this.this$0.itsDblStrndRBtn.setSelected(true);
    } else {
      this.this$0.itsSingleStrndRBtn.setSelected(true);
    }
    // The border is painted only while the toggle is selected, which is when double strand is
    // chosen.
    this.this$0.itsStrandTglBtn.setBorderPainted(true);
    this.this$0.itsStrandTglBtn.setSelected(updateStarand);
    if (!updateStarand) {
      this.this$0.itsStrandTglBtn.setBorderPainted(false);
    }
  }
}
