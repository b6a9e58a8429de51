package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPTopFrame$5
  extends AbstractAction
{
  private final PPTopFrame this$0;
  
  PPTopFrame$5(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.this$0 = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Passes the click straight to the primer manager's manual search, with no checks of its own.
    this.this$0.itsPrimerManager.manualSearch();
  }
}
