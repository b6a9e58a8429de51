/*
 * Opens the microbial cross homology dialog with a NaN expect value, which hides the threshold row
 * and takes its check out of OK.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.general.gui.TopFrame;

import java.util.List;

/**
 * Microbial cross homology hits above the threshold, without the threshold; OK writes the checks
 * into the hit list.
 */
public class ViewMicobialCHThresholdDlg extends MicrobCHomologyDlg {

    public ViewMicobialCHThresholdDlg(TopFrame frame, List hitList, String helpFile) {
        super(frame, hitList, helpFile, Double.NaN);
    }
}
