/*
 * Checked exception that carries only a message, raised for a field value outside its accepted
 * range.
 */
package com.braderen.toolkit300.utility;

/**
 * Thrown when a field's value lies outside the range the field accepts.
 */
public class TKOutOfRangeException extends Exception {

  public TKOutOfRangeException(String msg) {
    super(msg);
  }
}
