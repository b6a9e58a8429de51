package com.braderen.oligoproject.general.gui;

/** Dialog listing the oligo pairs that interact in a multiplex evaluation. */
public class MultiplexResultDlg extends PAbstractDlg {

    public MultiplexResultDlg(TopFrame aParentFrame, int aType, String aHelpIndex, String aTitle) {
        super(aParentFrame, aTitle);
        throw new UnsupportedOperationException("not yet written");
    }

    public void addRow(String aAccNo1, String aAccNo2, String aType1, String aType2, String aBases1,
            String aBases2, boolean aSense1, boolean aSense2, float aDg, String aBond) {
        throw new UnsupportedOperationException("not yet written");
    }
}
