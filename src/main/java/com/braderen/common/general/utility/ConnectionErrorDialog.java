/*
 * Static helper that shows a modal error message box with the look-and-feel's default title and no
 * parent window; it returns once the user closes it.
 */
package com.braderen.common.general.utility;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Tells the user that the internet could not be reached.
 */
public final class ConnectionErrorDialog {

  private ConnectionErrorDialog() {
  }

  /**
   * Shows the message of a failed connection.
   */
  public static void show(String message) {
    JOptionPane.showMessageDialog(null, message, UIManager.getString("OptionPane.messageDialogTitle"),
        JOptionPane.ERROR_MESSAGE);
  }
}
