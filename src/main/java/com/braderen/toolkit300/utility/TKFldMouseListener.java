package com.braderen.toolkit300.utility;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Added to a dialog's buttons so that pressing them does not first validate the field that loses
 * the focus.
 */
public class TKFldMouseListener extends MouseAdapter {

  // while the mouse is over the button, pressing it leaves the focus where it is
  public void mouseEntered(MouseEvent e) {
    e.getComponent().setFocusable(false);
  }

  public void mouseExited(MouseEvent e) {
    e.getComponent().setFocusable(true);
  }
}
