package com.braderen.toolkit300.help;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * A window showing a help page, optionally at an anchor in it.
 */
public class HelpDialog extends JDialog {

  public HelpDialog(Frame owner, String helpFile) {
    throw new UnsupportedOperationException("not yet written");
  }

  public HelpDialog(Frame owner, String helpFile, String helpIndex) {
    throw new UnsupportedOperationException("not yet written");
  }

  public void showHelp() {
    throw new UnsupportedOperationException("not yet written");
  }
}
