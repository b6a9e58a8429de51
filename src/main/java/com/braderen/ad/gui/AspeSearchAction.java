/*
 * Swing action that starts the ASPE manager's search from a menu item or button; it keeps only the
 * frame, whose manager is read on each click.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AspeSearchAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  AspeSearchAction(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Passes the click straight to the ASPE manager's search, with no checks of its own.
    this.frame.itsASPEManager.search();
  }
}
