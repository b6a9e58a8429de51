/*
 * Checked exception that carries only a message, which getMessage returns to the code that catches
 * it.
 */
package com.braderen.common.general.exception;

/**
 * Thrown when an input file is not in the format its reader expects.
 */
public class UnrecognizedFormatException extends Exception {

  public UnrecognizedFormatException(String msg) {
    super(msg);
  }
}
