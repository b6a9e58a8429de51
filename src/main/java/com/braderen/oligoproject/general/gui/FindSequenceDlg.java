package com.braderen.oligoproject.general.gui;

/** Dialog asking for a sequence to find in the sequence table. */
public class FindSequenceDlg extends PAbstractDlg {

    public FindSequenceDlg(TopFrame aParentFrame, String aHelpIndex) {
        super(aParentFrame);
        throw new UnsupportedOperationException("not yet written");
    }

    // model row of the sequence found, -1 if none
    public int getRowToFind() {
        throw new UnsupportedOperationException("not yet written");
    }
}
