package com.braderen.common.blast.utility;

/**
 * Switches the local BLAST server on or off around a local genome run.
 */
public final class b {
  private b() {
  }

  public static void a(String host) {
    throw new UnsupportedOperationException("not yet written");
  }
}
