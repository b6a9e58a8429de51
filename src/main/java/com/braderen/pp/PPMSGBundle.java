/*
 * Supplies the message texts of the multiplexing screens as a ListResourceBundle. getValue looks a
 * key up in the bundle that ResourceBundle.getBundle loads once, when the class is initialized,
 * for the default locale.
 */
package com.braderen.pp;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Messages and status-bar texts of the multiplexing screens, keyed by constant name.
 */
public class PPMSGBundle extends ListResourceBundle {

  static private ResourceBundle itsResourceBundle =
      ResourceBundle.getBundle("com.braderen.pp.PPMSGBundle");

  public static String getValue(String inKey) {
    // An unknown key throws MissingResourceException rather than returning null.
    return (itsResourceBundle.getString(inKey));
  }

  /**
   * Each row is a key and its text; keys are used as spelled, and getContents hands back this
   * array itself.
   */
  static final Object[][] itsGenralContents = {
    // callers append the number and " bases."
    {"DIFF_BTW_MAX_MIN_PROBE_LEN_ERROR_MSG", "The difference between the maximum and minimum probe length must be less than "},
    {"EXPORT_SET_TITLE", "Export Multiplexed Sets"},
    {"MSG_FOR_CONT_SEARCH", "Do you want to continue the search with the remaining sequences?"},
    {"MSG_ON_CHANGE_APP_COLOR", "The new colors take effect the next time the application starts."},
    {"STATUSBAR_ASPE_SEARCH", "Analyzing ASPE primers..."},
    {"STATUSBAR_CAPTURE_PROBE_SEARCH_MSG", "Analyzing capture probes..."},
    // capture probe search and evaluation
    {"NO_CAPTURE_PROBE_MSG", "No capture probe of the lengths asked for lies between the primers of a pair."},
    {"EVAL_PROBE_NOT_FOUND_MSG", "The probe is not found in the sequence on either strand."},
    {"EVAL_PROBE_OFF_MUTATION_MSG", "The probe does not cover the mutation."}
  };

  public Object[][] getContents() {
    return itsGenralContents;
  }
}
