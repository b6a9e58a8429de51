/*
 * Wraps one string value for a feature; the value is null until set.
 */
package com.braderen.common.sequence.data;

/**
 * A value attached to a sequence feature, such as the mutant alleles of a SNP.
 */
public class Qualifier {
  private String itsValue;

  public void setValue(String value) {
    itsValue = value;
  }

  public String getValue() {
    return itsValue;
  }
}
