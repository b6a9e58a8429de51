package com.braderen.toolkit300.utility;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * A file chooser with a home button that leads to the application's folder.
 */
public class PFileChooser extends JFileChooser {

  public PFileChooser(File currentDirectory) {
    super(currentDirectory);
  }

  public void setHomeButtonToolTip(String toolTip) {
    throw new UnsupportedOperationException("not yet written");
  }

  public void setHomeButtonText(String text) {
    throw new UnsupportedOperationException("not yet written");
  }
}
