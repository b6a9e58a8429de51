package com.braderen.common.general.utility;

import java.io.File;

/**
 * Makes an XML result file display through a style sheet.
 */
public final class f {

  private f() {
  }

  /**
   * Links xmlFile to styleSheet so that a browser shows it through the style sheet.
   */
  public static void a(File styleSheet, File xmlFile) {
    throw new UnsupportedOperationException("not yet written");
  }
}
