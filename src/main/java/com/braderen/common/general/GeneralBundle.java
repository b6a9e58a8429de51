/*
 * Resource bundle of shared message fragments; getValue looks up keys in the bundle that is loaded
 * once, when the class initialises.
 */
package com.braderen.common.general;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Messages shared by the common classes, keyed by constant name.
 */
public class GeneralBundle extends ListResourceBundle {

  /**
   * Loaded by this class's own base name, so lookups resolve to the contents array below; a
   * missing key makes getString throw MissingResourceException.
   */
  static private ResourceBundle itsResourceBundle =
      ResourceBundle.getBundle("com.braderen.common.general.GeneralBundle");

  public static String getValue(String inKey) {
    return (itsResourceBundle.getString(inKey));
  }

  static final Object[][] itsGenralContents = {
    {"NOT_VALID_MUTANT_MSG6", " are not valid mutant bases."},
    {"MUTATION_ERROR_MSG3", "\nDo you want to continue?"},
    {"NO_VALID_MUTATION_ERROR_MSG", "No valid mutation has been entered."},
    {"MUTANT_TYPE_ERROR_MSG", " do not fit the mutation type "}
  };

  public Object[][] getContents() {
    return itsGenralContents;
  }
}
