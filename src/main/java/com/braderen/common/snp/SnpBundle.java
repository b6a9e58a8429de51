/*
 * Serves the SNP reader messages by key: the static getValue reads from the bundle for this class
 * name, which is backed by the table in getContents.
 */
package com.braderen.common.snp;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Messages of the SNP readers, keyed by constant name.
 */
public class SnpBundle extends ListResourceBundle {

  static private ResourceBundle itsResourceBundle =
      ResourceBundle.getBundle("com.braderen.common.snp.SnpBundle");

  public static String getValue(String inKey) {
    // An unknown key throws MissingResourceException.
    return (itsResourceBundle.getString(inKey));
  }

  static final Object[][] itsGenralContents = {
    {"SNPFILE_INV_FORMAT", "The file is not a valid SNP details file."}
  };

  public Object[][] getContents() {
    return itsGenralContents;
  }
}
