/*
 * Suspends focus-lost validation of the focused PJTextField while the pointer is over the
 * component this listener is added to, and restores it when the pointer leaves, so a click there
 * does not first run the field's check. mouseEntered stores the field in itsField and mouseExited
 * restores it and clears the reference, so the two calls work in pairs.
 */
package com.braderen.toolkit300.utility;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Added to a dialog's buttons so that pressing them does not first validate the field that loses
 * the focus: while the mouse is on the button, the focused field's check is held.
 */
public class TKFldMouseListener extends MouseAdapter {

  // the field whose check is held
  private PJTextField itsField;

  public void mouseEntered(MouseEvent e) {
    Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    // Only a field that currently validates on focus loss is taken, so mouseExited never turns
    // validation on for a field that had it off.
    if (owner instanceof PJTextField && ((PJTextField) owner).isValidateOnFocusLost()) {
      itsField = (PJTextField) owner;
      itsField.validateOnFocusLost(false);
    }
  }

  public void mouseExited(MouseEvent e) {
    if (itsField != null) {
      itsField.validateOnFocusLost(true);
      itsField = null;
    }
  }
}
