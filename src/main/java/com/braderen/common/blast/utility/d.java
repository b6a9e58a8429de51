package com.braderen.common.blast.utility;

/**
 * Settings of the local BLAST server.
 */
public final class d {
  /** Host name or IP address of the local BLAST server. */
  public static String a;

  private d() {
  }
}
