/*
 * Base of the checked text fields. Each subclass says whether its text is acceptable. When
 * validation on focus loss is switched on, a focus listener does not let the field give up the
 * focus while its text is not acceptable.
 */
package com.braderen.toolkit300.utility;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * A text field that can check its own text; the base of the typed fields.
 */
public abstract class PJTextField extends JTextField {
  /**
   * Off until validateOnFocusLost(true) is called.
   */
  private boolean itsValidateOnFocusLost;

  protected PJTextField() {
    addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        // Temporary losses, such as to another window or a popup, are let through; otherwise
        // invalid text makes a beep and the field asks for the focus back.
        if (itsValidateOnFocusLost && !e.isTemporary() && !validateText()) {
          getToolkit().beep();
          requestFocusInWindow();
        }
      }
    });
  }

  /**
   * True when the text is a value the field accepts.
   */
  public abstract boolean validateText();

  /**
   * When on, the field keeps the focus while its text is not valid.
   */
  public void validateOnFocusLost(boolean validate) {
    itsValidateOnFocusLost = validate;
  }

  public boolean isValidateOnFocusLost() {
    return itsValidateOnFocusLost;
  }
}
