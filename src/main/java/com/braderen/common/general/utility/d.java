package com.braderen.common.general.utility;

import java.io.IOException;
import java.util.List;

import javax.swing.JDialog;

/**
 * Small static helpers: clipboard, files, display formats, sequences and screen sizes.
 */
public final class d {

  private d() {
  }

  /**
   * Puts text on the system clipboard.
   */
  public static void try_(String text) {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * Writes text to the file at path, replacing it.
   */
  public static void a(String text, String path) throws IOException {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * Replaces every occurrence of find in text by repl.
   */
  public static String a(String text, String find, String repl) {
    return StringUtility.replace(text, find, repl);
  }

  /**
   * A number as shown in the result tables.
   */
  public static String a(float value) {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * A text as shown in the result tables.
   */
  public static String a(String value) {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * A whole number as shown in the result tables.
   */
  public static String do_(int value) {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * The reverse complement of a DNA sequence.
   */
  public static String do_(String bases) {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * The search status (one of IAppParameters.SEARCH_STATUS) that a rating stands for.
   */
  public static String if_(float rating) {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * The number of mutant (feature) entries among the selected sequences.
   */
  public static int a(List selectedSeqInfos) {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * A pixel position at the given fraction of the screen; the flag chooses the screen dimension.
   */
  public static int a(double fraction, boolean horizontal) {
    java.awt.Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    return (int) (fraction * (horizontal ? screen.width : screen.height));
  }

  /**
   * Adjusts a dialog to the platform.
   */
  public static void a(JDialog dialog) {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * The values of a list, comma-separated in square brackets.
   */
  public static String new_(List values) {
    throw new UnsupportedOperationException("not yet written");
  }
}
