/*
 * Opens an address in the user's browser by trying, in order, the AWT desktop browse action and
 * then a platform command chosen by Application.OS_NAME.
 */
package com.braderen.toolkit300;

import com.braderen.toolkit300.activation.Application;

import java.awt.Desktop;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

/**
 * Opens a web page or a local file in the browser.
 */
public class SiteLauncher {

  /**
   * Opens url (http:// or file://) in the system browser: through java.awt.Desktop where it can
   * browse, else through the platform's opener.
   */
  public static void displaySite(String url) {
    try {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        Desktop.getDesktop().browse(URI.create(url));
      } else if (Application.OS_NAME == 0) {
        // Without desktop browsing on Windows, rundll32 runs url.dll's FileProtocolHandler on the
        // address; the process is started and not waited for, and its output goes to this
        // process's streams.
        new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", url).inheritIO().start();
      } else {
        // A value of 1 means Mac OS, which has open; every other system is given xdg-open.
        new ProcessBuilder(Application.OS_NAME == 1 ? "open" : "xdg-open", url).inheritIO().start();
      }
    } catch (IOException e) {
      // A failure to browse or to start the command reaches the caller unchecked, so action
      // listeners can call this without a throws clause.
      throw new UncheckedIOException(e);
    }
  }
}
