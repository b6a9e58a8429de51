/*
 * A radio-button menu item that starts with the given text and unselected.
 */
package com.braderen.toolkit300.utility;

import javax.swing.JRadioButtonMenuItem;

/**
 * A radio-button menu item.
 */
public class PRadioButtonMenuItem extends JRadioButtonMenuItem {

  public PRadioButtonMenuItem(String text) {
    super(text);
  }
}
