/*
 * Swing action that runs the primer manager's manual search; it holds only the frame, so the call
 * goes to whichever primer manager the frame has at click time.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class EvaluatePrimerAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  EvaluatePrimerAction(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Passes the click straight to the primer manager's manual search, with no checks of its own.
    this.frame.itsPrimerManager.manualSearch();
  }
}
