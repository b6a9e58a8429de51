package com.braderen.toolkit300.activation;

import java.awt.Color;

/**
 * The operating system, the tutorial switch and the stored application colour.
 */
public class Application {

  /**
   * 0 on Windows, 1 on Mac OS, 2 on any other system.
   */
  public static final int OS_NAME = osName(System.getProperty("os.name", ""));

  /**
   * Whether the help menu offers the online tutorial.
   */
  public static final boolean IS_SHOW_TUTORIAL_BTN = true;

  private static int osName(String name) {
    String lower = name.toLowerCase();
    if (lower.startsWith("windows")) {
      return 0;
    }
    if (lower.startsWith("mac")) {
      return 1;
    }
    return 2;
  }

  /**
   * The colour the user chose for the application.
   */
  public static Color readAppColor() {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * Stores the colour the user chose for the application.
   */
  public static void writeAppColor(Color color) {
    throw new UnsupportedOperationException("not yet written");
  }
}
