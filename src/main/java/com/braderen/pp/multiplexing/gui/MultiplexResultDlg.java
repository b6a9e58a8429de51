package com.braderen.pp.multiplexing.gui;

import javax.swing.JDialog;

/**
 * Dialog listing the cross-dimers found between the primers of a multiplexed set.
 */
public class MultiplexResultDlg extends JDialog {

    public void addRow(String accNo1, String accNo2, String oligoType1, String oligoType2, String bases1,
                       String bases2, boolean isSense1, boolean isSense2, float deltaG, String bondString) {
        throw new UnsupportedOperationException("not yet written");
    }
}
