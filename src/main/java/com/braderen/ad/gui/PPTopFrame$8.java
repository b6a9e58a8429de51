package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPTopFrame$8
  extends AbstractAction
{
  private final PPTopFrame this$0;
  
  PPTopFrame$8(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.this$0 = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // The selected set info is read at click time, so the set selected at that moment is searched.
    this.this$0.itsMultiplexManager.searchOverlappings(this.this$0.getSelectedSetInfo());
  }
}
