/*
 * Swing action that hands the frame's selected set info to the multiplex manager's overlapping
 * search; the action keeps no data of its own besides the frame.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class OverlappingDetailsAction
  extends AbstractAction
{
  private final PPTopFrame frame;
  
  OverlappingDetailsAction(PPTopFrame frame, String name, Icon icon)
  {
    super(name, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // The selected set info is read at click time, so the set selected at that moment is searched.
    this.frame.itsMultiplexManager.searchOverlappings(this.frame.getSelectedSetInfo());
  }
}
