/*
 * A bounded range model that also carries a status message and two flags, done and interrupted,
 * which are written and read on different threads. A task advances the value and sets done, while
 * a dialog's Cancel button sets interrupted for the task to poll.
 */
package com.braderen.toolkit300.data;

import javax.swing.DefaultBoundedRangeModel;

/**
 * The model of a progress bar: the value from min to max, a message, and the done and interrupted
 * flags that the task and the progress dialog share.
 */
public class DefaultProgressBarModel extends DefaultBoundedRangeModel {
  private String itsMessage = "";
  /**
   * Volatile so that a flag set on one thread is seen by the thread that polls it, without
   * locking.
   */
  private volatile boolean itsDone;
  private volatile boolean itsInterrupted;

  public DefaultProgressBarModel(int min, int max) {
    // The value starts at min with no extent; the superclass rejects a min above max with
    // IllegalArgumentException.
    super(min, 0, min, max);
  }

  public synchronized void setMessage(String message) {
    itsMessage = message;
    // Listeners such as a progress bar are notified on the calling thread.
    fireStateChanged();
  }

  /**
   * Sets the value; used by tasks that run outside the event thread.
   */
  public synchronized void updateCurrentValue(int value) {
    // The superclass clamps into the range: with min 0 and max 100, a value of 150 becomes 100.
    setValue(value);
  }

  /**
   * Marks the task finished.
   */
  public void setDone() {
    // Not synchronized; the volatile flag alone makes the change visible to the polling thread.
    itsDone = true;
    fireStateChanged();
  }

  public boolean isDone() {
    return itsDone;
  }

  /**
   * Asks the task to stop; the task reads isIntrupted.
   */
  public void interrupt() {
    itsInterrupted = true;
    fireStateChanged();
  }

  public boolean isIntrupted() {
    return itsInterrupted;
  }
}
