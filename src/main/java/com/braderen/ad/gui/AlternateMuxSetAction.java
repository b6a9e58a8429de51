/*
 * Swing action that asks the frame's multiplex manager to show its alternate results; it keeps no
 * state beyond the frame it was built with.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AlternateMuxSetAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  AlternateMuxSetAction(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Always uses the multiplex manager, whichever tab or table row is selected.
    this.frame.itsMultiplexManager.showAlternetResults();
  }
}
