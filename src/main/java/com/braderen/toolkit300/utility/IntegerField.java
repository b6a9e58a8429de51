/*
 * A whole-number field whose range starts as the full int range and can be narrowed from below. A
 * filter keeps typing to digits and minus signs. getValue parses the text and checks it against
 * the range, and validateText turns that into the yes or no that PJTextField's focus check asks
 * for.
 */
package com.braderen.toolkit300.utility;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field for a whole number between a minimum and a maximum.
 */
public class IntegerField extends PJTextField {
  /**
   * With these defaults every int is in range.
   */
  private int itsMinimumValue = Integer.MIN_VALUE;
  private int itsMaximumValue = Integer.MAX_VALUE;

  public IntegerField() {
    ((AbstractDocument) getDocument()).setDocumentFilter(new DigitFilter());
  }

  /**
   * Throws when minimum lies above the maximum.
   */
  public void setMinimumValue(int minimum) throws BadRangeException {
    // The new minimum is checked against the current maximum only.
    if (minimum > itsMaximumValue) {
      throw new BadRangeException("Minimum " + minimum + " above maximum " + itsMaximumValue);
    }
    itsMinimumValue = minimum;
  }

  /**
   * The number in the field; throws when the text is not a number in range.
   */
  public int getValue() throws TKOutOfRangeException {
    int value;
    try {
      // Text beyond the int range, such as 99999999999, fails to parse and is also reported as not
      // a number.
      value = Integer.parseInt(getText().trim());
    } catch (NumberFormatException e) {
      throw new TKOutOfRangeException("Not a number: " + getText());
    }
    // Both bounds are inclusive.
    if (value < itsMinimumValue || value > itsMaximumValue) {
      throw new TKOutOfRangeException(value + " is not between " + itsMinimumValue + " and " + itsMaximumValue);
    }
    return value;
  }

  public boolean validateText() {
    try {
      getValue();
      return true;
    } catch (TKOutOfRangeException e) {
      return false;
    }
  }

  // Takes digits and the minus sign only.
  private static class DigitFilter extends DocumentFilter {
    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
        throws BadLocationException {
      replace(fb, offset, 0, text, attr);
    }

    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr)
        throws BadLocationException {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; text != null && i < text.length(); i++) {
        char c = text.charAt(i);
        // There is no length limit, and a minus sign passes in any position here; getValue rejects
        // it when it is misplaced.
        if (Character.isDigit(c) || c == '-') {
          sb.append(c);
        }
      }
      // A paste of 1,234 arrives as 1234.
      fb.replace(offset, length, sb.toString(), attr);
    }
  }
}
