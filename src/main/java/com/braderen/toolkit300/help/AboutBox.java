package com.braderen.toolkit300.help;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The About box; it shows itself when built.
 */
public class AboutBox extends JDialog {

  public AboutBox(Frame owner, String title) {
    throw new UnsupportedOperationException("not yet written");
  }
}
