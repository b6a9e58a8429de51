package com.braderen.oligoproject.general.gui;

import javax.swing.JDialog;
import javax.swing.JPanel;

import com.braderen.oligoproject.primer.gui.EvalInputAndStatusPanel;

/** Panel of an evaluation dialog listing the oligo pairs that interact in the multiplex. */
public class OligoMultiplexViewPanel extends JPanel {

    public OligoMultiplexViewPanel(JDialog aOwner, EvalInputAndStatusPanel aInputPanel) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void clearTableData() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setAccessionNumber(String aAccNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setError(String aError) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addRow(String aAccNo1, String aAccNo2, String aType1, String aType2, String aBases1, String aBases2,
            boolean aSense1, boolean aSense2, float aDg, String aBond, boolean aInRange) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addNotFoundRow() {
        throw new UnsupportedOperationException("not yet written");
    }
}
