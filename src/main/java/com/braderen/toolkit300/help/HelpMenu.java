package com.braderen.toolkit300.help;

import java.awt.Frame;
import java.net.URL;

import javax.swing.JMenu;

/**
 * The Help menu: help contents, and optionally the product tour and the online tutorial.
 */
public class HelpMenu extends JMenu {

  public HelpMenu(Frame owner, String text, boolean showContents) {
    throw new UnsupportedOperationException("not yet written");
  }

  public HelpMenu(Frame owner, String text, boolean showContents, URL tourURL, String tourImage,
      boolean showTutorial, String tutorialLabel) {
    throw new UnsupportedOperationException("not yet written");
  }
}
