/*
 * Static holder for the local BLAST host; it is null until some code assigns it, and the class is
 * never instantiated.
 */
package com.braderen.common.blast.utility;

/**
 * Settings of the local BLAST server.
 */
public final class LocalBlastSettings {
  /** Host name or IP address of the local BLAST server. */
  public static String itsHost;

  private LocalBlastSettings() {
  }
}
