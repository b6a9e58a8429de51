/*
 * A focus manager that only stores the character and key-code arrays passed to its setters,
 * keeping the caller's arrays without copying them. Both start as empty arrays.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.FocusManager;

/** Focus manager of the dialogs' checked fields: keys it ignores do not move the focus. */
public class TKFldFocusManager extends FocusManager {

    private char[] itsIgnoreChars = new char[0];
    private int[] itsIgnoreKeyEvents = new int[0];

    public void setIgnoreChars(char[] aChars) {
        itsIgnoreChars = aChars;
    }

    public void setIgnoreKeyEvents(int[] aKeyCodes) {
        itsIgnoreKeyEvents = aKeyCodes;
    }
}
