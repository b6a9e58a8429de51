package com.braderen.toolkit300;

/**
 * Opens a web page or a local file in the browser.
 */
public class SiteLauncher {

  /**
   * Opens url (http:// or file://) in the system browser.
   */
  public static void displaySite(String url) {
    throw new UnsupportedOperationException("not yet written");
  }
}
