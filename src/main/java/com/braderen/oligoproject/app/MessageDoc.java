package com.braderen.oligoproject.app;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text of the messages a job collects for the log window (ViewLog).
 * a() and if_(String) are the short names of clear() and setText(String).
 */
public class MessageDoc extends PlainDocument {

    public void clear() {
        try {
            remove(0, getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void a() {
        clear();
    }

    public void setText(String aText) {
        clear();
        appendMessage(aText);
    }

    public void if_(String aText) {
        setText(aText);
    }

    public void appendMessage(String aText) {
        try {
            insertString(getLength(), aText, null);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }
}
