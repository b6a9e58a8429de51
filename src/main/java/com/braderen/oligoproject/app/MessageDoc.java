/*
 * Wraps a Swing PlainDocument with clear, replace and append operations that turn the checked
 * BadLocationException into IllegalStateException; appends always go at the current end, and
 * setText is clear followed by a single append.
 */
package com.braderen.oligoproject.app;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text of the messages a job collects for the log window (ViewLog).
 */
public class MessageDoc extends PlainDocument {

    public void clear() {
        try {
            remove(0, getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setText(String aText) {
        clear();
        appendMessage(aText);
    }

    public void appendMessage(String aText) {
        try {
            insertString(getLength(), aText, null);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }
}
