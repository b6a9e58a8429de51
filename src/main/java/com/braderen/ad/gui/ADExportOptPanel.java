package com.braderen.ad.gui;

import com.braderen.common.general.data.ExportOutputInfo;

import javax.swing.JPanel;

/**
 * Export dialog panel that chooses between exporting the best oligo and all oligos.
 */
public class ADExportOptPanel extends JPanel {

    public ADExportOptPanel(int appMode, ExportOutputInfo exportOutputInfo, String label) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setValues() {
        throw new UnsupportedOperationException("not yet written");
    }
}
