/*
 * A menu item whose text, icon and handler come from the given Action.
 */
package com.braderen.toolkit300.utility;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * A menu item built from an action.
 */
public class PMenuItem extends JMenuItem {

  public PMenuItem(Action action) {
    super(action);
  }
}
