/*
 * Stateless static helpers used across the application; none of them keeps data between calls.
 */
package com.braderen.common.general.utility;

import java.io.IOException;
import java.util.List;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;

import javax.swing.JDialog;

/**
 * Small static helpers: clipboard, files, display formats, sequences and screen sizes.
 */
public final class GeneralUtility {

  private GeneralUtility() {
  }

  /**
   * Puts text on the system clipboard.
   */
  public static void copyToClipboard(String text) {
    java.awt.datatransfer.StringSelection selection = new java.awt.datatransfer.StringSelection(text);
    // The selection is passed as both contents and owner, so nothing else is notified when another
    // program takes over the clipboard.
    java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
  }

  /**
   * Writes text to the file at path (UTF-8), replacing it; a missing folder is made.
   */
  public static void writeFile(String text, String path) throws IOException {
    // The parent is taken from the absolute path, so a bare file name still has a folder;
    // Files.write then creates the file or truncates an existing one.
    java.nio.file.Files.createDirectories(java.nio.file.Paths.get(path).toAbsolutePath().getParent());
    java.nio.file.Files.write(java.nio.file.Paths.get(path), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
  }

  /**
   * A number as shown in the result tables.
   */
  public static String formatValue(float value) {
    // Locale.ROOT keeps a dot as the decimal separator whatever the user's locale: 12.345 gives
    // 12.3.
    return String.format(java.util.Locale.ROOT, "%.1f", value);
  }

  /**
   * A text as shown in the result tables.
   */
  public static String nullToEmpty(String value) {
    return value == null ? "" : value;
  }

  /**
   * The reverse complement of a DNA sequence.
   */
  public static String reverseComplement(String bases) {
    StringBuilder complement = new StringBuilder(bases.length());
    for (int k = bases.length() - 1; k >= 0; k--) {
      // The base's index in ACGTacgt picks its partner in TGCAtgca, keeping the case, and any
      // other character is copied as is. Example: ACGn gives nCGT.
      int base = "ACGTacgt".indexOf(bases.charAt(k));
      complement.append(base < 0 ? bases.charAt(k) : "TGCAtgca".charAt(base));
    }
    return complement.toString();
  }

  /**
   * The search status (one of IAppParameters.SEARCH_STATUS) that a rating stands for.
   */
  public static String ratingStatus(float rating) {
    // 80 and above Excellent, 60 and above Good, Poor below
    return IAppParameters.SEARCH_STATUS[rating >= 80 ? 1 : rating >= 60 ? 2 : 4];
  }

  /**
   * The number of mutant (feature) entries among the selected sequences.
   */
  public static int countMutations(List selectedSeqInfos) {
    int count = 0;
    // Each element is cast to SelectedSeqInfo, so a list holding another type throws
    // ClassCastException.
    for (Object info : selectedSeqInfos) {
      if (((SelectedSeqInfo) info).getFeatureNo() != -1) {
        count++;
      }
    }
    return count;
  }

  /**
   * A pixel position at the given fraction of the screen; the flag chooses the screen dimension.
   */
  public static int screenPosition(double fraction, boolean horizontal) {
    java.awt.Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    // The product is truncated: 0.25 of a 1920-pixel width gives 480.
    return (int) (fraction * (horizontal ? screen.width : screen.height));
  }

  /**
   * Places a dialog over the middle of its owner (SNPAddDlg calls it on itsOS 2).
   */
  public static void centerOnOwner(JDialog dialog) {
    // Uses the dialog's current size, so call it after the dialog has been sized.
    dialog.setLocationRelativeTo(dialog.getOwner());
  }
}
