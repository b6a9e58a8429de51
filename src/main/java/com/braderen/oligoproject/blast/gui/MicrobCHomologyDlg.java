package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.util.List;

import javax.swing.Action;

/**
 * Cross homology hits of a sequence BLASTed against a microbial genome; the checks are written into the hit list.
 */
public class MicrobCHomologyDlg extends PAbstractDlg {

    public MicrobCHomologyDlg(TopFrame frame, List hitList, String helpFile, double expectVal) {
        super(frame);
        throw new UnsupportedOperationException("not yet written");
    }

    public void setBlastDetailAction(Action action) {
        throw new UnsupportedOperationException("not yet written");
    }

    public double getThresholdVal() {
        throw new UnsupportedOperationException("not yet written");
    }
}
