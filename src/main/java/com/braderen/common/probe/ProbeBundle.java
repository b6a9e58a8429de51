/*
 * Supplies probe text values by key: getValue asks ResourceBundle for the bundle named after this
 * class, which falls back to the table returned by getContents.
 */
package com.braderen.common.probe;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Values shared by the probe classes, keyed by constant name.
 */
public class ProbeBundle extends ListResourceBundle {

  static private ResourceBundle itsResourceBundle =
      ResourceBundle.getBundle("com.braderen.common.probe.ProbeBundle");

  public static String getValue(String inKey) {
    // getString throws MissingResourceException for a key not in the table.
    return (itsResourceBundle.getString(inKey));
  }

  static final Object[][] itsGenralContents = {
    // bases of the placeholder mutant oligo that stands in for a missing mutant probe
    {"EMPTY_MUTANT_OLIGO", "--"}
  };

  public Object[][] getContents() {
    return itsGenralContents;
  }
}
