/*
 * A text field restricted to a set of characters and a length. One helper, allowed, drops
 * characters outside the set, after uppercasing them when capitals are on. The document filter
 * applies it to typing and pasting and trims the result to maxChars. setValue uses it to reject a
 * value, and validateText checks the length against minChars and maxChars.
 */
package com.braderen.toolkit300.utility;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that takes only the allowed characters, at most maxChars of them, optionally in
 * capitals.
 */
public class StringField extends PJTextField {
  private String itsAllowedChars;
  private int itsMinChars;
  /**
   * There is no length limit until one is given; minChars starts at 0, so empty text is valid.
   */
  private int itsMaxChars = Integer.MAX_VALUE;
  private boolean itsShowCaps;

  public StringField(String allowedChars) {
    itsAllowedChars = allowedChars;
    ((AbstractDocument) getDocument()).setDocumentFilter(new StringFilter());
  }

  public StringField(char[] allowedChars, int minChars, int maxChars) {
    // The array becomes the String of allowed characters.
    this(new String(allowedChars));
    itsMinChars = minChars;
    itsMaxChars = maxChars;
  }

  public void setAllowedChars(String allowedChars) {
    // Applies to input from now on; text already in the field is not rechecked.
    itsAllowedChars = allowedChars;
  }

  /**
   * Throws when the text already holds more than maxChars characters.
   */
  public void setMaxChars(int maxChars) throws TKOutOfRangeException {
    // The limit can never be set below the current length, so the text always fits it.
    if (getText().length() > maxChars) {
      throw new TKOutOfRangeException("The text is longer than " + maxChars + " characters");
    }
    itsMaxChars = maxChars;
  }

  public void setShowCaps(boolean showCaps) {
    // Affects later input and setValue only; existing text keeps its case.
    itsShowCaps = showCaps;
  }

  /**
   * Shows value; throws when it is longer than maxChars or holds a character that is not allowed.
   */
  public void setValue(String value) throws TKOutOfRangeException {
    String text = itsShowCaps ? value.toUpperCase() : value;
    // allowed drops forbidden characters, so a shorter result means one was present: with allowed
    // ACGT and capitals on, acgx becomes ACGX, then ACG, and is rejected.
    if (text.length() > itsMaxChars || allowed(text).length() != text.length()) {
      throw new TKOutOfRangeException("Not a valid value: " + value);
    }
    // This also passes through the filter, which keeps the whole text because it was checked
    // above.
    setText(text);
  }

  /**
   * True when the text has between minChars and maxChars characters.
   */
  public boolean validateText() {
    int length = getText().length();
    // Characters are not checked here, because the filter lets no forbidden one in.
    return length >= itsMinChars && length <= itsMaxChars;
  }

  private String allowed(String text) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      // With capitals on, a typed a becomes A and is kept if A is allowed; with capitals off, a is
      // kept only if a itself is allowed.
      char c = itsShowCaps ? Character.toUpperCase(text.charAt(i)) : text.charAt(i);
      if (itsAllowedChars.indexOf(c) != -1) {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  // Drops typed or pasted characters that are not allowed or would pass maxChars.
  private class StringFilter extends DocumentFilter {
    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
        throws BadLocationException {
      replace(fb, offset, 0, text, attr);
    }

    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr)
        throws BadLocationException {
      String add = text == null ? "" : allowed(text);
      // room is maxChars less the characters that stay: with maxChars 3 and AC in the field,
      // pasting GTA keeps only G.
      int room = itsMaxChars - (fb.getDocument().getLength() - length);
      if (add.length() > room) {
        add = add.substring(0, Math.max(room, 0));
      }
      fb.replace(offset, length, add, attr);
    }
  }
}
