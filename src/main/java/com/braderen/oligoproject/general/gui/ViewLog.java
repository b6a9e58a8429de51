package com.braderen.oligoproject.general.gui;

import javax.swing.JDialog;

/** Window showing the messages of PApplication.itsMessageDoc, with OK / Cancel buttons. */
public class ViewLog extends JDialog {

    public ViewLog(TopFrame aParentFrame) {
        super(aParentFrame, true);
        throw new UnsupportedOperationException("not yet written");
    }

    // sizes the window; the flag keeps it resizable
    public void pack(int aWidth, int aHeight, boolean aResizable) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setOkCancelBtnTxt(String aOkText, String aCancelText) {
        throw new UnsupportedOperationException("not yet written");
    }

    // question shown under the messages
    public void setMessageOptions(String aMessage) {
        throw new UnsupportedOperationException("not yet written");
    }

    // shows the messages of PApplication.itsMessageDoc modally; returns the JOptionPane option chosen
    public int showLog(boolean aWithCancel) {
        throw new UnsupportedOperationException("not yet written");
    }
}
