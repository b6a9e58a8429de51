/*
 * A number field that holds a float within an inclusive range. A document filter limits typing to
 * digits, points and minus signs, and to maxDigits characters. setValue checks the range and then
 * shows the number through the same filter, with its limits switched off by a flag. getValue
 * parses and rechecks the text, and validateText lets PJTextField's focus check use it.
 */
package com.braderen.toolkit300.utility;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field for a decimal number between a minimum and a maximum, with a default value and at
 * most maxDigits characters.
 */
public class FloatField extends PJTextField {
  private final float itsMinimumValue;
  private final float itsMaximumValue;
  private final float itsDefaultValue;
  private final int itsMaxDigits;
  /**
   * True only while setValue runs; it tells the filter to pass the text through unchanged.
   */
  private boolean itsSettingValue;

  /**
   * Throws BadRangeException when minimum lies above maximum, TKOutOfRangeException when value
   * lies outside them.
   */
  public FloatField(float value, float minimum, float maximum, float defaultValue, int maxDigits)
      throws TKOutOfRangeException, BadRangeException {
    // A minimum equal to the maximum is allowed and admits a single value.
    if (minimum > maximum) {
      throw new BadRangeException("Minimum " + minimum + " above maximum " + maximum);
    }
    itsMinimumValue = minimum;
    itsMaximumValue = maximum;
    itsDefaultValue = defaultValue;
    itsMaxDigits = maxDigits;
    ((AbstractDocument) getDocument()).setDocumentFilter(new NumberFilter());
    // Only value is range-checked; defaultValue is kept as given.
    setValue(value);
  }

  public float getDefaultValue() {
    return itsDefaultValue;
  }

  /**
   * Shows value; throws when it is out of range.
   */
  public void setValue(float value) throws TKOutOfRangeException {
    checkRange(value);
    // String.valueOf gives forms such as 1.0E-5 for 0.00001f, whose E the typing filter would
    // drop, or more than maxDigits characters; the flag lets setText show them whole, and finally
    // clears it even if setText throws.
    itsSettingValue = true;
    try {
      setText(String.valueOf(value));
    } finally {
      itsSettingValue = false;
    }
  }

  /**
   * The number in the field; throws when the text is not a number in range.
   */
  public float getValue() throws TKOutOfRangeException {
    float value;
    try {
      // Several points, or a minus sign that is not in front, pass the typing filter; they fail to
      // parse here and are reported as not a number.
      value = Float.parseFloat(getText().trim());
    } catch (NumberFormatException e) {
      throw new TKOutOfRangeException("Not a number: " + getText());
    }
    checkRange(value);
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

  private void checkRange(float value) throws TKOutOfRangeException {
    // Both bounds are inclusive: with 0 and 1, the value 1.0 passes and 1.01 throws.
    if (value < itsMinimumValue || value > itsMaximumValue) {
      throw new TKOutOfRangeException(value + " is not between " + itsMinimumValue + " and " + itsMaximumValue);
    }
  }

  // Takes digits, the point and the minus sign; typing stops at maxDigits characters.
  private class NumberFilter extends DocumentFilter {
    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
        throws BadLocationException {
      replace(fb, offset, 0, text, attr);
    }

    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr)
        throws BadLocationException {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; text != null && i < text.length(); i++) {
        char c = text.charAt(i);
        // Everything else is dropped, so pasting 3,5 gives 35.
        if (Character.isDigit(c) || c == '.' || c == '-') {
          sb.append(c);
        }
      }
      // While setValue runs, the filtered copy is ignored.
      if (itsSettingValue) {
        fb.replace(offset, length, text, attr);
        return;
      }
      // room is maxDigits less the characters that stay: with maxDigits 5, text 12.3 and nothing
      // selected, room is 1 and typing 45 adds only 4; selecting two characters first makes room
      // 3.
      int room = itsMaxDigits - (fb.getDocument().getLength() - length);
      // When the text is already longer than maxDigits, room is negative and nothing is added,
      // though any selection is still removed.
      String add = sb.length() > room ? sb.substring(0, Math.max(room, 0)) : sb.toString();
      fb.replace(offset, length, add, attr);
    }
  }
}
