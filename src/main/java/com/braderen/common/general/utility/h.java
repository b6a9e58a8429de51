package com.braderen.common.general.utility;

/**
 * Tells the user that the internet could not be reached.
 */
public final class h {

  private h() {
  }

  /**
   * Shows the message of a failed connection.
   */
  public static void if_(String message) {
    throw new UnsupportedOperationException("not yet written");
  }
}
