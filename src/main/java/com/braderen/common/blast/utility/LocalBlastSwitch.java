/*
 * Toggles whether the JVM-wide http.nonProxyHosts property lists a host, so calls must come in
 * pairs around a run.
 */
package com.braderen.common.blast.utility;

/**
 * Switches the local BLAST server on or off around a local genome run.
 */
public final class LocalBlastSwitch {
  private LocalBlastSwitch() {
  }

  /**
   * Switches the direct connection to the local BLAST server: the first call sends the requests
   * to host past the HTTP proxy, the next one through it again.
   */
  public static void switchDirectConnection(String host) {
    String hosts = System.getProperty("http.nonProxyHosts", "");
    String others = ("|" + hosts + "|").replace("|" + host + "|", "|").replaceAll("^\\|+|\\|+$", "");
    // Example: an empty list and host h give h; a second call with h finds it, removes it and
    // leaves the list empty. A list a|h becomes a.
    System.setProperty("http.nonProxyHosts", !others.equals(hosts) ? others : hosts.isEmpty() ? host : hosts + "|" + host);
  }
}
