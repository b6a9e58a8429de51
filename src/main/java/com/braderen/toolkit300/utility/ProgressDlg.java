/*
 * Shows a progress bar over a DefaultProgressBarModel and blocks the caller of showDlg until the
 * task marks the model done or fills its bar. A Swing timer polls the model every 200 ms; when the
 * task has finished, it hides the dialog and ends the wait. Cancel only sets the model's
 * interrupted flag, which leaves it to the task to stop and finish.
 */
package com.braderen.toolkit300.utility;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

/**
 * A dialog showing the progress of a task, with a button that interrupts it.
 */
public class ProgressDlg extends JDialog {

  private DefaultProgressBarModel itsModel;

  /** A bar on the model under the message; Cancel interrupts the model. */
  public ProgressDlg(Frame owner, DefaultProgressBarModel model, String message, boolean modal) {
    // The message is both the title and the label above the bar.
    super(owner, message, modal);
    itsModel = model;
    JProgressBar bar = new JProgressBar(model);
    // The bar paints its percentage.
    bar.setStringPainted(true);
    JButton cancel = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
    cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The dialog stays open after this until the task sets done or reaches the maximum.
        model.interrupt();
      }
    });
    JPanel panel = new JPanel(new BorderLayout(6, 6));
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    panel.add(new JLabel(message), BorderLayout.NORTH);
    panel.add(bar, BorderLayout.CENTER);
    panel.add(cancel, BorderLayout.SOUTH);
    getContentPane().add(panel);
    setSize(360, 140);
    // The close box does nothing, so only the end of the task closes the dialog.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
  }

  /**
   * Shows the dialog until the task is done or its bar is full.
   */
  public void showDlg() {
    // a dialog that is not modal is shown at once: the caller waits for the task all the same
    SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
    // Runs on the event thread, so it fires while either a modal setVisible or the secondary loop
    // is dispatching events.
    Timer timer = new Timer(200, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (isFinished()) {
          // Hiding ends a modal setVisible, and exit ends the secondary loop in the non-modal
          // case.
          setVisible(false);
          loop.exit();
        }
      }
    });
    timer.start();
    setLocationRelativeTo(getOwner());
    // A task that has already finished never shows the dialog.
    if (!isFinished()) {
      setVisible(true);
      if (!isModal()) {
        loop.enter();
      }
    }
    // Reached in every case once the wait is over; the timer must be stopped here or it keeps
    // polling a disposed dialog.
    timer.stop();
    dispose();
  }

  private boolean isFinished() {
    // With max 100, a value of 100 counts as finished even without setDone; an interrupt alone
    // does not.
    return itsModel.isDone() || itsModel.getValue() >= itsModel.getMaximum();
  }
}
