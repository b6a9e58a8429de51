package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPTopFrame$9
  extends AbstractAction
{
  private final PPTopFrame this$0;
  
  PPTopFrame$9(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.this$0 = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Always uses the multiplex manager, whichever tab or table row is selected.
    this.this$0.itsMultiplexManager.showAlternetResults();
  }
}
