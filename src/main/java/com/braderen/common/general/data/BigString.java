/*
 * Wrapper whose toString returns the stored bases unchanged, null included.
 */
package com.braderen.common.general.data;

/**
 * Holds the bases of a sequence, which may be long.
 */
public class BigString {
  private final String itsValue;

  public BigString(String value) {
    itsValue = value;
  }

  public String toString() {
    return itsValue;
  }
}
