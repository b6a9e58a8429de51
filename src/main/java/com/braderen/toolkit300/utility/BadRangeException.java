/*
 * A checked exception, so code that sets a range must catch or declare it; FloatField and
 * IntegerField throw it.
 */
package com.braderen.toolkit300.utility;

/**
 * Thrown when a field is given a range whose minimum lies above its maximum.
 */
public class BadRangeException extends Exception {

  public BadRangeException(String msg) {
    super(msg);
  }
}
