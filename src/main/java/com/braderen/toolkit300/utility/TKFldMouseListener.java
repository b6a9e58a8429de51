package com.braderen.toolkit300.utility;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Added to a dialog's buttons so that pressing them does not first validate the field that loses
 * the focus.
 */
public class TKFldMouseListener extends MouseAdapter {

  public void mouseEntered(MouseEvent e) {
    throw new UnsupportedOperationException("not yet written");
  }

  public void mouseExited(MouseEvent e) {
    throw new UnsupportedOperationException("not yet written");
  }
}
