package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

/**
 * Export of BLAST results as XML files: output folder and all or selected results.
 */
public class ExportXMLResultDlg extends PAbstractDlg {

    public ExportXMLResultDlg(TopFrame frame, String title) {
        super(frame, title);
        throw new UnsupportedOperationException("not yet written");
    }

    /**
     * Enables the all/selected results choice (enableAllRBtn) for the given export type.
     */
    public void UpdateRBtn(boolean enableAllRBtn, int exportType) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getOutputFile() {
        throw new UnsupportedOperationException("not yet written");
    }

    public ExportXMLParams getParams() {
        throw new UnsupportedOperationException("not yet written");
    }
}
