package com.braderen.toolkit300.utility;

import java.awt.Frame;

import javax.swing.JDialog;

import com.braderen.toolkit300.data.DefaultProgressBarModel;

/**
 * A dialog showing the progress of a task, with a button that interrupts it.
 */
public class ProgressDlg extends JDialog {

  public ProgressDlg(Frame owner, DefaultProgressBarModel model, String message, boolean modal) {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * Shows the dialog until the task is done or interrupted.
   */
  public void showDlg() {
    throw new UnsupportedOperationException("not yet written");
  }
}
