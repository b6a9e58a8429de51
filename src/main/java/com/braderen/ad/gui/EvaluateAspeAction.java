/*
 * Swing action that runs the ASPE manager's manual search, the counterpart of the search() call
 * made by AspeSearchAction. Only the frame is kept, and its manager is read on each click.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class EvaluateAspeAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  EvaluateAspeAction(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Passes the click straight to the ASPE manager's manual search, with no checks here.
    this.frame.itsASPEManager.manualSearch();
  }
}
