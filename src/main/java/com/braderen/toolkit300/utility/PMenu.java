/*
 * A plain menu with the same two ways of construction as JMenu.
 */
package com.braderen.toolkit300.utility;

import javax.swing.JMenu;

/**
 * A menu of the application's menu bar.
 */
public class PMenu extends JMenu {

  public PMenu() {
    super();
  }

  public PMenu(String text) {
    super(text);
  }
}
