package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.util.List;

import javax.swing.Action;

/**
 * Microbial cross homology hits above the threshold; the checks are written into the hit list.
 */
public class ViewMicobialCHThresholdDlg extends PAbstractDlg {

    public ViewMicobialCHThresholdDlg(TopFrame frame, List hitList, String helpFile) {
        super(frame);
        throw new UnsupportedOperationException("not yet written");
    }

    public void setBlastDetailAction(Action action) {
        throw new UnsupportedOperationException("not yet written");
    }
}
