package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;

import javax.swing.JDialog;

/**
 * Application preferences dialog (colours, paths, file chooser type).
 */
public class PreferencesDlg extends JDialog {

    public PreferencesDlg(PPTopFrame frame) {
        super(frame, true);
        throw new UnsupportedOperationException("not yet written");
    }

    public int showDlg() {
        throw new UnsupportedOperationException("not yet written");
    }
}
